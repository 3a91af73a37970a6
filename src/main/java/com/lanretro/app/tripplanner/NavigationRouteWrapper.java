/*
 * Wraps one navigation route in a class marked Serializable.
 */
package com.lanretro.app.tripplanner;

import com.mapbox.navigation.base.route.NavigationRoute;

import java.io.Serializable;

public class NavigationRouteWrapper implements Serializable {
    /**
     * Public and mutable; null until assigned.
     */
    public NavigationRoute navigationRoute;
}
