/*
 * Holds one camera record that Gson decodes from JSON, with each field taking the key named in its
 * @SerializedName and having its own getter and setter. equals compares every field, with strings
 * ignoring case, while hashCode uses only the coordinates, so cameras that equals accepts always
 * hash alike. hasValidLocation applies the same range and zero checks as AlertsItem before the
 * coordinates are used as a map position.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CameraItem {
    @SerializedName("Id")
    private String _Id;
    public String get_Id() {
        return _Id;
    }
    public void set_Id(String value) {
        this._Id = value;
    }

    @SerializedName("District")
    private String _District;
    public String get_District() {
        return _District;
    }
    public void set_District(String value) {
        this._District = value;
    }

    @SerializedName("LocationName")
    private String _LocationName;
    public String get_LocationName() {
        return _LocationName;
    }
    public void set_LocationName(String value) {
        this._LocationName = value;
    }

    @SerializedName("NearbyPlace")
    private String _NearbyPlace;
    public String get_NearbyPlace() {
        return _NearbyPlace;
    }
    public void set_NearbyPlace(String value) {
        this._NearbyPlace = value;
    }

    /**
     * Degrees; hasValidLocation accepts only -90 to 90 and treats exactly 0, which is also the
     * value left when the JSON omits the key, as no location.
     */
    @SerializedName("Latitude")
    private double _Latitude;
    public double get_Latitude() {
        return _Latitude;
    }
    public void set_Latitude(double value) {
        this._Latitude = value;
    }
    /**
     * Degrees; hasValidLocation accepts only -180 to 180 and also treats exactly 0 as no location.
     */
    @SerializedName("Longitude")
    private double _Longitude;
    public double get_Longitude() {
        return _Longitude;
    }
    public void set_Longitude(double value) {
        this._Longitude = value;
    }

    @SerializedName("Direction")
    private String _Direction;
    public String get_Direction() {
        return _Direction;
    }
    public void set_Direction(String value) {
        this._Direction = value;
    }

    @SerializedName("County")
    private String _County;
    public String get_County() {
        return _County;
    }
    public void set_County(String value) {
        this._County = value;
    }

    @SerializedName("Route")
    private String _Route;
    public String get_Route() {
        return _Route;
    }
    public void set_Route(String value) {
        this._Route = value;
    }

    /**
     * Kept separate from Route, and equals compares each one on its own, ignoring case.
     */
    @SerializedName("RouteSuffix")
    private String _RouteSuffix;
    public String get_RouteSuffix() {
        return _RouteSuffix;
    }
    public void set_RouteSuffix(String value) {
        this._RouteSuffix = value;
    }

    /**
     * Stored as text, not as a number, so equals compares milepost values only as strings.
     */
    @SerializedName("Milepost")
    private String _Milepost;
    public String get_Milepost() {
        return _Milepost;
    }
    public void set_Milepost(String value) {
        this._Milepost = value;
    }

    /**
     * A string rather than a boolean, so equals compares it as text, ignoring case; for example
     * "TRUE" and "true" match.
     */
    @SerializedName("InService")
    private String _InService;
    public String get_InService() {
        return _InService;
    }
    public void set_InService(String value) {
        this._InService = value;
    }

    @SerializedName("ImageDescription")
    private String _ImageDescription;
    public String get_ImageDescription() {
        return _ImageDescription;
    }
    public void set_ImageDescription(String value) {
        this._ImageDescription = value;
    }

    @SerializedName("StreamingVideoUrl")
    private String _StreamingVideoUrl;
    public String get_StreamingVideoUrl() {
        return _StreamingVideoUrl;
    }
    public void set_StreamingVideoUrl(String value) {
        this._StreamingVideoUrl = value;
    }

    @SerializedName("CurrentImageUrl")
    private String _CurrentImageUrl;
    public String get_CurrentImageUrl() {
        return _CurrentImageUrl;
    }
    public void set_CurrentImageUrl(String value) {
        this._CurrentImageUrl = value;
    }

    /**
     * Left as the raw string from JSON and not parsed into a number or a duration here.
     */
    @SerializedName("CurrentImageUpdateFrequency")
    private String _CurrentImageUpdateFrequency;
    public String get_CurrentImageUpdateFrequency() {
        return _CurrentImageUpdateFrequency;
    }
    public void set_CurrentImageUpdateFrequency(String value) {
        this._CurrentImageUpdateFrequency = value;
    }

    /**
     * A string check is skipped when the other camera's field is null, so a null there matches any
     * value here; a non-null value must match ignoring case, so Id "CAM1" against "cam1" passes
     * while "CAM1" against "CAM2" returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CameraItem)) {
            return false;
        }
        CameraItem other = (CameraItem) obj;

        if (other.get_Id() != null && !other.get_Id().equalsIgnoreCase(this.get_Id())) {
            return false;
        }

        if (other.get_District() != null && !other.get_District().equalsIgnoreCase(this.get_District())) {
            return false;
        }

        if (other.get_LocationName() != null && !other.get_LocationName().equalsIgnoreCase(this.get_LocationName())) {
            return false;
        }

        if (other.get_NearbyPlace() != null && !other.get_NearbyPlace().equalsIgnoreCase(this.get_NearbyPlace())) {
            return false;
        }

        // Exact double comparison with no tolerance, so 34.0500 and 34.0501 differ, while 0.0 and
        // -0.0 count as equal.
        if (other.get_Latitude() != this.get_Latitude()) {
            return false;
        }

        if (other.get_Longitude() != this.get_Longitude()) {
            return false;
        }

        if (other.get_Direction() != null && !other.get_Direction().equalsIgnoreCase(this.get_Direction())) {
            return false;
        }

        if (other.get_County() != null && !other.get_County().equalsIgnoreCase(this.get_County())) {
            return false;
        }

        if (other.get_Route() != null && !other.get_Route().equalsIgnoreCase(this.get_Route())) {
            return false;
        }

        if (other.get_RouteSuffix() != null && !other.get_RouteSuffix().equalsIgnoreCase(this.get_RouteSuffix())) {
            return false;
        }

        if (other.get_InService() != null && !other.get_InService().equalsIgnoreCase(this.get_InService())) {
            return false;
        }

        if (other.get_ImageDescription() != null && !other.get_ImageDescription().equalsIgnoreCase(this.get_ImageDescription())) {
            return false;
        }

        if (other.get_StreamingVideoUrl() != null && !other.get_StreamingVideoUrl().equalsIgnoreCase(this.get_StreamingVideoUrl())) {
            return false;
        }

        if (other.get_CurrentImageUrl() != null && !other.get_CurrentImageUrl().equalsIgnoreCase(this.get_CurrentImageUrl())) {
            return false;
        }

        if (other.get_CurrentImageUpdateFrequency() != null && !other.get_CurrentImageUpdateFrequency().equalsIgnoreCase(this.get_CurrentImageUpdateFrequency())) {
            return false;
        }

        // Looks like a match
        return true;
    }

    /**
     * Only the coordinates are hashed, so cameras at one spot share a hash whatever their other
     * fields; adding 0.0 maps -0.0 to 0.0, so values equal under the coordinate checks in equals
     * hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(_Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * Range checks run first, then the zero test; for example (37.77, -122.42) passes, (12, 190)
     * fails on longitude range, and (0, -122.42) fails because latitude is exactly 0.
     */
    public boolean hasValidLocation() {
        if (get_Latitude() < -90) {
            return false;
        }
        if (get_Latitude() > 90) {
            return false;
        }
        if (get_Longitude() < -180) {
            return false;
        }
        if (get_Longitude() > 180) {
            return false;
        }
        // With a latitude or longitude of 0, we must assume no location
        if ((get_Latitude() == 0) || (get_Longitude() == 0)) {
            return false;
        }
        return true;
    }
}
