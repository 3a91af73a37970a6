// Stand-in for mapbox-java's directions WalkingOptions (its artifact is left out, see pom.xml): only the type, which the geocoding models' Gson adapter factory tests every type against when a CarmenFeature is written as JSON.
package com.mapbox.api.directions.v5;

public abstract class WalkingOptions {
}
