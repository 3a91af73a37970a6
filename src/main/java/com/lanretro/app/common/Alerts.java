/*
 * Downloads the active alerts as a JSON array, keeps those whose time bounds contain the current
 * moment, and saves them to alerts.json in app storage. Get reads a saved file back into
 * AlertsItem objects, and hasEmergencyAlert scans what Get returns, so both see what the last
 * completed download wrote and an empty list when no file exists. A lock field guards the save
 * steps inside the download's success handler. The static lookups turn an alert type string into a
 * localized title or a drawable id, matching case-insensitively and falling back to a general
 * entry.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.AlertsItem;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class Alerts {

    /**
     * Held across filtering, the rename of the previous file and the write, so two success
     * handlers running on the same Alerts instance cannot interleave their file operations.
     */
    private final ReentrantLock sharedCounterLock = new ReentrantLock();

    public void DownloadToFile(
            final Context ctx,
            final DownloadCompleteCallback callback) {

        final String language = Locale.getDefault().getLanguage();
        // English requests carry no query, and any other device language is sent as a lang
        // parameter, so a device set to Spanish requests alert/getactiveall?lang=es.
        final String params = (language.equals("en") ? "" : "?lang=" + language);
        // Only the JSON-array success callback is overridden, so the caller's callback fires only
        // when the server answers with an array.
        CommonWebsiteClient.get("alert/getactiveall" + params, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    // prevent two threads from accessing the save alert simultaneously
                    sharedCounterLock.lock();

                    // type token to represent list of alerts
                    Type alertListType = new TypeToken<ArrayList<AlertsItem>>() {
                    }.getType();

                    // deserialize string to list of alerts
                    Gson deserializer = new GsonBuilder().create();
                    // Gson parses the array's text so each element becomes an AlertsItem; a shape
                    // mismatch throws into the catch below and skips the save.
                    List<AlertsItem> downloadedAlerts = deserializer.fromJson(response.toString(), alertListType);

                    // filter downloaded alerts
                    ArrayList<AlertsItem> alertsList = filterAlerts(downloadedAlerts);
                    // create new json array
                    Gson serializer = new GsonBuilder().create();
                    JSONArray alertsToSave = new JSONArray();
                    // Each kept alert is re-serialized with Gson and wrapped as a JSONObject,
                    // because the storage helper takes an org.json array rather than Gson objects.
                    for (AlertsItem alertsItem : alertsList) {

                        String jsonString = serializer.toJson(alertsItem);
                        JSONObject alertObject = new JSONObject(jsonString);
                        alertsToSave.put(alertObject);
                    }
                    // The existing alerts.json is renamed to alerts-old.json first, then the new
                    // array is written under the original name, so the file holds only alerts that
                    // were in range at download time.
                    LocalStorage.renameFile(ctx, "alerts.json", "alerts-old.json");

                    // write alert to file
                    LocalStorage.WriteJsonArrayToFile(ctx, "alerts.json", alertsToSave);

                } catch (Exception e) {
                    // A failure in parsing, renaming or writing is reported to analytics and
                    // swallowed, and control still reaches the callback below.
                    AnalyticsAgent.logException("Alerts:DownloadToFile", "Alerts: writing file failed", e);

                } finally {
                    // allows executing thread to proceed
                    sharedCounterLock.unlock();
                }
                // Runs after the lock is released and whether or not the save succeeded, so the
                // callback signals completion, not success.
                callback.DownloadComplete();
            }
        });
    }

    public List<AlertsItem> Get(Context ctx) {
        return Get(ctx, "alerts.json");
    }

    /**
     * Has emergency alert?
     *
     * @param ctx context
     * @return true if any loaded alert is an emergency alert
     */
    public boolean hasEmergencyAlert(Context ctx) {
        Alerts DataService = new Alerts();

        // Reads the saved file on every call; the loop stops at the first alert flagged as
        // emergency, and an empty list yields false.
        List<AlertsItem> alerts = DataService.Get(ctx);
        boolean hasEmergencyAlert = false;
        for (AlertsItem alert : alerts) {
            if (alert.get_IsEmergency() == true) {
                hasEmergencyAlert = true;
                break;
            }
        }

        return hasEmergencyAlert;
    }

    /**
     * Keeps an alert when the current time lies strictly inside whatever bounds it has, a missing
     * bound being open-ended. With a start one hour ago and no end the alert is kept, a start one
     * hour ahead drops it, and a time exactly equal to a bound is excluded because after and
     * before are strict.
     */
    private ArrayList<AlertsItem> filterAlerts(List<AlertsItem> alertList){

        Date dateNow = Calendar.getInstance().getTime();
        // The pattern has no zone, so dates are read in the device's default time zone; Locale.US
        // keeps parsing independent of the device locale.
        SimpleDateFormat alertDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        ArrayList<AlertsItem> alertsFiltered = new ArrayList<>();

        for (AlertsItem alert : alertList) {
            try {
                Date startDate = null;
                Date endDate = null;
                Boolean alertInTimeRange = false;
                // A null, empty or literal "null" string in any case counts as no start date; an
                // unparseable value throws and drops only this alert through the catch.
                if (alert.get_StartDate() != null && !alert.get_StartDate().isEmpty() && !alert.get_StartDate().equalsIgnoreCase("null")) {
                    startDate = alertDateFormat.parse(alert.get_StartDate());
                }
                if (alert.get_EndDate() != null && !alert.get_EndDate().isEmpty() && !alert.get_EndDate().equalsIgnoreCase("null")) {
                    endDate = alertDateFormat.parse(alert.get_EndDate());
                }

                // Exactly one of these four checks applies, chosen by which bounds are present,
                // and the flag stays false when that one fails.
                if (startDate == null && endDate != null && dateNow.before(endDate)) {
                    alertInTimeRange = true;
                }
                if (startDate != null && endDate == null && dateNow.after(startDate)) {
                    alertInTimeRange = true;
                }
                if (startDate == null && endDate == null) {
                    alertInTimeRange = true;
                }
                if (startDate != null && endDate != null && dateNow.after(startDate) && dateNow.before(endDate)) {
                    alertInTimeRange = true;
                }

                if (alertInTimeRange) {
                    alertsFiltered.add(alert);
                }

            } catch (Exception e) {
                continue;
            }
        }
        return alertsFiltered;
    }

    /**
     * Looks up filename in the app's files directory; a missing file, a read error or malformed
     * JSON returns a new empty list instead of throwing.
     */
    public List<AlertsItem> Get(Context ctx, String filename) {

        // type token to represent list of alerts
        Type alertListType = new TypeToken<ArrayList<AlertsItem>>() {
        }.getType();

        File dataFile = new File(ctx.getFilesDir(), filename);
        if (dataFile.exists() && dataFile.isFile()) {
            try (FileReader reader = new FileReader(dataFile)) {
                // deserialize string to list of alerts
                Gson deserializer = new GsonBuilder().create();
                List<AlertsItem> fileAlerts = deserializer.fromJson(reader, alertListType);

                reader.close();
                return fileAlerts;

            } catch (Exception ex) {
                Timber.e(ex, "Alerts.Get: Error closing file reader");
                return new ArrayList<>();
            }
        } else {
            Timber.w("Alerts.Get: File '%s' not found. Returning empty list.", filename);
            return new ArrayList<>();
        }
    }

    /**
     * Gets the friendly title for the {@code item} passed in. The title is basically just
     * an internationalized (I18N) string for the alert type of {@code item}.
     *
     * @param context Context.
     * @param item An alert item.
     * @return The friendly title for the {@code item}.
     */
    public String GetFriendlyTitle(Context context, AlertsItem item) {
        return Alerts.GetByAlertType(context, item.get_AlertType());
    }

    public static String GetByAlertType(Context context, String alertType) {
        // A missing type gets the incident title, unlike the image lookup, which maps null to the
        // general image.
        if (alertType == null) {
            alertType = "INCIDENT";
        }

        // Upper-casing with Locale.ROOT lets "snow" or "Snow" match SNOW; "FULL CLOSURE" needs its
        // space and "CHAIN_CONTROL" its underscore, and anything unmatched falls to the general
        // string.
        switch (alertType.toUpperCase(Locale.ROOT)) {
            case "INCIDENT":
                return context.getResources().getString(R.string.incident);
            case "ROADCONDITION":
                return context.getResources().getString(R.string.road_conditions);
            case "INFO":
                return context.getResources().getString(R.string.information);
            case "CLOSURE":
                return context.getResources().getString(R.string.closure);
            case "FULL CLOSURE":
                return context.getResources().getString(R.string.full_closure);
            case "SIGALERT":
                return context.getResources().getString(R.string.sig_alert);
            case "AMBER":
                return context.getResources().getString(R.string.amber_alert);
            case "SILVER":
                return context.getResources().getString(R.string.silver_alert);
            case "WIND":
                return context.getResources().getString(R.string.wind_alert);
            case "SNOW":
                return context.getResources().getString(R.string.snow_alert);
            case "FIRE":
                return context.getResources().getString(R.string.fire);
            case "CHAIN_CONTROL":
                return context.getResources().getString(R.string.chain_control);
            case "CONSTRUCTION":
                return context.getResources().getString(R.string.construction);
            case "GENERAL":
            default:
                return context.getResources().getString(R.string.general);
        }
    }

    /**
     * Gets the image representative of this alert using the drawable resources
     * in res/drawable.
     *
     * @param context Context
     * @param item An item to get image from.
     * @return Image resource.
     */
    public int GetImageResource(Context context, AlertsItem item) {
        return GetImageResourceByAlertType(item.get_AlertType());
    }

    /**
     * Gets the image representative of this alert using the drawable resources
     * in res/drawable.
     *
     * @param alertType An alert type to get image for.
     * @return Image resource.
     */
    public static int GetImageResourceByAlertType(String alertType) {
        // Null gets the same image as GENERAL and unknown types.
        if (alertType == null) {
            return R.drawable.img_caltrans;
        }
        switch (alertType.toUpperCase(Locale.ROOT)) {
            case "INCIDENT":
                return R.drawable.img_incident;
            case "ROADCONDITION":
                return R.drawable.img_road_condition;
            case "INFO":
                return R.drawable.img_info;
            case "CLOSURE":
            // Both closure types share one image though their titles differ.
            case "FULL CLOSURE":
                return R.drawable.img_closure;
            case "SIGALERT":
                return R.drawable.img_sigalert;
            case "AMBER":
                return R.drawable.img_amber;
            case "SILVER":
                return R.drawable.img_silver;
            case "WIND":
                return R.drawable.img_wind;
            case "SNOW":
                return R.drawable.img_snow;
            case "FIRE":
                return R.drawable.img_fire;
            case "CHAIN_CONTROL":
                return R.drawable.img_chain_control;
            case "CONSTRUCTION":
                return R.drawable.img_construction;
            case "GENERAL":
            default:
                return R.drawable.img_caltrans;
        }
    }
}
