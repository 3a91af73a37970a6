/*
 * Callback pair receiving a JSON array result on success or failure.
 */
package com.lanretro.app.common;

import org.json.JSONArray;

public interface ArrayPostCompleteCallback {
    public void OnSuccess(JSONArray response);
    public void OnFailure(JSONArray response);
}
