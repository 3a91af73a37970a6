package com.lanretro.app.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message at the bottom of the screen that holds the given view.
 */
public class NotificationSnackbar {

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Like showMessage, and reports when the message appears and when it goes away, for whatever
     * reason (timeout, swipe, or a newer snackbar).
     */
    public static void showMessageWithCallback(View view, String message, final SnackbarCompleteCallback callback) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        callback.OnShown();
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        callback.OnDismissed();
                    }
                })
                .show();
    }
}
