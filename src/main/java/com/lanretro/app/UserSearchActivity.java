/*
 * Lets the user pick a place for the calling activity and hands it back as CarmenFeature JSON in
 * the result intent. Each edit of the search field sends a Google Places autocomplete query. The
 * result list is then rebuilt in this order: an optional current-location row, the predictions,
 * recent history, and favorites passed in by the caller. Every row's tag records what it is, and
 * UserSearchItemOnClick dispatches on that tag, resolving prediction IDs with fetchPlace and
 * returning stored features directly. Places searched for or stored entries picked move to the
 * front of a history kept in search_history.json, and one session token is shared by all
 * autocomplete and fetchPlace requests.
 */
package com.lanretro.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.MyUtilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import timber.log.Timber;

public class UserSearchActivity extends BaseActivity {

    /**
     * Caps how many history rows addSearchHistoryToView shows; trimHistoryList compares against it
     * too, but keeps one more entry (see there).
     */
    private final int MAX_HISTORY_ITEMS = 3;

    private Activity myActivity;
    private Context myContext;

    /**
     * Set from the "showCurrentLocation" extra; when true, every rebuild of the list starts with a
     * current-location row.
     */
    private boolean showCurrentLocation;
    private int limit;
    /**
     * Coordinates from the caller, defaulting to 0 when the extra is missing; updateResults only
     * biases predictions when both are nonzero.
     */
    private double proximityLat;
    private double proximityLng;

    /**
     * Filled from the caller's "favorites" extra and shown on every rebuild; this class never
     * writes them to storage.
     */
    private ArrayList<CarmenFeature> favoritesList = new ArrayList<>();
    /**
     * Most recent first; loaded from search_history.json in onCreate and rewritten whole by
     * addToSearchHistory.
     */
    private ArrayList<CarmenFeature> searchHistoryList = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Stays null until the asynchronous last-location lookup in getCurrentLocation delivers a
     * non-null fix.
     */
    private Location myLocation;

