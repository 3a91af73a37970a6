/*
 * Drives a four-step picker for transit arrivals: provider, then route, then direction, then stop.
 * Each spinner is filled from a GET call whose JSON reply Gson parses into a data list and a
 * parallel label list. Choosing an entry saves its code in a current-selection field, requests the
 * next level, shows the next spinner and hides the deeper ones. Choosing a stop posts the carrier
 * and stop codes and adds one row per route entry to the results container. Each list refresh
 * clears any shown results, so old predictions go away once a new level's list arrives.
 */
package com.lanretro.app.transit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.CommonWebsiteClient;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This activity is the item listener for all four spinners, so onItemSelected picks the level by
 * the spinner's view id.
 */
public class RealTimeArrivalsActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    private Context myContext;
    private Activity myActivity;

    /**
     * These hold the current choice at each level. The carrier code goes into the route,
     * direction, stop and prediction requests, the route code into GetPatterns, the pattern code
     * into GetStops and the stop code into GetStopPrediction.
     */
    private String _currentCarrierCode, _currentRouteCode, _currentPatternCode, _currentStopCode;

    ArrayAdapter<String> adapterProvider, adapterRoute, adapterDirection, adapterStop;

    /**
     * Each data list holds the parsed items for one spinner in the same order as its label list,
     * minus the leading placeholder, so label position n maps to data index n - 1.
     */
    private ArrayList<TransitProviderResponseResultItem> providerList = new ArrayList<>();
    private ArrayList<TransitRouteListResponseResultItem> routeList = new ArrayList<>();
    private ArrayList<TransitRoutePatternListResponseResultItem> directionList = new ArrayList<>();
    private ArrayList<TransitRouteStopListResponseResultItem> stopList = new ArrayList<>();

    /**
     * These label lists back the spinner adapters. Each is cleared and refilled in place and its
     * adapter is then notified, because the adapter was built over this same list instance.
     */
    private ArrayList<String> providerItemList = new ArrayList<>();
    private ArrayList<String> routeItemList = new ArrayList<>();
    private ArrayList<String> directionItemList = new ArrayList<>();
    private ArrayList<String> stopItemList = new ArrayList<>();

    /**
     * Holds the parsed responses from the latest stop prediction request. clearResultsContainer
     * empties it.
     */
    private ArrayList<TransitStopPredictionResponse> resultList = new ArrayList<>();

    private Spinner spinnerProvider, spinnerRoute, spinnerDirection, spinnerStop;
    LinearLayout resultsContainer;
    TextView tvResults, tvNoResults;

    /**
     * Builds one row view per route entry in GetStopPrediction.
     */
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this); // Draw behind the system bars

        setContentView(R.layout.activity_real_time_arrivals);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Apply padding for edge-to-edge display
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets; // Return the original insets
        });

        myContext = this;
        myActivity = this;

        setToolbar(R.id.rtaToolbar);

        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "RealTimeArrivals_Entry");

        // Each spinner gets the same setup: this activity as listener, an adapter over its label
        // list, and the platform drop-down row layout.
        spinnerProvider = findViewById(R.id.spinnerRtProvider);
        spinnerProvider.setOnItemSelectedListener(this);
        adapterProvider = new ArrayAdapter<>(myContext, android.R.layout.simple_spinner_item, providerItemList);
        adapterProvider.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProvider.setAdapter(adapterProvider);

        spinnerRoute = findViewById(R.id.spinnerRtRoute);
        spinnerRoute.setOnItemSelectedListener(this);
        adapterRoute = new ArrayAdapter<>(myContext, android.R.layout.simple_spinner_item, routeItemList);
        adapterRoute.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRoute.setAdapter(adapterRoute);

        spinnerDirection = findViewById(R.id.spinnerRtDirection);
        spinnerDirection.setOnItemSelectedListener(this);
        adapterDirection = new ArrayAdapter<>(myContext, android.R.layout.simple_spinner_item, directionItemList);
        adapterDirection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDirection.setAdapter(adapterDirection);

        spinnerStop = findViewById(R.id.spinnerRtStop);
        spinnerStop.setOnItemSelectedListener(this);
        adapterStop = new ArrayAdapter<>(myContext, android.R.layout.simple_spinner_item, stopItemList);
        adapterStop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStop.setAdapter(adapterStop);

        // Only the provider spinner starts visible. Each later spinner appears once the level
        // before it has been chosen.
        spinnerProvider.setVisibility(View.VISIBLE);
        spinnerRoute.setVisibility(View.GONE);
        spinnerDirection.setVisibility(View.GONE);
        spinnerStop.setVisibility(View.GONE);

        resultsContainer = findViewById(R.id.resultsContainer);
        tvResults = findViewById(R.id.tvResults);
        tvNoResults = findViewById(R.id.tvNoResults);

        // If no inflater can be obtained, onCreate returns before requesting providers, so the
        // provider spinner stays empty.
        inflater = (LayoutInflater) getSystemService(RealTimeArrivalsActivity.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        getProviders();
    }

    /**
     * Any options item, including the toolbar's up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return true;
    }

    /**
     * Resets the result area. It drops stored predictions, removes inflated rows, and hides the
     * container and both result labels. INVISIBLE keeps their layout space, unlike GONE.
     */
    private void clearResultsContainer() {
        resultList.clear();
        resultsContainer.removeAllViews();
        resultsContainer.setVisibility(View.INVISIBLE);
        tvResults.setVisibility(View.INVISIBLE);
        tvNoResults.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches providers and keeps only those whose isRealtimePredictionsAvailable is true. It
     * sorts them by carrier name and rebuilds the provider spinner with the placeholder first. For
     * example, carriers B and A with real-time data plus C without give the labels placeholder, A,
     * B.
     */
    public void getProviders() {
        CommonWebsiteClient.get("McaRoutingEngine/GetTransitProviders", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Type type = new TypeToken<TransitProviderResponse>() {
                }.getType();

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                TransitProviderResponse result = gson.fromJson(response.toString(), type);
                providerList.clear();
                providerItemList.clear();
                // Clearing results here removes any predictions shown for an earlier choice.
                clearResultsContainer();

                ArrayList<TransitProviderResponseResultItem> list = result.getResults();
                list.removeIf(p -> !p.isRealtimePredictionsAvailable());
                list.sort((p1, p2) -> p1.getCarrierName().compareTo(p2.getCarrierName()));

                providerItemList.add("Select a Provider");
                for (TransitProviderResponseResultItem item : list) {
                    providerList.add(item);
                    providerItemList.add(item.getCarrierName());
                }
                adapterProvider.notifyDataSetChanged();
            }

            // Failure only defers to the base handler, so the spinner keeps whatever labels it
            // already had.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
            }
        });
    }

    /**
     * The carrier code is appended as a path segment. All routes are kept, sorted by route name
     * and placed after the placeholder.
     */
    public void GetRoutesByCarrierCode(String carrierCode) {
        CommonWebsiteClient.get("McaRoutingEngine/GetRoutesByCarrierCode/" + carrierCode, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Type type = new TypeToken<TransitRouteListResponse>() {
                }.getType();

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                TransitRouteListResponse result = gson.fromJson(response.toString(), type);
                routeList.clear();
                routeItemList.clear();
                clearResultsContainer();

                ArrayList<TransitRouteListResponseResultItem> list = result.getResults();
                list.sort((p1, p2) -> p1.getRouteName().compareTo(p2.getRouteName()));

                routeItemList.add("Select a Route");
                for (TransitRouteListResponseResultItem item : list) {
                    routeList.add(item);
                    routeItemList.add(item.getRouteName());
                }
                adapterRoute.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
            }
        });
    }

    /**
     * Loads the patterns shown as directions for one carrier and route, sorted by pattern name,
     * after the placeholder.
     */
    public void GetPatterns(String carrierCode, String routeCode) {
        CommonWebsiteClient.get("McaRoutingEngine/GetPatterns?carrierCode=" + carrierCode + "&routeCode=" + routeCode, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Type type = new TypeToken<TransitRoutePatternListResponse>() {
                }.getType();

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                TransitRoutePatternListResponse result = gson.fromJson(response.toString(), type);
                directionList.clear();
                directionItemList.clear();
                clearResultsContainer();

                ArrayList<TransitRoutePatternListResponseResultItem> list = result.getResults();
                list.sort((p1, p2) -> p1.getPatternName().compareTo(p2.getPatternName()));

                directionItemList.add("Select a Direction");
                for (TransitRoutePatternListResponseResultItem item : list) {
                    // Only patterns whose route code matches the requested one, ignoring case, are
                    // kept. A skipped item gets neither a label nor a data entry, so the two lists
                    // stay aligned.
                    if (!item.getRouteCode().equalsIgnoreCase(routeCode)) continue;
                    directionList.add(item);
                    // A pattern named X with code 7 is listed as "X (7)".
                    directionItemList.add(item.getPatternName() + " (" + item.getPatternCode() + ")");
                }
                adapterDirection.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
            }
        });
    }

    /**
     * Loads the stops of one pattern. Unlike the other levels, stops keep the order the server
     * sent them in.
     */
    public void GetStops(String carrierCode, String patternCode) {
        CommonWebsiteClient.get("McaRoutingEngine/GetStops?carrierCode=" + carrierCode + "&patternCode=" + patternCode, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Type type = new TypeToken<TransitRouteStopListResponse>() {
                }.getType();

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                TransitRouteStopListResponse result = gson.fromJson(response.toString(), type);
                stopList.clear();
                stopItemList.clear();
                clearResultsContainer();

                ArrayList<TransitRouteStopListResponseResultItem> list = result.getResults();
                stopItemList.add("Select a Stop");
                for (TransitRouteStopListResponseResultItem item : list) {
                    stopList.add(item);
                    stopItemList.add(item.getStopName());
                }
                adapterStop.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
            }
        });
    }

    /**
     * Posts the current carrier and stop codes as a JSON body and expects a JSON array of stop
     * responses. Each route entry of each response becomes one inflated row in the results
     * container.
     */
    public void GetStopPrediction() {
        JSONObject jsonParams = new JSONObject();

        // The try covers the checked exception from JSONObject.put. Any exception raised here is
        // only logged, and no results are shown.
        try {
            jsonParams.put("carrierCode", _currentCarrierCode);
            jsonParams.put("carrierId", "");
            jsonParams.put("stopId", _currentStopCode);
            jsonParams.put("maxResults", "");
            jsonParams.put("radiusInFeet", 0);
            jsonParams.put("latitude", -999);
            jsonParams.put("longitude", -999);

            CommonWebsiteClient.postJson("McaRoutingEngine/GetTransitStopPrediction", jsonParams, new JsonHttpResponseHandler() {
                // Only the JSON array form of success is handled here, so a reply of any other
                // shape goes to the base handler.
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    Type type = new TypeToken<ArrayList<TransitStopPredictionResponse>>() {
                    }.getType();

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();
                    ArrayList<TransitStopPredictionResponse> result = gson.fromJson(response.toString(), type);

                    resultList.clear();

                    // This also clears resultList, which was just emptied above, and removes the
                    // rows from the previous stop.
                    clearResultsContainer();

                    // The container and heading become visible before the empty check, so an empty
                    // reply still shows the heading with the no-results label.
                    resultsContainer.setVisibility(View.VISIBLE);
                    tvResults.setVisibility(View.VISIBLE);

                    if (result.isEmpty()) {
                        tvNoResults.setVisibility(View.VISIBLE);
                        return;
                    }

                    resultList.addAll(result);
                    // Counts the rows actually added. If every response has an empty route list,
                    // the count stays 0 and the no-results label shows even though the response
                    // list was not empty.
                    int predictionCount = 0;

                    // Display all departures
                    for (TransitStopPredictionResponse item : result) {
                        ArrayList<TransitStopPredictionRouteItem> itemList = item.getRoutes();
                        if (itemList.isEmpty()) {
                            continue;
                        }

                        // Inside this loop, routeList names the current route entry and shadows
                        // the field of the same name.
                        for (TransitStopPredictionRouteItem routeList : itemList) {
                            // An entry with predictions gets a real-time row titled with name and
                            // direction. An entry without them gets a scheduled-departure row
                            // built from getSchedule, titled with the route name only.
                            TransitStopPredictionRoutePredictionItem prediction = routeList.getPredictions();
                            if (null != prediction) {
                                // Inflating with a null parent gives a detached view, which
                                // addView then attaches to the container.
                                View view = inflater.inflate(R.layout.activity_real_time_arrivals_item, null);
                                if (view != null) {
                                    predictionCount++;
                                    TextView tvRouteName = view.findViewById(R.id.routeNameText);
                                    tvRouteName.setText(String.format("%s (%s)", routeList.getRouteName(), routeList.getDirection()));
                                    TextView tvHeadsign = view.findViewById(R.id.headsignText);
                                    tvHeadsign.setText(routeList.getSign());
                                    TextView tvSchedule = view.findViewById(R.id.scheduleText);
                                    tvSchedule.setText(prediction.getTimesFormatted());
                                    resultsContainer.addView(view);
                                }
                            } else {
                                TransitStopPredictionRouteScheduleItem schedule = routeList.getSchedule();
                                View view = inflater.inflate(R.layout.activity_scheduled_departures_item, null);
                                if (view != null) {
                                    predictionCount++;
                                    TextView tvRouteName = view.findViewById(R.id.routeNameText);
                                    tvRouteName.setText(routeList.getRouteName());
                                    TextView tvHeadsign = view.findViewById(R.id.headsignText);
                                    tvHeadsign.setText(routeList.getSign());
                                    TextView tvSchedule = view.findViewById(R.id.scheduleText);
                                    tvSchedule.setText(schedule.getTimesFormatted());
                                    resultsContainer.addView(view);
                                }
                            }
                        }
                    }

                    // Shows the no-results label when the loops added no row at all.
                    if (predictionCount == 0) {
                        tvNoResults.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Placeholder selections return at once. Otherwise the selected position minus one indexes
     * that spinner's data list. Each level saves its code, requests the next level, shows the next
     * spinner, hides the deeper ones and resets their selection to the placeholder.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the "Select a ..." placeholder
        if (adapterView.getSelectedItemPosition() > 0) {
            switch (adapterView.getId()) {
                case R.id.spinnerRtProvider: {
                    // Choosing label position 2 reads providerList index 1, the second carrier
                    // after the placeholder.
                    TransitProviderResponseResultItem item = providerList.get(adapterView.getSelectedItemPosition() - 1);
                    _currentCarrierCode = item.getCarrierCode();
                    // get the routes
                    GetRoutesByCarrierCode(_currentCarrierCode);
                    spinnerRoute.setVisibility(View.VISIBLE);
                    spinnerDirection.setVisibility(View.GONE);
                    spinnerStop.setVisibility(View.GONE);
                    // These resets happen right away, before the new lists arrive. Landing on
                    // position 0 triggers no request because of the guard above.
                    spinnerRoute.setSelection(0);
                    spinnerDirection.setSelection(0);
                    spinnerStop.setSelection(0);
                }
                break;

                case R.id.spinnerRtRoute: {
                    // A new route keeps the carrier already chosen and sends both codes to
                    // GetPatterns.
                    TransitRouteListResponseResultItem item = routeList.get(adapterView.getSelectedItemPosition() - 1);
                    _currentRouteCode = item.getRouteCode();
                    // get the directions
                    GetPatterns(_currentCarrierCode, _currentRouteCode);
                    spinnerDirection.setVisibility(View.VISIBLE);
                    spinnerStop.setVisibility(View.GONE);
                    spinnerDirection.setSelection(0);
                    spinnerStop.setSelection(0);
                }
                break;

                case R.id.spinnerRtDirection: {
                    // The direction index is valid only because GetPatterns adds data and label
                    // entries together for each kept pattern.
                    TransitRoutePatternListResponseResultItem item = directionList.get(adapterView.getSelectedItemPosition() - 1);
                    _currentPatternCode = item.getPatternCode();
                    // get the stops
                    GetStops(_currentCarrierCode, _currentPatternCode);
                    spinnerStop.setVisibility(View.VISIBLE);
                    spinnerStop.setSelection(0);
                }
                break;

                case R.id.spinnerRtStop: {
                    // The stop level changes no spinner visibility. It only replaces the
                    // predictions shown below.
                    TransitRouteStopListResponseResultItem item = stopList.get(adapterView.getSelectedItemPosition() - 1);
                    _currentStopCode = item.getStopId();
                    // get the predictions
                    GetStopPrediction();
                }
                break;
            }
        }
    }

    /**
     * Required by the listener interface. When nothing is selected, the current codes and results
     * stay as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
