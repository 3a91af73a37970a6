// Stand-in for the Mapbox Navigation SDK v3 (not served here): the trip progress panel (an empty view here).
package com.mapbox.navigation.ui.components.tripprogress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapboxTripProgressView extends FrameLayout {
    public MapboxTripProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
