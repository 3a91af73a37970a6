// Stand-in for the Mapbox Navigation SDK v3 (not served here): the mute button (an empty view here).
package com.mapbox.navigation.ui.components.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapboxSoundButton extends FrameLayout {
    public MapboxSoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
