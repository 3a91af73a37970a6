package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of FeatureCollectionItem's feature list. Only the type string is mapped; nothing reads
 * the geometry or properties of a feature.
 */
public class FeatureItem implements Serializable
{
    @SerializedName("type")
    private String type;
}
