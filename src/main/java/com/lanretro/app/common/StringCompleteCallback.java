/*
 * Delivers one text result: OnSuccess with the answer, OnFailure with error text.
 */
package com.lanretro.app.common;

public interface StringCompleteCallback {
    void OnSuccess(String response);

    void OnFailure(String errorResponse);
}
