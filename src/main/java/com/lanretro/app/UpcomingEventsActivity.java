/*
 * Lists the events that the web service reports as active from today onward. onCreate sets up the
 * screen and, once it has a layout inflater, calls getUpcomingEvents, which fetches the list
 * asynchronously. The success callback turns the JSON array into UpcomingEventsItem objects and
 * adds one inflated row per item to eventsContainer, with title, venue and county, and a date
 * range. Each row's icon view carries its item as a tag, which mapbtnOnClick reads to open
 * UpcomingEventsMapActivity with the item's fields as extras.
 */
package com.lanretro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lanretro.app.common.CommonWebsiteClient;
import com.lanretro.app.datatransferobjects.UpcomingEventsItem;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpcomingEventsActivity extends BaseActivity {

    LinearLayout eventsContainer;
    LayoutInflater inflater;
    private Context myContext;
    private Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_upcoming_events);
        // With edge-to-edge on, the root view is padded by the system bar insets so the content
        // doesn't sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        myContext = this;
        myActivity = this;

        setToolbar(R.id.upcomingEventsToolbar);

        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "UpcomingEvents_Entry");

        eventsContainer = (LinearLayout) findViewById(R.id.eventsContainer);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no rows could be built, so the fetch is skipped and the list stays
        // empty.
        if (inflater == null)
            return;

        getUpcomingEvents();
    }
    /**
     * Every menu item, including the toolbar's navigation button, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return true;
    }

    public void getUpcomingEvents()
    {
        Date date = new Date();

        // The start date is sent as two-digit month and day and four-digit year, separated by
        // hyphens.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

        String startDate = dateFormat1.format(date);

        String url = "UpcomingEvents/GetActive?startDate=" + startDate;

        CommonWebsiteClient.get(url, null, new JsonHttpResponseHandler() {

            // Only the superclass handling runs, so on failure no rows are added and no message is
            // shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Type listType = new TypeToken<ArrayList<UpcomingEventsItem>>(){}.getType();

                Gson gson = new GsonBuilder().create();

                ArrayList<UpcomingEventsItem> list = gson.fromJson(response.toString(), listType);

                // Parsing stops after the seconds field, so any trailing text such as a fraction
                // or zone offset is ignored and the time is read in the device time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

                for (UpcomingEventsItem item : list) {

                    // Inflated with no parent, so the row's root layout parameters are dropped and
                    // the container supplies its defaults when the row is added.
                    View child = inflater.inflate(R.layout.activity_upcoming_events_item, null);

                    if (child != null)
                    {
                        TextView tvTemp = (TextView)child.findViewById(R.id.tvUpcomingEventsIcon);
                        // The item rides on the icon view so mapbtnOnClick can recover it from the
                        // clicked view.
                        tvTemp.setTag(item);

                        tvTemp = (TextView)child.findViewById(R.id.tvUpcomingEventsTitle);
                        tvTemp.setText(String.format("%s", item.getDescription()));

                        tvTemp = (TextView)child.findViewById(R.id.tvUpcomingEventsLocation);
                        tvTemp.setText(String.format("%s, %s", item.getVenue(), item.getCounty()));

                        Date date1 = parseOrNull(dateFormat, item.getStartDate());
                        Date date2 = parseOrNull(dateFormat, item.getEndDate());
                        tvTemp = (TextView)child.findViewById(R.id.tvUpcomingEventsDate);

                        // Four cases: neither date parsed gives "No Dates", one date shows alone
                        // as MM/dd/yyyy, and both give "start - end".
                        if( date1 == null && date2 == null )
                            tvTemp.setText(String.format("No Dates"));
                        else if ( date1 != null && date2 == null )
                            tvTemp.setText(String.format("%s", dateFormat2.format(date1)));
                        else if ( date1 == null && date2 != null )
                            tvTemp.setText(String.format("%s", dateFormat2.format(date2)));
                        else
                            tvTemp.setText(String.format("%s - %s", dateFormat2.format(date1), dateFormat2.format(date2)));

                        eventsContainer.addView(child);
                    }
                }

            }
        });
    }

    // A missing or unreadable date yields null.
    private static Date parseOrNull(SimpleDateFormat format, String value)
    {
        // A missing field yields null without calling the parser, and unparseable text also yields
        // null, so the caller only has to handle null.
        if (value == null)
            return null;
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public void mapbtnOnClick(View v)
    {
        String evt = "Screen";
        AnalyticsAgent.logEvent(evt, "UpcomingEvents_Map");

        // Only a view that carries an item tag, the row icon, yields an item; for any other view
        // the tag is null and nothing opens.
        UpcomingEventsItem item = (UpcomingEventsItem)v.getTag();

        if (item != null) {
            Intent intent = new Intent(this, UpcomingEventsMapActivity.class);
            intent.putExtra("latitude", item.getLatitude());
            intent.putExtra("longitude", item.getLongitude());
            intent.putExtra("title", item.getDescription());
            intent.putExtra("county", item.getCounty());
            intent.putExtra("venue", item.getVenue());
            intent.putExtra("startDate", item.getStartDate());
            intent.putExtra("endDate", item.getEndDate());
            intent.putExtra("details", item.getDetails());
            startActivity(intent);
        }
    }
}
