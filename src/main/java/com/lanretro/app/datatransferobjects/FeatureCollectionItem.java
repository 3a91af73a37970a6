/*
 * Wraps a parsed feature collection: Gson fills the type, attribution and features keys, and the
 * list keeps FeatureItem entries in JSON order. It implements Serializable, so a Java-serialized
 * copy also needs each FeatureItem to be serializable.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeatureCollectionItem implements Serializable
{
    @SerializedName("type")
    private String type;

    public String getAttribution()
    {
        return attribution;
    }

    public void setAttribution(String attribution)
    {
        this.attribution = attribution;
    }

    @SerializedName("attribution")
    private String attribution;

    public ArrayList<FeatureItem> getFeatures()
    {
        return features;
    }

    public void setFeatures(ArrayList<FeatureItem> features)
    {
        this.features = features;
    }

    @SerializedName("features")
    private ArrayList<FeatureItem> features;
}
