/*
 * Wraps a stop-list reply: a status string, a count and the list of stop entries that Gson reads
 * from the results key.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransitRouteStopListResponse {
    @SerializedName("status")
    private String Status;

    @SerializedName("result_count")
    private int ResultCount;

    /**
     * Starts as an empty list, so a reply without a results key still gives a non-null list.
     * ResultCount is read separately, and nothing here checks it against the list size.
     */
    @SerializedName("results")
    private ArrayList<TransitRouteStopListResponseResultItem> Results = new ArrayList<TransitRouteStopListResponseResultItem>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getResultCount() {
        return ResultCount;
    }

    public void setResultCount(int resultCount) {
        ResultCount = resultCount;
    }

    public ArrayList<TransitRouteStopListResponseResultItem> getResults() {
        return Results;
    }

    public void setResults(ArrayList<TransitRouteStopListResponseResultItem> results) {
        Results = results;
    }
}
