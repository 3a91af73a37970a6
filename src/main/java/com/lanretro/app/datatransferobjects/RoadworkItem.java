/*
 * Holds one roadwork record read from JSON by Gson, whose @SerializedName keys map onto the
 * underscore-prefixed fields, and gives it a loose equality and a coordinate check. All dates stay
 * as the strings received, and RoadworkItemComparator parses Reported when sorting. equals
 * compares text fields case-insensitively and skips any that the argument leaves null. hashCode
 * uses only the two coordinates, which equals always checks, so equal items share a hash.
 * hasValidLocation filters out coordinates that are out of range or that lie on a zero axis.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RoadworkItem {
    @SerializedName("Id")
    private String _Id;

    /**
     * Primitive doubles, so a record without Latitude or Longitude keeps 0.0, which
     * hasValidLocation then rejects.
     */
    @SerializedName("Latitude")
    private double _Latitude;

    @SerializedName("Longitude")
    private double _Longitude;

    /**
     * Kept unparsed; the comparator reads it with the pattern yyyy-MM-dd'T'HH:mm:ss and treats
     * null or empty as having no date.
     */
    @SerializedName("Reported")
    private String _Reported;

    @SerializedName("CountyName")
    private String _CountyName;

    @SerializedName("StartDate")
    private String _StartDate;

    /**
     * Read from the PlannedEndDate key but reached through get_EndDate and set_EndDate, so the
     * accessor names differ from the field and key names.
     */
    @SerializedName("PlannedEndDate")
    private String _PlannedEndDate;

    @SerializedName("LastUpdated")
    private String _LastUpdated;

    @SerializedName("LanesAffected")
    private String _LanesAffected;

    @SerializedName("Location")
    private String _Location;

    @SerializedName("Description")
    private String _Description;

    @SerializedName("DirectionOfTravel")
    private String _DirectionOfTravel;

    /**
     * A String here, unlike the int Severity of TrafficSegmentEventItem.
     */
    @SerializedName("Severity")
    private String _Severity;

    @SerializedName("FormattedString")
    private String _FormattedString;

    @SerializedName("RoadwayName")
    private String _RoadwayName;

    public String get_Id() {
        return _Id;
    }
    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public double get_Latitude() {
        return _Latitude;
    }
    public void set_Latitude(double _Latitude) {
        this._Latitude = _Latitude;
    }

    public double get_Longitude() {
        return _Longitude;
    }
    public void set_Longitude(double _Longitude) {
        this._Longitude = _Longitude;
    }

    public String get_StartDate() {
        return _StartDate;
    }
    public void set_StartDate(String _StartDate) {
        this._StartDate = _StartDate;
    }

    public String get_EndDate() {
        return _PlannedEndDate;
    }
    public void set_EndDate(String _EndDate) {
        this._PlannedEndDate = _EndDate;
    }

    public String get_CountyName() {
        return _CountyName;
    }
    public void set_CountyName(String _CountyName) {
        this._CountyName = _CountyName;
    }

    public String get_DirectionOfTravel() {
        return _DirectionOfTravel;
    }
    public void set_DirectionOfTravel(String _DirectionOfTravel) {
        this._DirectionOfTravel = _DirectionOfTravel;
    }

    public String get_Description() {
        return _Description;
    }
    public void set_Description(String _Description) {
        this._Description = _Description;
    }

    public String get_LanesAffected() {
        return _LanesAffected;
    }
    public void set_LanesAffected(String _LanesAffected) {
        this._LanesAffected = _LanesAffected;
    }

    public String get_LastUpdated() {
        return _LastUpdated;
    }
    public void set_LastUpdated(String _LastUpdated) {
        this._LastUpdated = _LastUpdated;
    }

    public String get_Location() {
        return _Location;
    }
    public void set_Location(String _Location) {
        this._Location = _Location;
    }

    public String get_Reported() {
        return _Reported;
    }
    public void set_Reported(String _Reported) {
        this._Reported = _Reported;
    }

    public String get_RoadwayName() {
        return _RoadwayName;
    }
    public void set_RoadwayName(String _RoadwayName) {
        this._RoadwayName = _RoadwayName;
    }

    public String get_Severity() {
        return _Severity;
    }
    public void set_Severity(String _Severity) {
        this._Severity = _Severity;
    }

    public String get_FormattedString() {
        return _FormattedString;
    }
    public void set_FormattedString(String formattedString) {
        this._FormattedString = formattedString;
    }

    /**
     * Compares p's non-null text fields case-insensitively against this item's and compares both
     * coordinates exactly; the first mismatch returns false, and reaching the end means equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(o instanceof RoadworkItem)) {
            return false;
        }
        RoadworkItem p = (RoadworkItem) o;
        // A field is checked only when the argument holds a value: with CountyName "Dane" on this
        // and null on p the test passes, while with the roles swapped
        // "Dane".equalsIgnoreCase(null) is false, so the result depends on which object is the
        // argument.
        if (p.get_Id() != null && !p.get_Id().equalsIgnoreCase(this.get_Id())) {
            return false;
        }
        if (p.get_CountyName() != null && !p.get_CountyName().equalsIgnoreCase(this.get_CountyName())) {
            return false;
        }
        if (p.get_Description() != null && !p.get_Description().equalsIgnoreCase(this.get_Description())) {
            return false;
        }
        if (p.get_DirectionOfTravel() != null && !p.get_DirectionOfTravel().equalsIgnoreCase(this.get_DirectionOfTravel())) {
            return false;
        }
        if (p.get_LanesAffected() != null && !p.get_LanesAffected().equalsIgnoreCase(this.get_LanesAffected())) {
            return false;
        }
        if (p.get_Location() != null && !p.get_Location().equalsIgnoreCase(this.get_Location())) {
            return false;
        }
        // Exact double comparison with no tolerance, so 42.1 and 42.1000001 make two items
        // unequal.
        if (p.get_Latitude() != this.get_Latitude()) {
            return false;
        }
        if (p.get_Longitude() != this.get_Longitude()) {
            return false;
        }
        if (p.get_StartDate() != null && !p.get_StartDate().equalsIgnoreCase(this.get_StartDate())) {
            return false;
        }
        if (p.get_EndDate() != null && !p.get_EndDate().equalsIgnoreCase(this.get_EndDate())) {
            return false;
        }
        if (p.get_Reported() != null && !p.get_Reported().equalsIgnoreCase(this.get_Reported())) {
            return false;
        }
        if (p.get_RoadwayName() != null && !p.get_RoadwayName().equalsIgnoreCase(this.get_RoadwayName())) {
            return false;
        }
        if (p.get_FormattedString() != null && !p.get_FormattedString().equalsIgnoreCase(this.get_FormattedString())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the fields that equals always compares exactly; adding 0.0 makes -0.0 hash like 0.0.
        return Objects.hash(_Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * Returns false for a latitude outside -90..90, a longitude outside -180..180, or either value
     * exactly zero; for example (43.07, -89.4) passes, while (0.0, -89.4) fails even though it is
     * in range, as does a record whose coordinates were never set.
     */
    public boolean hasValidLocation() {
        if (this.get_Latitude() < -90 || this.get_Latitude() > 90)
            return false;
        if (this.get_Longitude() < -180 || this.get_Longitude() > 180)
            return false;
        if (this.get_Latitude() == 0 || this.get_Longitude() == 0)
            return false;

        return true;
    }
}
