package com.lanretro.app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanretro.app.R;

/**
 * Small helpers shared by the screens: location permission and services, network state, a plain
 * message dialog, the preference key of a map layer and the password rule.
 */
public class MyUtilities {

    /**
     * True when fine location is granted. requestLocationPermissions asks for it first, and the
     * callers' permission results check that first entry.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True when a data connection is up (error_network_services_required is shown otherwise).
     */
    public static boolean isNetworkEnabled(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the system prompt; the answer arrives in the activity's onRequestPermissionsResult
     * with this request code.
     */
    public static void requestLocationPermissions(Context context, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                requestCode);
    }

    /**
     * Opens the system location settings, where the user can turn location services on.
     */
    public static void launchLocationActivity(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * A message with an OK button that closes it. The context must be an activity.
     */
    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The preference key that stores whether a map layer is shown ("1") or hidden ("0"), e.g.
     * "MapLayer_incidents_layer_id". The map and the layers screen both read and write through it.
     */
    public static String getLayerPreferencesName(String layerId) {
        return "MapLayer_" + layerId;
    }

    /**
     * The strength rule of profile_password_strength: at least one uppercase letter, one lowercase
     * letter, one digit and one other character. Length is checked by the callers (8 or more).
     */
    public static boolean isValidPassword(String password) {
        boolean hasUpper = false;
        boolean hasLower = false;
        boolean hasDigit = false;
        boolean hasSpecial = false;

        for (char c : password.toCharArray()) {
            if (Character.isUpperCase(c)) {
                hasUpper = true;
            } else if (Character.isLowerCase(c)) {
                hasLower = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            } else if (!Character.isWhitespace(c)) {
                hasSpecial = true;
            }
        }

        return hasUpper && hasLower && hasDigit && hasSpecial;
    }
}
