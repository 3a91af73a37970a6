// Stand-in for the Mapbox Navigation SDK v3 (not served here): why a route request failed.
package com.mapbox.navigation.base.route;

public class RouterFailure {
    private final String message;
    private final Throwable throwable;

    public RouterFailure(String message, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
