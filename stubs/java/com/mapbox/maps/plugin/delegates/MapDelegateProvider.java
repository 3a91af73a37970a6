// Stand-in for the Mapbox Maps SDK v11 (not served here): what a plugin is handed on setup (nothing here).
package com.mapbox.maps.plugin.delegates;

public interface MapDelegateProvider {
}
