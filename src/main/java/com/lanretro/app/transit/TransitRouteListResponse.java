/*
 * Route-list reply for one carrier, built by Gson in GetRoutesByCarrierCode from the status,
 * result_count and results keys. Only the results list is read; it starts empty, so a reply
 * lacking that key leaves the route spinner with just its prompt.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransitRouteListResponse {
    @SerializedName("status")
    private String Status;
    @SerializedName("result_count")
    private int ResultCount;
    @SerializedName("results")
    private ArrayList<TransitRouteListResponseResultItem> Results =
            new ArrayList<TransitRouteListResponseResultItem>();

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
    public ArrayList<TransitRouteListResponseResultItem> getResults() {
        return Results;
    }
    public void setResults(ArrayList<TransitRouteListResponseResultItem> results) {
        this.Results = results;
    }
}
