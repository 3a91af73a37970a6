// Stand-in for the Mapbox Navigation SDK v3 (not served here): the maneuver banner (an empty view here).
package com.mapbox.navigation.ui.components.maneuver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapboxManeuverView extends FrameLayout {
    public MapboxManeuverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
