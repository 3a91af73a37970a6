package com.lanretro.app.common;

/**
 * Tells whether a post succeeded; the response itself is not passed on.
 */
public interface PostCompleteCallback {
    public void OnSuccess();
    public void OnFailure();
}
