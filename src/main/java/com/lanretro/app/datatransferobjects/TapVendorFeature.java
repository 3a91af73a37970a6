/*
 * Name and description pair filled by Gson; with no accessors, only reflection reaches these
 * fields.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class TapVendorFeature {
    @SerializedName("name")
    private String _Name;

    @SerializedName("description")
    private String _Description;
}
