/*
 * Holds one road-condition record that Gson fills from JSON, with each private field bound to its
 * key by @SerializedName. equals rejects a differing value in any compared field: text
 * case-insensitively, coordinates exactly, skipping text the argument leaves null. hashCode hashes
 * only the coordinates, so it agrees with equals. hasValidLocation filters out positions that
 * cannot be placed on a map.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RoadConditionsItem {

    /**
     * The key here is "Id" in mixed case, while MessageSignItem reads "ID".
     */
    @SerializedName("Id")
    private String _Id;
    @SerializedName("CountyName")
    private String _CountyName;
    @SerializedName("Latitude")
    private double _Latitude;
    @SerializedName("Longitude")
    private double _Longitude;
    @SerializedName("Location")
    private String _Location;
    @SerializedName("DirectionOfTravel")
    private String _DirectionOfTravel;
    @SerializedName("Description")
    private String _Description;
    @SerializedName("LanesAffected")
    private String _LanesAffected;
    @SerializedName("LastUpdated")
    private String _LastUpdated;
    /**
     * This value is reached through get_EndDate and set_EndDate, although the JSON key is
     * "PlannedEndDate".
     */
    @SerializedName("PlannedEndDate")
    private String _PlannedEndDate;
    @SerializedName("Reported")
    private String _Reported;
    /**
     * This class reads "RoadwayName", while MessageSignItem reads "Roadway".
     */
    @SerializedName("RoadwayName")
    private String _RoadwayName;
    @SerializedName("FormattedString")
    private String _FormattedString;
    @SerializedName("Severity")
    private String _Severity;
    @SerializedName("StartDate")
    private String _StartDate;

    /**
     * The no-arg constructor lets Gson create the object, leaving Strings null and coordinates at
     * 0.0 until fields are set.
     */
    public RoadConditionsItem() {
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _id) {
        this._Id = _id;
    }

    public double get_Latitude() {
        return _Latitude;
    }

    public void set_Latitude(double _latitude) {
        this._Latitude = _latitude;
    }

    public double get_Longitude() {
        return _Longitude;
    }

    public void set_Longitude(double _longitude) {
        this._Longitude = _longitude;
    }

    public String get_StartDate() {
        return _StartDate;
    }

    /**
     * Stores its argument as the start date, whatever the parameter is called.
     */
    public void set_StartDate(String _location) {
        this._StartDate = _location;
    }

    public String get_EndDate() {
        return _PlannedEndDate;
    }

    /**
     * Stores its argument in _PlannedEndDate, the field that equals compares through get_EndDate.
     */
    public void set_EndDate(String _location) {
        this._PlannedEndDate = _location;
    }

    public String get_CountyName() {
        return _CountyName;
    }

    public void set_CountyName(String countyName) {
        this._CountyName = countyName;
    }

    public String get_DirectionOfTravel() {
        return _DirectionOfTravel;
    }

    public void set_DirectionOfTravel(String directionOfTravel) {
        this._DirectionOfTravel = directionOfTravel;
    }

    public String get_Description() {
        return _Description;
    }

    public void set_Description(String description) {
        this._Description = description;
    }

    public String get_LanesAffected() {
        return _LanesAffected;
    }

    public void set_LanesAffected(String lanesAffected) {
        this._LanesAffected = lanesAffected;
    }

    public String get_LastUpdated() {
        return _LastUpdated;
    }

    public void set_LastUpdated(String lastUpdated) {
        this._LastUpdated = lastUpdated;
    }

    public String get_Location() {
        return _Location;
    }

    public void set_Location(String location) {
        this._Location = location;
    }


    public String get_Reported() {
        return _Reported;
    }

    public void set_Reported(String reported) {
        this._Reported = reported;
    }

    public String get_RoadwayName() {
        return _RoadwayName;
    }

    public void set_RoadwayName(String roadwayName) {
        this._RoadwayName = roadwayName;
    }


    public String get_Severity() {
        return _Severity;
    }

    public void set_Severity(String _severity) {
        this._Severity = _severity;
    }


    public String get_FormattedString() {
        return _FormattedString;
    }

    public void set_FormattedString(String formattedString) {
        this._FormattedString = formattedString;
    }

    /**
     * Identity short-circuits to true, other types give false, and after that each check can only
     * reject. LastUpdated and Severity are never examined, while FormattedString is, so two
     * records that differ only in their formatted text count as unequal.
     */
    @Override
    public boolean equals(Object other) {
        // check if the argument is a reference to this object
        if (other == this) {
            return true;
        }
        if (!(other instanceof RoadConditionsItem)) {
            return false;
        }
        // A text check is skipped when the argument's value is null, but runs when only the
        // receiver's is null. Example: receiver Location "Main St", argument null gives a skip;
        // swapped, "Main St".equalsIgnoreCase(null) is false, so the result depends on which
        // object is the receiver.
        RoadConditionsItem o = (RoadConditionsItem) other;
        // check for null
        if (o.get_Id() != null) {
            if (!o.get_Id().equalsIgnoreCase(this.get_Id())) {
                return false;
            }
        }
        if (o.get_CountyName() != null) {
            if (!o.get_CountyName().equalsIgnoreCase(this.get_CountyName())) {
                return false;
            }
        }
        if (o.get_Description() != null) {
            if (!o.get_Description().equalsIgnoreCase(this.get_Description())) {
                return false;
            }
        }
        if (o.get_DirectionOfTravel() != null) {
            if (!o.get_DirectionOfTravel().equalsIgnoreCase(this.get_DirectionOfTravel())) {
                return false;
            }
        }
        if (o.get_LanesAffected() != null) {
            if (!o.get_LanesAffected().equalsIgnoreCase(this.get_LanesAffected())) {
                return false;
            }
        }
        if (o.get_Location() != null) {
            if (!o.get_Location().equalsIgnoreCase(this.get_Location())) {
                return false;
            }
        }
        // The coordinates are always compared, with != treating 0.0 and -0.0 as equal; this is
        // what lets hashCode depend on them alone.
        if (o.get_Latitude() != this.get_Latitude()) {
            return false;
        }
        if (o.get_Longitude() != this.get_Longitude()) {
            return false;
        }
        if (o.get_StartDate() != null) {
            if (!o.get_StartDate().equalsIgnoreCase(this.get_StartDate())) {
                return false;
            }
        }
        if (o.get_EndDate() != null) {
            if (!o.get_EndDate().equalsIgnoreCase(this.get_EndDate())) {
                return false;
            }
        }
        if (o.get_Reported() != null) {
            if (!o.get_Reported().equalsIgnoreCase(this.get_Reported())) {
                return false;
            }
        }
        if (o.get_RoadwayName() != null) {
            if (!o.get_RoadwayName().equalsIgnoreCase(this.get_RoadwayName())) {
                return false;
            }
        }
        // The case is ignored, so "ICE ON RAMP" and "Ice on ramp" match here.
        if (o.get_FormattedString() != null) {
            if (!o.get_FormattedString().equalsIgnoreCase(this.get_FormattedString())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the coordinates are always compared exactly by equals; adding 0.0 folds -0.0 into 0.0.
        return Objects
                .hash(_Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * * Check to see if the road condition item has a valid location on the map. If its 0.0, 0.0 discard it,
     * * if its beyond the long,lat range, discard it
     *
     * @return true if the location is usable on the map
     */
    public boolean hasValidLocation() {
        // Rejects latitude outside [-90, 90], longitude outside [-180, 180], or either coordinate
        // exactly 0.0. Example: (39.7, -104.9) passes, (0.0, -104.9) fails, and (39.7, 181.0)
        // fails.
        return !(this.get_Latitude() < -90 || this.get_Latitude() > 90 || this.get_Longitude() < -180 || this.get_Longitude() > 180 || (this
                .get_Latitude() == 0.0 || this.get_Longitude() == 0.0));
    }
}
