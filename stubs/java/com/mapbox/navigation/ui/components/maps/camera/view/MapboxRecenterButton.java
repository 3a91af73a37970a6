// Stand-in for the Mapbox Navigation SDK v3 (not served here): the recenter button (an empty view here).
package com.mapbox.navigation.ui.components.maps.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapboxRecenterButton extends FrameLayout {
    public MapboxRecenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the label for a while; there is no label here. */
    public void showTextAndExtend(long duration) {
    }
}