    /**
     * Created once in onCreate and passed to both autocomplete and fetchPlace requests, so the
     * typed queries and the final selection belong to one Places session.
     */
    private AutocompleteSessionToken aSessiontoken;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);

        myContext = this;
        myActivity = this;

        Intent intent = getIntent();

        String showCurLoc = intent.getStringExtra("showCurrentLocation");
        // Any value other than null, "" or "0" turns the row on, e.g. "1" or "true"; the location
        // lookup starts here so the fix can arrive before the user taps the row.
        if (showCurLoc != null && !showCurLoc.isEmpty() && !showCurLoc.equals("0")) {
            showCurrentLocation = true;
            getCurrentLocation();
        } else {
            showCurrentLocation = false;
        }
        limit = intent.getIntExtra("limit", 10);
        proximityLat = intent.getDoubleExtra("proximityLat", 0);
        proximityLng = intent.getDoubleExtra("proximityLng", 0);
        // Each string is parsed as CarmenFeature JSON; a missing extra just leaves the favorites
        // empty.
        ArrayList<String> fList = intent.getStringArrayListExtra("favorites");
        if (fList != null) {
            for (String f : fList) {
                favoritesList.add(CarmenFeature.fromJson(f));
            }
        }

        setToolbar(R.id.toolbar);
        showAlarms(true);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Returning here leaves the screen with no text listener, no loaded history and an empty
        // result list.
        if (!Places.isInitialized()) {
            Timber.d("Places is not initialized.");
            return;
        }

        if (!Places.isInitialized()) {
            Timber.e("GPlaces not initialized");
        } else {
            aSessiontoken = AutocompleteSessionToken.newInstance();

            EditText searchText = findViewById(R.id.UserSearchText);
            if (searchText != null) {
                searchText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires on every edit, including the clear done by
                        // UserSearchTextClearOnClick, so each keystroke sends a new autocomplete
                        // request.
                        updateResults(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }
                });
                searchText.requestFocus();
            }
            JSONArray jsonArray = LocalStorage.ReadJsonArrayFromFile(getApplicationContext(), "search_history.json");
            // The whole loop is inside one try, so an entry that fails to parse stops reading
            // there and only the items parsed before it are kept.
            if (jsonArray.length() > 0) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CarmenFeature searchHistoryItem = CarmenFeature.fromJson(jsonArray.getString(i));
                        searchHistoryList.add(searchHistoryItem);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            // Fills the list before anything is typed: optional current-location row, history,
            // then favorites.
            showDefaults();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the activity closes.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow goes through onBackPressed, so it also hides the keyboard.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void hideKeyboard() {
        // Uses the content view's window token, so the keyboard is hidden whichever view currently
        // has focus.
        View view = findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void updateResults(String text) {
        // An empty query only clears the list; the defaults built by showDefaults are not
        // restored.
        if (text.isEmpty()) {
            LinearLayout userSearchResultsLayout = findViewById(R.id.UserSearchResults);
            userSearchResultsLayout.removeAllViews();
        } else {
            RectangularBounds bounds = null;
            // A proximity point at exactly 0 latitude or 0 longitude counts as missing, and the
            // request is then sent with a null bias.
            if (proximityLat != 0 && proximityLng != 0) {
                // Small box around the proximity point to bias the predictions
                LatLng sw = new LatLng(proximityLat - 0.001, proximityLng - 0.001);
                LatLng ne = new LatLng(proximityLat + 0.001, proximityLng + 0.001);
                // With proximityLat 40.0 and proximityLng -74.0 the box runs from (39.999,
                // -74.001) to (40.001, -73.999), 0.002 degrees on each side.
                bounds = RectangularBounds.newInstance(sw, ne);
            }
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(bounds)
                    .setSessionToken(aSessiontoken)
                    .setQuery(text)
                    .build();

            ApplicationBase.placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener((response) -> {
                    EditText currentSearchText = findViewById(R.id.UserSearchText);
                    // Responses can arrive out of order; one is dropped unless its query still
                    // equals the field's text, so a slower, older request can't overwrite newer
                    // results.
                    if (currentSearchText == null || !text.equals(currentSearchText.getText().toString())) {
                        return;
                    }
                    LinearLayout userSearchResultsLayout = findViewById(R.id.UserSearchResults);
                    userSearchResultsLayout.removeAllViews();
                    // The rebuild follows the same order as showDefaults, with the predictions
                    // inserted after the current-location row.
                    if (showCurrentLocation) {
                        addCurrentLocationToView(userSearchResultsLayout);
                    }

                    for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                        View view = inflater.inflate(R.layout.activity_user_search_result_item, null);
                        if (view != null) {
                            // The tag is the Places ID string, which UserSearchItemOnClick passes
                            // to fetchPlace.
                            view.setTag(prediction.getPlaceId());

                            TextView text1 = view.findViewById(R.id.user_search_result_text);
                            // Passing null as the style span gives the text without highlighting.
                            text1.setText(prediction.getPrimaryText(null).toString());

                            TextView text2 = view.findViewById(R.id.user_search_place_name);
                            text2.setText(prediction.getSecondaryText(null).toString());

                            userSearchResultsLayout.addView(view);
                        }
                    }

                    // Add recently used locations
                    addSearchHistoryToView(userSearchResultsLayout);

                    // Add favorites
                    addFavoritesToView(userSearchResultsLayout);
                })
                .addOnFailureListener((exception) -> {
                    // Every failure is logged; an ApiException is logged a second time with its
                    // message added, and the current list is left as it was.
                    AnalyticsAgent.logException("addOnFailureListener", "", exception);
                    if (exception instanceof ApiException) {
                        ApiException apiException = (ApiException) exception;
                        String msg = "Place not found. Message:" + apiException.getMessage();
                        AnalyticsAgent.logException("addOnFailureListener", msg, exception);
                    }
                });
        }
    }

    /**
     * Dispatches on the clicked row's tag: null cancels, the "Current Location" string returns the
     * device fix, any other string is a Places ID resolved over the network, and a CarmenFeature
     * from history or favorites is returned as is. Each success path puts the feature's JSON in
     * the "value" extra and finishes with RESULT_OK.
     */
    public void UserSearchItemOnClick(View view) {
        hideKeyboard();
        if (view.getTag() == null) {
            Intent retIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, retIntent);
            finish();
        } else if (view.getTag() instanceof String) {
            String placeId = (String)view.getTag();
            if (placeId.equals("Current Location")) {
                // If the fix hasn't arrived yet, the tap does nothing and the screen stays open.
                if (myLocation != null) {
                    // Only the coordinates are filled; text, address and place name are empty, no
                    // id is set, and this choice is not added to history.
                    CarmenFeature carmenFeature = CarmenFeature.builder()
                        .text("")
                        .rawCenter(new double[] {myLocation.getLongitude(), myLocation.getLatitude()})
                        .geometry(Point.fromLngLat(myLocation.getLongitude(), myLocation.getLatitude()))
                        .address("")
                        .placeName("")
                        .build();

                    Intent retIntent = new Intent();
                    // The "currentLocation" extra set to "1" lets the caller tell this choice
                    // apart from a searched place.
                    retIntent.putExtra("currentLocation", "1");
                    retIntent.putExtra("value", carmenFeature.toJson());
                    setResult(Activity.RESULT_OK, retIntent);
                    finish();
                }
            } else {
                // Define a Place ID.
                final String placeIdFinal = placeId;

                // Specify the fields to return.
                List<Place.Field> placeFields = new ArrayList<>();
                placeFields.add(Place.Field.NAME);
                placeFields.add(Place.Field.ID);
                placeFields.add(Place.Field.LAT_LNG);
                // Only these four fields are requested; the address fills both address and
                // placeName, and the Places ID becomes the feature id that history uses for
                // deduplication.
                placeFields.add(Place.Field.ADDRESS);

                // Construct a request object, passing the place ID and fields array.
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeIdFinal, placeFields)
                        .setSessionToken(aSessiontoken)
                        .build();

                // The result arrives asynchronously; until then the screen stays open and another
                // row can still be tapped.
                ApplicationBase.placesClient.fetchPlace(request)
                    .addOnSuccessListener((response) -> {
                        Place place = response.getPlace();
                        LatLng latLng = place.getLatLng();
                        // Without coordinates nothing is returned and the activity stays open.
                        if (latLng != null) {
                            String addr = place.getAddress();
                            CarmenFeature carmenFeature = CarmenFeature.builder()
                                    .text("")
                                    .rawCenter(new double[]{latLng.longitude, latLng.latitude})
                                    .geometry(Point.fromLngLat(latLng.longitude, latLng.latitude))
                                    .address(addr)
                                    .placeName(addr)
                                    .id(place.getId())
                                    .build();

                            // Stored before finishing, so the next time this screen opens the
                            // place is listed first.
                            addToSearchHistory(carmenFeature);
                            Intent retIntent = new Intent();
                            retIntent.putExtra("value", carmenFeature.toJson());
                            setResult(Activity.RESULT_OK, retIntent);
                            finish();
                        }
                    }).addOnFailureListener((exception) -> {
                        // Failures are only logged; the user stays on the list.
                        if (exception instanceof ApiException) {
                            ApiException apiException = (ApiException) exception;
                            Timber.e("Place not found: %s", apiException.getStatusCode());
                            Timber.e("Place not found: %s", apiException.getMessage());
                        }
                    });
            }
        } else if (view.getTag() instanceof CarmenFeature) {
            CarmenFeature carmenFeature = (CarmenFeature)view.getTag();
            // Picking a history or favorite entry again moves it to the front of history.
            addToSearchHistory(carmenFeature);

            Intent retIntent = new Intent();
            retIntent.putExtra("value", carmenFeature.toJson());
            setResult(Activity.RESULT_OK, retIntent);
            finish();
        }
    }

    /**
     * Finds the last entry whose id equals the new feature's id and removes it, puts the new
     * feature at index 0, trims, then rewrites the whole list to search_history.json. A feature
     * with a null id never matches, so picking it again adds another copy.
     */
    private void addToSearchHistory(CarmenFeature carmenFeature) {
        int idx = -1;
        int ctr = 0;
        for (CarmenFeature cf : searchHistoryList) {
            if (carmenFeature.id()!= null && carmenFeature.id().equals(cf.id())) {
                idx = ctr;
            }
            ctr++;
        }
        if (idx >= 0) {
            searchHistoryList.remove(idx);
        }
        searchHistoryList.add(0, carmenFeature);
        trimHistoryList();

        JSONArray jsonHistoryArray = new JSONArray();
        for (CarmenFeature historyItem : searchHistoryList) {
            jsonHistoryArray.put(historyItem.toJson());
        }
        // onCreate reads this file back, one CarmenFeature JSON string per array element.
        LocalStorage.WriteJsonArrayToFile(getApplicationContext(), "search_history.json", jsonHistoryArray);
    }

    private void showDefaults() {
        LinearLayout userSearchResultsLayout = findViewById(R.id.UserSearchResults);
        userSearchResultsLayout.removeAllViews();
        if (showCurrentLocation) {
            addCurrentLocationToView(userSearchResultsLayout);
        }
        // Add recently used locations
        addSearchHistoryToView(userSearchResultsLayout);

        // Add favorites
        addFavoritesToView(userSearchResultsLayout);
    }

    private void addSearchHistoryToView(LinearLayout userSearchResultsLayout) {
        // Only the first three entries, which are the most recent, are shown even if more are
        // stored.
        for (int i = 0; i < searchHistoryList.size() && i < MAX_HISTORY_ITEMS; i++) {
            CarmenFeature carmenFeature = searchHistoryList.get(i);

            View view = inflater.inflate(R.layout.activity_user_search_result_history_item, null);
            if (view != null) {
                // The tag is the feature itself, so clicking it returns the feature without a
                // network call.
                view.setTag(carmenFeature);

                TextView text1 = view.findViewById(R.id.user_search_result_text);
                text1.setText(carmenFeature.text());

                TextView text2 = view.findViewById(R.id.user_search_place_name);
                text2.setText(carmenFeature.placeName());

                userSearchResultsLayout.addView(view);
            }
        }
    }

    private void addFavoritesToView(LinearLayout userSearchResultsLayout) {
        // Every favorite is shown; unlike history, there is no cap.
        for (int i = 0; i < favoritesList.size(); i++) {
            CarmenFeature carmenFeature = favoritesList.get(i);

            View view = inflater.inflate(R.layout.activity_user_search_result_favorite_item, null);
            if (view != null) {
                view.setTag(carmenFeature);

                TextView text1 = view.findViewById(R.id.user_search_result_text);
                text1.setText(carmenFeature.text());

                TextView text2 = view.findViewById(R.id.user_search_place_name);
                text2.setText(carmenFeature.placeName());

                userSearchResultsLayout.addView(view);
            }
        }
    }

    private void addCurrentLocationToView(LinearLayout userSearchResultsLayout) {
        // Reuses the favorite row layout; the "Current Location" tag is the marker that
        // UserSearchItemOnClick checks for.
        View view = inflater.inflate(R.layout.activity_user_search_result_favorite_item, null);
        if (view != null) {
            view.setTag("Current Location");

            TextView text1 = view.findViewById(R.id.user_search_result_text);
            text1.setText(getString(R.string.current_location));

            TextView text2 = view.findViewById(R.id.user_search_place_name);
            text2.setText(getString(R.string.current_location));

            userSearchResultsLayout.addView(view);
        }
    }

    private void trimHistoryList() {
        // Removes from the end while the index is greater than MAX_HISTORY_ITEMS, so indices 0
        // through 3 survive: a list of 6 loses indices 5 and 4 and keeps 4 entries.
        for (int i = searchHistoryList.size() - 1; i > MAX_HISTORY_ITEMS; i--) {
            searchHistoryList.remove(i);
        }
    }

    public void UserSearchTextClearOnClick(View v) {
        EditText editText = findViewById(R.id.UserSearchText);
        if (editText != null) {
            // Clearing the text runs afterTextChanged with an empty string, which empties the
            // result list.
            editText.getText().clear();
        }
    }

    private void getCurrentLocation() {
        // Three checks must pass: the helper's permission test, GPS being enabled, and a granted
        // fine or coarse permission. If any fails, myLocation stays null and the current-location
        // row returns nothing.
        if (MyUtilities.hasLocationPermission(myContext)) {
            if (MyUtilities.isGpsEnabled(myContext)) {

                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // getLastLocation can deliver null when no recent fix is cached; myLocation
                    // then keeps its earlier value. The listener is scoped to this activity, so it
                    // is dropped when the activity stops.
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                        if (location != null) {
                            myLocation = location;
                        }
                    });
                }
            }
        }
    }
}
