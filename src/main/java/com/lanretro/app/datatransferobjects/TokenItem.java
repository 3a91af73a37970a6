/*
 * Holds the fields of a token response keyed by snake_case JSON names, plus userName and groups;
 * the accessors read and write the fields directly.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class TokenItem {
    @SerializedName("access_token")
    private String _access_token;

    @SerializedName("token_type")
    private String _token_type;

    /**
     * A primitive int, so a response without expires_in yields 0; nothing here turns it into an
     * expiry time.
     */
    @SerializedName("expires_in")
    private int _expires_in;

    @SerializedName("refresh_token")
    private String _refresh_token;

    @SerializedName("userName")
    private String _userName;

    /**
     * Groups arrive as one String, not a list, and this class does not split it. It is the only
     * field without the underscore prefix, so its accessors are named getGroups and setGroups.
     */
    @SerializedName("groups")
    private String groups;

    public String get_access_token() {
        return _access_token;
    }

    public void set_access_token(String _access_token) {
        this._access_token = _access_token;
    }

    public String get_token_type() {
        return _token_type;
    }

    public void set_token_type(String _token_type) {
        this._token_type = _token_type;
    }

    public int get_expires_in() {
        return _expires_in;
    }

    public void set_expires_in(int _expires_in) {
        this._expires_in = _expires_in;
    }

    public String get_refresh_token() {
        return _refresh_token;
    }

    public void set_refresh_token(String _refresh_token) {
        this._refresh_token = _refresh_token;
    }

    public String get_userName() {
        return _userName;
    }

    public void set_userName(String _userName) {
        this._userName = _userName;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }
}
