/*
 * Holds a status reply parsed by Gson: a data string, an error code and an error message, with no
 * logic of its own.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class ReturnStatusItem {

    @SerializedName("Data")
    private String _Data;

    @SerializedName("ErrorCode")
    private String _ErrorCode;

    @SerializedName("ErrorMessage")
    private String _ErrorMessage;

    public ReturnStatusItem() {
    }

    /**
     * The accessor names differ from the JSON keys; Gson binds through the field annotations, so
     * renaming these methods does not change parsing.
     */
    public String get_data() {
        return _Data;
    }

    public void set_data(String _data) {
        this._Data = _data;
    }

    public String get_error_code() {
        return _ErrorCode;
    }

    public void set_error_code(String _error_code) {
        this._ErrorCode = _error_code;
    }

    public String get_error_message() {
        return _ErrorMessage;
    }

    public void set_error_message(String _error_message) {
        this._ErrorMessage = _error_message;
    }
}
