/*
 * Asks the user for a label for a favorite place and returns it to the caller. The place name from
 * the "text" extra goes in the header, and any "label" extra prefills the input. Save rejects an
 * empty label or one that MyFavorites reports as already existing, and otherwise finishes with
 * RESULT_OK and the label in "value". Back finishes with RESULT_CANCELED and an empty "value".
 */
package com.lanretro.app.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.NotificationSnackbar;

public class SearchFavoriteLabelActivity extends BaseActivity {
    private Context myContext;
    private Activity myActivity;

    /**
     * Android overrides
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_favorite_label);

        myContext = this;
        myActivity = this;

        // Setup custom toolbar
        setToolbar(R.id.TripPlannerFavoriteLabelToolbar);
        showAlarms(true);

        // Specify location name in header and any pre-existing name in input box
        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        String label = intent.getStringExtra("label");
        TextView header = findViewById(R.id.tvFavoritesLabelHeader);
        // The header is guarded against a missing view, and an absent "text" simply leaves it
        // without a name.
        if (header != null) {
            header.setText(text);
        }
        EditText favoritesLabel = findViewById(R.id.txtFavoritesLabel);
        if (label != null) {
            favoritesLabel.setText(label);
        }
        // Focus goes to the input so the user can type the label right away.
        favoritesLabel.requestFocus();

        AnalyticsAgent.logEvent("Screen", "FavoritesLabel_Entry");
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("value", "");
        // SearchActivity ignores a non-OK label result, so the favorite is not added.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Handles favorite label save button click
     **/
    public void btnSaveLabelOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "FavoritesLabel_SaveButton");

        hideKeyboard();
        EditText favoritesLabel = findViewById(R.id.txtFavoritesLabel);
        if (favoritesLabel != null) {
            String label = favoritesLabel.getText().toString();
            if (label.isEmpty()) {
                NotificationSnackbar.showMessage(v, getString(R.string.name_required));
                return;
            }

            MyFavorites.getFavoritesList(myContext);
            // A name that already exists keeps the screen open with a message, and no result is
            // set.
            if (MyFavorites.doesNameExist(myContext, label)) {
                NotificationSnackbar.showMessage(v, getString(R.string.existing_favorite_label));
                return;
            }

            Intent intent = new Intent();
            // The text is read again rather than reusing label, but it holds the same value.
            intent.putExtra("value", favoritesLabel.getText().toString());
            setResult(RESULT_OK, intent);
        }

        // If the input view is missing, no result is set and the caller gets Android's default
        // RESULT_CANCELED.
        finish();
    }

    private void hideKeyboard() {
        View view = findViewById(android.R.id.content);
        InputMethodManager inputMethodManager = (InputMethodManager) myActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
