// Stand-in for the Mapbox Maps SDK v11 (not served here): receives the result of queryRenderedFeatures.
package com.mapbox.maps;

import com.mapbox.bindgen.Expected;

import java.util.List;

public interface QueryRenderedFeaturesCallback {
    void run(Expected<String, List<QueriedRenderedFeature>> features);
}
