package com.lanretro.app.common;

import org.json.JSONObject;

/**
 * Receives a post's JSON object response, split into success and failure. Either may be null.
 */
public interface ObjectPostCompleteCallback {
    public void OnSuccess(JSONObject response);
    public void OnFailure(JSONObject response);
}
