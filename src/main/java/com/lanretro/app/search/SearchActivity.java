/*
 * Shows a map and, once a place has been picked on the separate search screen, a bottom sheet with
 * that place's name and address lines plus share, directions and favorite buttons. Back and every
 * menu item post timerRunnable, which opens UserSearchActivity for a result and passes it the
 * favorites and a proximity point. An OK result brings the place back as JSON for
 * processSearchResult2 to store and show, while a cancelled search closes this screen. The
 * favorite button's tag tracks whether the shown place is in favoritesList. Adding a favorite
 * first gets a label from SearchFavoriteLabelActivity and finishes in processLabel, and both
 * adding and removing save the whole list through MyFavorites.
 */
package com.lanretro.app.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.UserSearchActivity;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.tripplanner.TripPlannerActivity;

import java.util.ArrayList;
import java.util.Locale;

public class SearchActivity extends BaseActivity {

    /**
     * The two request codes let onActivityResult tell a place-search result from a favorite-label
     * result.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 1;
    private static final int REQUEST_CODE_LABEL = 2;

    // MapBox support variables
    private MapView mapView;
    private MapboxMap mapboxMap;
    private String geojsonSourceLayerId = "geojsonSourceLayerId";
    private String symbolIconId = "symbolIconId";
    private Context myContext;
    private Activity myActivity;
    /**
     * In-memory copy of the saved favorites, loaded in onCreate. It is sent to the search screen,
     * checked to choose the button icon, changed by add and remove, and then saved back in full.
     */
    private ArrayList<CarmenFeature> favoritesList = new ArrayList<>();
    /**
     * Set only by processSearchResult2. The share, directions and favorite handlers read it, and
     * their buttons sit in the bottom sheet, which stays hidden until that method runs.
     */
    private CarmenFeature selectedCarmenFeature;

