/*
 * Pattern-list reply built by Gson in GetPatterns from the status, result_count and results keys.
 * The activity keeps only results whose route code matches the chosen route. The list starts
 * empty, so a reply without results gives the direction spinner just its prompt.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransitRoutePatternListResponse {
    @SerializedName("status")
    private String Status;
    @SerializedName("result_count")
    private int ResultCount;
    @SerializedName("results")
    private ArrayList<TransitRoutePatternListResponseResultItem> Results =
            new ArrayList<TransitRoutePatternListResponseResultItem>();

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
    public ArrayList<TransitRoutePatternListResponseResultItem> getResults() {
        return Results;
    }
    public void setResults(ArrayList<TransitRoutePatternListResponseResultItem> results) {
        this.Results = results;
    }
}
