/*
 * Two argument-free notifications a caller implements: OnShown and OnDismissed.
 */
package com.lanretro.app.common;

public interface SnackbarCompleteCallback {
    void OnShown();

    void OnDismissed();
}
