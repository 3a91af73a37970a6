// Stand-in for Google Play services location (the Play services app it talks to is absent here): receives updates.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) { }
}
