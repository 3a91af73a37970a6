// Stand-in for the Mapbox Navigation SDK v3 (not served here): feeds road-matched locations to the location puck (the puck here follows the device instead).
package com.mapbox.navigation.ui.maps.location;

import android.animation.ValueAnimator;

import com.mapbox.common.location.Location;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NavigationLocationProvider {
    public void changePosition(Location location, List<Location> keyPoints,
                               Function1<? super ValueAnimator, Unit> latLngTransitionOptions,
                               Function1<? super ValueAnimator, Unit> bearingTransitionOptions) {
    }
}
