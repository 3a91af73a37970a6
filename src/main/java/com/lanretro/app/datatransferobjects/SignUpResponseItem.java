/*
 * Holds the boolean Result key of a sign-up response; when the key is absent, Gson leaves it
 * false.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class SignUpResponseItem {
    @SerializedName("Result")
    private boolean _Result;

    public boolean get_Result() {
        return _Result;
    }

    public void set_Result(boolean _Result) {
        this._Result = _Result;
    }
}
