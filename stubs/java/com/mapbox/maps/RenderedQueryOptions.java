// Stand-in for the Mapbox Maps SDK v11 (not served here): which layers a query looks at (filters are not evaluated).
package com.mapbox.maps;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import java.util.List;

public class RenderedQueryOptions {
    private final List<String> layerIds;

    public RenderedQueryOptions(List<String> layerIds, Expression filter) {
        this.layerIds = layerIds;
    }

    public List<String> getLayerIds() {
        return layerIds;
    }
}
