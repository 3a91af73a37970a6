// Stand-in for com.mapbox.common (not served here): a task that can be cancelled.
package com.mapbox.common;

public interface Cancelable {
    void cancel();
}