    /**
     * Android overrides
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        myContext = this;
        myActivity = this;

        // Activate current toolbar
        setToolbar(R.id.toolbar_search);
        showAlarms(true);

        // Hide bottom sheet until features are selected.
        LinearLayout linearLayout = findViewById(R.id.SearchBottomSheet);
        // Hidden at start because its buttons all read selectedCarmenFeature, which has no value
        // yet.
        linearLayout.setVisibility(View.GONE);

        // Get reference to favorites list
        favoritesList = MyFavorites.getFavoritesListAsCarmenFeatures(myActivity);

        mapView = findViewById(R.id.mapViewSearch);
        // The style loads asynchronously, so the camera is set in the load callback. It uses a
        // fixed center at zoom 12 and does not follow the selected place.
        mapView.getMapboxMap().loadStyle(getString(R.string.mapbox_url), style -> {
            CameraOptions position = new CameraOptions.Builder()
                    .center(Point.fromLngLat(-118.23603, 34.056118))
                    .zoom(12.0)
                    .build();

            mapView.getMapboxMap().setCamera(position);
        });

        AnalyticsAgent.logEvent("Screen", "Search_Entry");
    }

    @Override
    public void onBackPressed() {
        // Back reopens the place search, as the menu items do. This screen stays to show the place
        // picked there, and a cancelled search finishes it in onActivityResult.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, home included, reopens the search, and returning true marks the item as
        // handled.
        timerHandler.postDelayed(timerRunnable, 0);

        return true;
    }

    /**
     * Keeps a reference to the MapboxMap object that represents the map.
     **/
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MapView needs these lifecycle calls forwarded to it to start, stop and release its map
        // resources.
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Hides any keyboard left open by the search or label screen before the result is shown.
        hideKeyboard();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
                // The search screen returns the picked place as CarmenFeature JSON in the "value"
                // extra.
                String carmenFeature = intent.getStringExtra("value");
                processSearchResult2(CarmenFeature.fromJson(carmenFeature));
            } else if (requestCode == REQUEST_CODE_LABEL) {
                processLabel(intent);
            }
        } else if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            finish();
        }
    }

    /**
     * Miscellaneous utility functions
     **/
    private void hideKeyboard() {
        View view = findViewById(android.R.id.content);
        InputMethodManager inputMethodManager = (InputMethodManager) myActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the call is guarded here.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void processSearchResult2(CarmenFeature feature) {
        selectedCarmenFeature = feature;

        // Make bottom sheet visible
        LinearLayout linearLayout = findViewById(R.id.SearchBottomSheet);
        linearLayout.setVisibility(View.VISIBLE);

        // Prepare strings
        String[] addressParts = selectedCarmenFeature.placeName().split(",");
        String line1 = addressParts[0];
        String line2 = "";
        String line3 = "";
        if (addressParts.length == 5) {
            line2 = line2 + addressParts[1];
            line3 = line3 + addressParts[2] + ", " + addressParts[3];
        } else {
            // For fewer than five parts, line2 joins parts 1 and 2 and line3 stays empty. For "A,
            // B, C", line2 becomes " B,  C", and for a single part, both lines stay empty.
            int lastIndex = 1;
            if (addressParts.length > lastIndex) {
                line2 = line2 + addressParts[lastIndex];
            }
            lastIndex++;
            if (addressParts.length > lastIndex) {
                line2 = line2 + ", " + addressParts[lastIndex];
            }
        }

        TextView selectedTitle = findViewById(R.id.SearchLine1);
        selectedTitle.setText(line1);

        TextView selectedAddress = findViewById(R.id.SearchLine2);
        selectedAddress.setText(line2);

        TextView selectedPlace = findViewById(R.id.SearchLine3);
        selectedPlace.setText(line3);

        // With more than four parts, line2 becomes part 1 alone. For five parts this is the text
        // already set. For six or more it replaces the joined " B,  C", and line3 stays empty.
        if (addressParts.length > 4) {
            selectedAddress.setText(addressParts[1]);
        }

        // Mark the favorite button if the selected feature is already a favorite
        TextView favoriteStateButton = findViewById(R.id.btnFavorite);
        // Reset to a star first, because the button keeps its state from any earlier selection.
        favoriteStateButton.setText(R.string.fa_star);
        favoriteStateButton.setTag("fa_star");
        for (CarmenFeature currentFeature : favoritesList) {
            String favoriteCarmenFeatureId = currentFeature.id();
            String selectedCarmenFeatureId = selectedCarmenFeature.id();
            // Ids match ignoring case, and the first match switches the button to the bookmark
            // icon.
            if (favoriteCarmenFeatureId.equalsIgnoreCase(selectedCarmenFeatureId)) {
                TextView favoriteButton = findViewById(R.id.btnFavorite);
                favoriteButton.setText(R.string.fa_bookmark);
                favoriteButton.setTag("fa_bookmark");
                break;
            }
        }
    }

    /**
     * Click handlers
     **/
    public void btnShareOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Search_ShareButton");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Only the place name text is shared, with no coordinates.
        String locationLink = selectedCarmenFeature.placeName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared Location");
        shareIntent.putExtra(Intent.EXTRA_TEXT, locationLink);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public void btnDirectionsOnClick(View v) {
        // The checks run in order, and the first one that fails shows its message and stops before
        // analytics and navigation.
        if (!MyUtilities.hasLocationPermission(this)) {
            NotificationSnackbar.showMessage(v, getString(R.string.error_location_services_disabled));
            return;
        }
        if (!MyUtilities.isGpsEnabled(this)) {
            NotificationSnackbar.showMessage(v, getString(R.string.error_gps_services_required));
            return;
        }
        if (!MyUtilities.isNetworkEnabled(this)) {
            NotificationSnackbar.showMessage(v, getString(R.string.error_network_services_required));
            return;
        }

        AnalyticsAgent.logEvent("ButtonClick", "Search_DirectionsButton");
        Intent intent = new Intent(getApplicationContext(), TripPlannerActivity.class);
        // The trip planner gets the selected place as JSON under "CarmenFeature".
        intent.putExtra("CarmenFeature", selectedCarmenFeature.toJson());
        startActivity(intent);
    }

    public void btnFavoriteOnClick(View v) {
        TextView favoriteButton = findViewById(R.id.btnFavorite);

        // The tag, not the icon text, decides between adding and removing. processSearchResult2,
        // processLabel and the removal branch below keep it in step.
        String favoriteButtonTag = favoriteButton.getTag().toString();
        if (favoriteButtonTag.equals("fa_star")) {
            Intent intent = new Intent(getApplicationContext(), SearchFavoriteLabelActivity.class);
            // No "label" extra is sent, so the label screen opens with an empty input.
            intent.putExtra("text", selectedCarmenFeature.text());

            startActivityForResult(intent, REQUEST_CODE_LABEL);
        } else {
            AnalyticsAgent.logEvent("ButtonClick", "Search_FavoritePlaceRemoveButton");

            favoriteButton.setText(R.string.fa_star);
            favoriteButton.setTag("fa_star");

            NotificationSnackbar.showMessage(v, getString(R.string.removed_from_favorites));

            // The button flips to a star before the list changes, and removal then saves the list.
            removeSelectedFeatureFromFavoritesList();
        }

    }

    private void processLabel(Intent data) {
        // The label screen returns OK only for a label that is non-empty and not already in use.
        String label = data.getStringExtra("value");

        TextView favoriteButton = findViewById(R.id.btnFavorite);
        favoriteButton.setText(R.string.fa_bookmark);
        favoriteButton.setTag("fa_bookmark");

        AnalyticsAgent.logEvent("ButtonClick", "Search_FavoritePlaceAddButton");

        addSelectedFeatureToFavoritesList(label);

        View contentView = findViewById(android.R.id.content);
        NotificationSnackbar.showMessage(contentView, getString(R.string.favorite_saved));
    }

    private void addSelectedFeatureToFavoritesList(String label) {
        // A new feature is built so that its properties hold the user's label, with ServerId and
        // UserId both 0.
        JsonObject newProperties = new JsonObject();
        newProperties.addProperty("ServerId", 0);
        newProperties.addProperty("UserId", 0);
        newProperties.addProperty("UserLabel", label);

        CarmenFeature currentFeature = CarmenFeature.builder()
                .text(selectedCarmenFeature.text())
                .rawCenter(new double[]{selectedCarmenFeature.center().longitude(), selectedCarmenFeature.center().latitude()})
                .geometry(Point.fromLngLat(selectedCarmenFeature.center().longitude(), selectedCarmenFeature.center().latitude()))
                .address(selectedCarmenFeature.address())
                .placeName(selectedCarmenFeature.placeName())
                .matchingPlaceName(selectedCarmenFeature.matchingPlaceName())
                .id(selectedCarmenFeature.id())
                .properties(newProperties)
                .build();

        // The entry is appended, and the whole list is then written out.
        favoritesList.add(currentFeature);
        MyFavorites.saveFavoritesListAsCarmenFeatures(myActivity, favoritesList);
    }


    private void removeSelectedFeatureFromFavoritesList() {
        for (CarmenFeature currentFeature : favoritesList) {
            if (currentFeature.id().equalsIgnoreCase(selectedCarmenFeature.id())) {
                // Removing inside the for-each works only because the loop breaks right away.
                // Iterating further after the removal would throw ConcurrentModificationException,
                // and only the first matching entry is removed.
                favoritesList.remove(currentFeature);
                break;
            }
        }
        MyFavorites.saveFavoritesListAsCarmenFeatures(myActivity, favoritesList);
    }

    /**
     * Opens the place search screen with the favorites and a proximity point
     **/
    Handler timerHandler = new Handler();
    /**
     * Reads the caller's position from the curLatitude and curLongitude extras, using -1000 as a
     * missing marker because it lies outside any valid coordinate.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = getIntent();
            double latitude = intent.getDoubleExtra("curLatitude", -1000);
            double longitude = intent.getDoubleExtra("curLongitude", -1000);

            Intent intent2 = new Intent(getApplicationContext(), UserSearchActivity.class);
            // The search is set to the US locale and a limit of 10.
            intent2.putExtra("country", Locale.US);
            intent2.putExtra("limit", 10);

            ArrayList<String> featureList = new ArrayList<>();
            for (CarmenFeature currentFeature : favoritesList) {
                // Each favorite goes across as a JSON string, since the intent carries a string
                // list.
                featureList.add(currentFeature.toJson());
            }
            intent2.putStringArrayListExtra("favorites", featureList);

            // If either coordinate is missing, both are replaced by the fixed fallback point.
            if (latitude == -1000 || longitude == -1000) {
                intent2.putExtra("proximityLat", 34.05223);
                intent2.putExtra("proximityLng", -118.24368);
            } else {
                intent2.putExtra("proximityLat", latitude);
                intent2.putExtra("proximityLng", longitude);
            }
            startActivityForResult(intent2, REQUEST_CODE_AUTOCOMPLETE);
        }
    };
}
