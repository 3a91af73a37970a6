/*
 * Holds the provider-list reply that Gson builds in getProviders, mapping the keys status,
 * result_count and results onto these fields. Only getResults is read there; results starts as an
 * empty list, so a reply without that key yields no providers rather than null.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransitProviderResponse {
    @SerializedName("status")
    private String Status;
    @SerializedName("result_count")
    private int ResultCount;
    @SerializedName("results")
    private ArrayList<TransitProviderResponseResultItem> Results =
            new ArrayList<TransitProviderResponseResultItem>();

    public String getStatus() {
        return Status;
    }
    public void setStatus(String status) {
        this.Status = status;
    }
    public int getResultCount() {
        return ResultCount;
    }
    public void setResultCount(int resultCount) {
        this.ResultCount = resultCount;
    }
    public ArrayList<TransitProviderResponseResultItem> getResults() {
        return Results;
    }
    public void setResults(ArrayList<TransitProviderResponseResultItem> results) {
        this.Results = results;
    }
}
