/*
 * Drives a four-step cascading picker (transit provider, route, direction pattern, stop) and then
 * shows scheduled departures for the chosen stop. Each step's spinner is backed by a label list
 * that starts with a prompt at index 0. A parallel list of parsed server items sits one position
 * behind those labels. A GET to the routing service fills each pair, and onItemSelected stores the
 * picked item's code in a _current field and starts the request for the next step. Choosing a stop
 * posts a prediction request and inflates one row per route schedule into resultsContainer.
 * onCreate must bind the adapters before getProviders runs, because every loader refreshes an
 * adapter.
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
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Serves as the OnItemSelectedListener for all four spinners; onItemSelected tells them apart by
 * view id.
 */
public class ScheduledDeparturesActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	private Context myContext;
	private Activity myActivity;
	private Spinner spinnerProvider;
	private Spinner spinnerRoute;
	private Spinner spinnerDirection;
	ArrayAdapter<String> adapterProvider;
    ArrayAdapter<String> adapterRoute;
    ArrayAdapter<String> adapterDirection;
	private Spinner spinnerStop;
    ArrayAdapter<String> adapterStop;

    /**
     * Parsed items for each step, kept in display order; the item at index i is the one labelled
     * at index i + 1 in the matching ItemList, because every label list begins with a prompt
     * entry.
     */
    private ArrayList<TransitProviderResponseResultItem> providerList = new ArrayList<TransitProviderResponseResultItem>();
    private ArrayList<TransitRouteListResponseResultItem> routeList = new ArrayList<TransitRouteListResponseResultItem>();
    private ArrayList<TransitRoutePatternListResponseResultItem> directionList = new ArrayList<TransitRoutePatternListResponseResultItem>();
    private ArrayList<TransitRouteStopListResponseResultItem> stopList = new ArrayList<TransitRouteStopListResponseResultItem>();

    /**
     * Backing lists handed to the ArrayAdapters in onCreate; the adapters keep these same list
     * objects, so loaders clear and refill them in place and then call notifyDataSetChanged
     * instead of assigning new lists.
     */
    private ArrayList<String> providerItemList = new ArrayList<String>();
    private ArrayList<String> routeItemList = new ArrayList<String>();
    private ArrayList<String> directionItemList = new ArrayList<String>();
    private ArrayList<String> stopItemList = new ArrayList<String>();

    /**
     * Latest stop predictions; emptied whenever the results container is cleared.
     */
    private ArrayList<TransitStopPredictionResponse> resultList = new ArrayList<TransitStopPredictionResponse>();

    /**
     * Codes of the current picks, written by onItemSelected and read when the next request is
     * built; the carrier code also decides whether a routes reply is still wanted.
     */
    private String _currentCarrierCode;
    private String _currentRouteCode;
    private String _currentPatternCode;
    private String _currentStopCode;

    /**
     * Result area views looked up in onCreate; inflater builds one row per schedule.
     */
    LinearLayout resultsContainer;
    TextView tvResults;
    TextView tvNoResults;
    LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
		setContentView(R.layout.activity_scheduled_departures);
        // Edge-to-edge lets content draw behind the system bars, so the root view is padded by the
        // bar insets to keep controls clear of them; returning the insets leaves them available to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

		myContext = this;
		myActivity = this;

		setToolbar(R.id.sdToolbar);
		showAlarms(true);

		AnalyticsAgent.logEvent("Screen",
                "ScheduledDepartures_Entry");

        // Every spinner gets this activity as listener and an adapter over its label list; the
        // lists are still empty at this point.
        spinnerProvider = (Spinner) findViewById(R.id.spinnerSdProvider);
        spinnerProvider.setOnItemSelectedListener(this);
        adapterProvider = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, providerItemList);
        adapterProvider
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProvider.setAdapter(adapterProvider);

        spinnerRoute = (Spinner) findViewById(R.id.spinnerSdRoute);
        spinnerRoute.setOnItemSelectedListener(this);
        adapterRoute = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, routeItemList);
        adapterRoute
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRoute.setAdapter(adapterRoute);

        spinnerDirection = (Spinner) findViewById(R.id.spinnerSdDirection);
        spinnerDirection.setOnItemSelectedListener(this);
        adapterDirection = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, directionItemList);
        adapterDirection
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDirection.setAdapter(adapterDirection);

        spinnerStop = (Spinner) findViewById(R.id.spinnerSdStop);
        spinnerStop.setOnItemSelectedListener(this);
        adapterStop = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, stopItemList);
        adapterStop
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStop.setAdapter(adapterStop);

        // Only the provider picker starts visible; each deeper spinner is revealed by
        // onItemSelected once its parent has a real pick.
        spinnerProvider.setVisibility(View.VISIBLE);
        spinnerRoute.setVisibility(View.GONE);
        spinnerDirection.setVisibility(View.GONE);
        spinnerStop.setVisibility(View.GONE);

        resultsContainer = (LinearLayout) findViewById(R.id.resultsContainer);
        tvResults = (TextView) findViewById(R.id.tvResults);
        tvNoResults = (TextView) findViewById(R.id.tvNoResults);

        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no result rows could be built, so the screen stops here and no
        // providers are requested.
        if (inflater == null) {
            return;
        }

        // Starts the chain; every later request is triggered by a spinner selection.
        getProviders();
	}

    /**
     * Drops shown departures and hides the result area, heading and no-results text; INVISIBLE
     * keeps their layout space. Each list loader calls this, so changing any earlier pick removes
     * predictions for the old stop.
     */
    private void clearResultsContainer() {
        resultList.clear();
        resultsContainer.removeAllViews();
        resultsContainer.setVisibility(View.INVISIBLE);
        tvResults.setVisibility(View.INVISIBLE);
        tvNoResults.setVisibility(View.INVISIBLE);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any options item closes the screen; the item is not checked.
		finish();
		return true;
	}

    public void getProviders() {
        // Loads all providers with no parameters; the reply is an object whose results list feeds
        // the provider spinner.
        CommonWebsiteClient.get("McaRoutingEngine/GetTransitProviders",
                null, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        {
                            // Parse response
                            Type listType = new TypeToken<TransitProviderResponse>() {}.getType();
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            // Gson fills the reply through the @SerializedName keys on
                            // TransitProviderResponse.
                            TransitProviderResponse t = gson.fromJson(response.toString(), listType);

                            providerList.clear();
                            providerItemList.clear();
                            clearResultsContainer();
                            final ArrayList<TransitProviderResponseResultItem> results = t.getResults();
                            // Sorted by carrier name with String.compareTo, which is
                            // case-sensitive: "Zeta" sorts before "alpha" because upper-case
                            // letters come first.
                            results.sort(new Comparator<TransitProviderResponseResultItem>() {
                                @Override
                                public int compare(TransitProviderResponseResultItem o1, TransitProviderResponseResultItem o2) {
                                    return o1.getCarrierName().compareTo(o2.getCarrierName());
                                }
                            });
                            // Prompt at position 0; with sorted results A, B the labels become
                            // prompt, A, B, and picking position 2 maps to providerList index 1,
                            // which is B.
                            providerItemList.add("Select a Provider");
                            for (TransitProviderResponseResultItem r : results) {
                                providerList.add(r);
                                providerItemList.add(r.getCarrierName());
                            }
                            adapterProvider.notifyDataSetChanged();
                        }
                    }
                    // On failure only the library's default handling runs; the spinner keeps its
                    // previous contents and no message is shown.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                        super.onFailure(statusCode, headers, error, response);
                    }
                });
    }

    /**
     * Loads the routes of one carrier; carrierCode is appended to the request path.
     */
    public void GetRoutesByCarrierCode(String carrierCode) {
        CommonWebsiteClient.get("McaRoutingEngine/GetRoutesByCarrierCode/" + carrierCode,
                null, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        {
                            // A response for a carrier that is no longer selected is dropped.
                            if (!Objects.equals(carrierCode, _currentCarrierCode)) {
                                // The carrierCode captured by this handler is compared with the
                                // field when the reply arrives, so if provider A and then B is
                                // picked, A's later reply is ignored and cannot overwrite B's
                                // routes.
                                return;
                            }
                            // Parse response
                            Type listType = new TypeToken<TransitRouteListResponse>() {}.getType();
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            TransitRouteListResponse t = gson.fromJson(response.toString(), listType);

                            routeList.clear();
                            routeItemList.clear();
                            clearResultsContainer();
                            final ArrayList<TransitRouteListResponseResultItem> results = t.getResults();
                            // Sorted by route name with the same case-sensitive comparison as
                            // providers.
                            results.sort(new Comparator<TransitRouteListResponseResultItem>() {
                                @Override
                                public int compare(TransitRouteListResponseResultItem o1, TransitRouteListResponseResultItem o2) {
                                    return o1.getRouteName().compareTo(o2.getRouteName());
                                }
                            });

                            // Same prompt-first layout, so route position p maps to routeList
                            // index p - 1.
                            routeItemList.add("Select a Route");
                            for (TransitRouteListResponseResultItem r : results) {
                                routeList.add(r);
                                routeItemList.add(r.getRouteName());
                            }
                            adapterRoute.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                        super.onFailure(statusCode, headers, error, response);
                    }
                });
    }

    /**
     * Loads direction patterns for a carrier and route, passed as query parameters; routeCode is
     * kept for filtering the reply.
     */
    public void GetPatterns(String carrierCode, final String routeCode) {
        CommonWebsiteClient.get("McaRoutingEngine/GetPatterns?carrierCode=" + carrierCode + "&routeCode=" + routeCode,
                null, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        {
                            // Parse response
                            Type listType = new TypeToken<TransitRoutePatternListResponse>() {}.getType();
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            TransitRoutePatternListResponse t = gson.fromJson(response.toString(), listType);

                            directionList.clear();
                            directionItemList.clear();
                            clearResultsContainer();
                            final ArrayList<TransitRoutePatternListResponseResultItem> results = t.getResults();
                            // Sorting happens before filtering, so the entries that are kept stay
                            // in pattern-name order.
                            results.sort(new Comparator<TransitRoutePatternListResponseResultItem>() {
                                @Override
                                public int compare(TransitRoutePatternListResponseResultItem o1, TransitRoutePatternListResponseResultItem o2) {
                                    return o1.getPatternName().compareTo(o2.getPatternName());
                                }
                            });
                            directionItemList.add("Select a Direction");
                            for (TransitRoutePatternListResponseResultItem r : results) {
                                // Only patterns whose route code matches the chosen one, ignoring
                                // case, are kept; both lists grow together so the one-position
                                // offset still holds. A pattern named "Outbound" with code "P7" is
                                // labelled "Outbound (P7)", which keeps same-named patterns
                                // distinct.
                                if (r.getRouteCode().equalsIgnoreCase(routeCode)) {
                                    directionList.add(r);
                                    directionItemList.add(r.getPatternName() + " (" + r.getPatternCode() + ")");
                                }
                            }
                            adapterDirection.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                        super.onFailure(statusCode, headers, error, response);
                    }
                });
    }

    /**
     * Loads the stops of one pattern for the carrier.
     */
    public void GetStops(String carrierCode, String patternCode) {
        CommonWebsiteClient.get("McaRoutingEngine/GetStops?carrierCode=" + carrierCode +"&patternCode=" + patternCode,
                null, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        {
                            // Parse response
                            Type listType = new TypeToken<TransitRouteStopListResponse>() {}.getType();
                            GsonBuilder builder = new GsonBuilder();
                            Gson gson = builder.create();
                            TransitRouteStopListResponse t = gson.fromJson(response.toString(), listType);

                            stopList.clear();
                            stopItemList.clear();
                            clearResultsContainer();
                            // Stops are not sorted, so they appear in the order the server returns
                            // them.
                            final ArrayList<TransitRouteStopListResponseResultItem> results = t.getResults();
                            stopItemList.add("Select a Stop");
                            for (TransitRouteStopListResponseResultItem r : results) {
                                stopList.add(r);
                                stopItemList.add(r.getStopName());
                            }

                            adapterStop.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                        super.onFailure(statusCode, headers, error, response);
                    }
                });
    }

    /**
     * Asks for departures at the current stop; old rows are cleared first so the area is empty
     * while the request is pending.
     */
    public void GetStopPrediction() {
        clearResultsContainer();
        JSONObject jsonParams = new JSONObject();
        try {
            // Only the carrier code and stop id vary; the other fields are sent as the fixed
            // values below. JSONObject.put declares JSONException, which the catch at the end
            // logs.
            jsonParams.put("carrierCode", _currentCarrierCode);
            jsonParams.put("carrierId", "");
            jsonParams.put("stopId", _currentStopCode);
            jsonParams.put("maxResults", "");
            jsonParams.put("radiusInFeet", 0);
            jsonParams.put("latitude", -999);
            jsonParams.put("longitude", -999);

            // The reply is handled as a JSON array, so only the onSuccess overload taking a
            // JSONArray is overridden; a reply of any other shape gets the library's default
            // handling.
            CommonWebsiteClient.postJson("McaRoutingEngine/GetTransitStopPrediction", jsonParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        // Parse response
                        Type listType = new TypeToken<ArrayList<TransitStopPredictionResponse>>() {}.getType();
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();
                        // The array is read as a list of stop predictions, each holding its own
                        // list of routes.
                        final ArrayList<TransitStopPredictionResponse> t = gson.fromJson(response.toString(), listType);

                        resultList.clear();
                        clearResultsContainer();

                        // The result area is shown even when nothing is found, so the heading and
                        // the no-results text appear together.
                        resultsContainer.setVisibility(View.VISIBLE);
                        tvResults.setVisibility(View.VISIBLE);

                        if(t.isEmpty()) {
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                        else {
                            resultList.addAll(t);

                            // count tracks rows actually added; it stays 0 when predictions exist
                            // but none has a schedule, and then the no-results text is shown just
                            // as for an empty reply.
                            int count = 0;
                            for (TransitStopPredictionResponse route : resultList) {
                                ArrayList<TransitStopPredictionRouteItem> transitPredictionResults = route.getRoutes();
                                if (!transitPredictionResults.isEmpty()) {
                                    for (TransitStopPredictionRouteItem r : transitPredictionResults) {
                                        TransitStopPredictionRouteScheduleItem schedule = r.getSchedule();
                                        // Routes without a schedule are skipped and produce no
                                        // row.
                                        if (schedule != null) {
                                            // Inflated with a null parent, so the layout_
                                            // attributes on the row's root element are not applied
                                            // before addView.
                                            View view = inflater.inflate(R.layout.activity_scheduled_departures_item, null);
                                            if (view != null) {
                                                count++;

                                                TextView name = (TextView) view.findViewById(R.id.routeNameText);
                                                // Route name followed by direction in brackets, e.g.
                                                // "10" and "East" give "10 (East)".
                                                name.setText(String.format("%s (%s)", r.getRouteName(), r.getDirection()));

                                                TextView headsign = (TextView) view.findViewById(R.id.headsignText);
                                                headsign.setText(r.getSign());

                                                TextView services = (TextView) view.findViewById(R.id.scheduleText);
                                                services.setText(schedule.getTimesFormatted());

                                                resultsContainer.addView(view);
                                            }
                                        }
                                    }
                                }
                            }
                            if (count == 0) {
                                tvNoResults.setVisibility(View.VISIBLE);
                            }
                        }

                }
            });
        } catch (Exception e) {
            // Failures while building or posting the request are only logged; the result area
            // stays cleared and hidden.
            Timber.e(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Position 0 is the prompt and is ignored, which also absorbs the setSelection(0) resets
        // made below when a parent pick changes.
        int selectedItem = parent.getSelectedItemPosition();
        if (selectedItem != 0){
            switch (parent.getId()){
                case R.id.spinnerSdProvider:
                    // Label position minus one gives the index into the parsed list.
                    TransitProviderResponseResultItem provider =
                            providerList.get(selectedItem - 1);
                    _currentCarrierCode = provider.getCarrierCode();
                    // The routes reply is checked against _currentCarrierCode, so only the latest
                    // provider's routes reach the spinner.
                    GetRoutesByCarrierCode(_currentCarrierCode);
                    // Picking a provider shows the route spinner, hides direction and stop, and
                    // sets all three back to their prompt; the hidden lists keep old entries until
                    // new replies refill them.
                    spinnerRoute.setVisibility(View.VISIBLE);
                    spinnerDirection.setVisibility(View.GONE);
                    spinnerStop.setVisibility(View.GONE);
                    spinnerRoute.setSelection(0);
                    spinnerDirection.setSelection(0);
                    spinnerStop.setSelection(0);
                    break;
                case R.id.spinnerSdRoute:
                    TransitRouteListResponseResultItem route =
                            routeList.get(selectedItem - 1);
                    _currentRouteCode = route.getRouteCode();
                    // Uses the carrier code stored by the provider pick; the stop spinner is
                    // hidden again until a direction is chosen.
                    GetPatterns(_currentCarrierCode, _currentRouteCode);
                    spinnerDirection.setVisibility(View.VISIBLE);
                    spinnerStop.setVisibility(View.GONE);
                    spinnerDirection.setSelection(0);
                    spinnerStop.setSelection(0);
                    break;
                case R.id.spinnerSdDirection:
                    TransitRoutePatternListResponseResultItem direction =
                            directionList.get(selectedItem - 1);
                    // The pattern code, not the label text, is what GetStops receives.
                    _currentPatternCode = direction.getPatternCode();
                    GetStops(_currentCarrierCode, _currentPatternCode);
                    spinnerStop.setVisibility(View.VISIBLE);
                    spinnerStop.setSelection(0);
                    break;
                case R.id.spinnerSdStop:
                    TransitRouteStopListResponseResultItem stop =
                            stopList.get(selectedItem - 1);
                    // The stop id becomes the stopId field of the prediction request.
                    _currentStopCode = stop.getStopId();
                    GetStopPrediction();
                default:
                    break;
            }
        }
    }

    /**
     * Nothing happens when a spinner loses its selection; shown results stay as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
