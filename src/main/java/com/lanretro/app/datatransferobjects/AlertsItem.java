/*
 * Holds one alert that Gson decodes from JSON, with each field taking the key named in its
 * @SerializedName and having a plain getter and setter. equals compares every field, with strings
 * ignoring case, while hashCode uses only the two flags and the coordinates, so any two items that
 * equals accepts also hash alike. hasValidLocation checks the coordinates before they are used as
 * a position. AlertsItemComparator ranks items by the emergency and major-event flags and the
 * alert type, and for equal ranks it uses distance from a given point.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AlertsItem {
    @SerializedName("Id")
    private String _Id;
    public String get_Id() {
        return _Id;
    }
    public void set_Id(String value) {
        _Id = value;
    }

    /**
     * Degrees; hasValidLocation accepts only -90 to 90 and reads exactly 0 as no location, which
     * is also the value left when the JSON omits the key.
     */
    @SerializedName("Latitude")
    private double _Latitude;
    public double get_Latitude() {
        return _Latitude;
    }
    public void set_Latitude(double value) {
        _Latitude = value;
    }

    /**
     * Degrees; hasValidLocation accepts only -180 to 180 and also reads exactly 0 as no location.
     */
    @SerializedName("Longitude")
    private double _Longitude;
    public double get_Longitude() {
        return _Longitude;
    }
    public void set_Longitude(double value) {
        _Longitude = value;
    }

    /**
     * AlertsItemComparator upper-cases this and matches it against a fixed list of type names to
     * weight the rank, and any name not on the list gets the lowest weight of 50.
     */
    @SerializedName("AlertType")
    private String _AlertType;
    public String get_AlertType() {
        return _AlertType;
    }
    public void set_AlertType(String value) {
        _AlertType = value;
    }

    @SerializedName("Text")
    private String _Text;
    public String get_Text() {
        return _Text;
    }
    public void set_Text(String value) {
        _Text = value;
    }

    @SerializedName("Source")
    private String _Source;
    public String get_Source() {
        return _Source;
    }
    public void set_Source(String value) {
        _Source = value;
    }

    @SerializedName("MoreInformationUrl")
    private String _MoreInformationUrl;
    public String get_MoreInformationUrl() {
        return _MoreInformationUrl;
    }
    public void set_MoreInformationUrl(String value) {
        _MoreInformationUrl = value;
    }

    /**
     * AlertsItemComparator adds 1000 to an item's rank when this is true, so an emergency outranks
     * any non-emergency alert of any type.
     */
    @SerializedName("IsEmergency")
    private Boolean _IsEmergency;
    public Boolean get_IsEmergency() {
        return _IsEmergency;
    }
    public void set_IsEmergency(Boolean value) {
        _IsEmergency = value;
    }

    /**
     * Adds 500 to the rank in AlertsItemComparator, which is more than any type weight, the
     * largest being 100.
     */
    @SerializedName("IsMajorEvent")
    private Boolean _IsMajorEvent;
    public Boolean get_IsMajorEvent() {
        return _IsMajorEvent;
    }
    public void set_IsMajorEvent(Boolean value) {
        _IsMajorEvent = value;
    }

    /**
     * Kept as the raw JSON text and never parsed here, so equals compares dates only as strings,
     * ignoring case.
     */
    @SerializedName("StartDate")
    private String _StartDate;
    public String get_StartDate() {
        return _StartDate;
    }
    public void set_StartDate(String value) {
        _StartDate = value;
    }

    @SerializedName("EndDate")
    private String _EndDate;
    public String get_EndDate() {
        return _EndDate;
    }
    public void set_EndDate(String value) {
        _EndDate = value;
    }

    @SerializedName("FormattedString")
    private String _FormattedString;
    public String get_FormattedString() { return _FormattedString; }
    public void set_FormattedString(String value) { _FormattedString = value; }

    /**
     * A string check is skipped when the other item's field is null, so null there matches any
     * value here, while a non-null value must match ignoring case; for example, other Text null
     * against this Text "Crash" passes, and "crash" against "Crash" passes too.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AlertsItem)) {
            return false;
        }
        AlertsItem alertsItem = (AlertsItem) obj;

        if (alertsItem.get_Id() != null && !alertsItem.get_Id().equalsIgnoreCase(this.get_Id())) {
            return false;
        }

        if (alertsItem.get_AlertType() != null && !alertsItem.get_AlertType().equalsIgnoreCase(this.get_AlertType())) {
            return false;
        }

        // Exact double comparison; 0.0 and -0.0 count as equal here, and hashCode is written to
        // agree with that.
        if (alertsItem.get_Latitude() != this.get_Latitude()) {
            return false;
        }

        if (alertsItem.get_Longitude() != this.get_Longitude()) {
            return false;
        }

        if (alertsItem.get_Text() != null && !alertsItem.get_Text().equalsIgnoreCase(this.get_Text())) {
            return false;
        }

        if (alertsItem.get_Source() != null && !alertsItem.get_Source().equalsIgnoreCase(this.get_Source())) {
            return false;
        }

        if (alertsItem.get_MoreInformationUrl() != null && !alertsItem.get_MoreInformationUrl().equalsIgnoreCase(this.get_MoreInformationUrl())) {
            return false;
        }

        if (alertsItem.get_StartDate() != null && !alertsItem.get_StartDate().equalsIgnoreCase(this.get_StartDate())) {
            return false;
        }

        if (alertsItem.get_EndDate() != null && !alertsItem.get_EndDate().equalsIgnoreCase(this.get_EndDate())) {
            return false;
        }

        if (alertsItem.get_IsEmergency() != this.get_IsEmergency()) {
            return false;
        }

        if (alertsItem.get_IsMajorEvent() != this.get_IsMajorEvent()) {
            return false;
        }

        if (alertsItem.get_FormattedString() != null && !alertsItem.get_FormattedString().equalsIgnoreCase(this.get_FormattedString())) {
            return false;
        }

        // ...looks like we have a match
        return true;
    }

    /**
     * Adding 0.0 turns -0.0 into 0.0, so coordinates (-0.0, 10.0) and (0.0, 10.0), which equals
     * treats as the same, give one hash; the fields used are a subset of those equals checks.
     */
    @Override
    public int hashCode() {
        return Objects.hash(_IsEmergency, _IsMajorEvent, _Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * Range checks run first, then the zero test; for example (34.05, -118.24) passes, (95, 10)
     * fails on latitude range, and (34.05, 0) fails the zero test.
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
