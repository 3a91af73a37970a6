/*
 * Holds one message-sign record that Gson fills from JSON, with each private field bound to a JSON
 * key by its @SerializedName annotation, so the getter and setter names play no part in parsing.
 * equals compares two records field by field: text case-insensitively, coordinates exactly, and it
 * skips any text field the argument leaves null. hashCode uses only the two coordinates, which
 * equals always compares, so records it calls equal share a hash. hasValidLocation lets callers
 * drop records whose position cannot be drawn on a map.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MessageSignItem {

    @SerializedName("CountyName")
    private String _CountyName;
    /**
     * The JSON key is "ID" in capitals; renaming the field is harmless, but changing this
     * annotation string would leave the id null after parsing.
     */
    @SerializedName("ID")
    private String _Id;
    /**
     * Latitude and longitude are primitive doubles, so a missing key leaves 0.0 rather than null,
     * and hasValidLocation then rejects the record.
     */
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
    @SerializedName("PlannedEndDate")
    private String _PlannedEndDate;
    @SerializedName("Reported")
    private String _Reported;
    @SerializedName("Roadway")
    private String _Roadway;
    @SerializedName("Name")
    private String _Name;
    /**
     * Filled from a JSON array of strings; it stays null when the key is absent, and equals
     * compares it only when both records have one.
     */
    @SerializedName("Messages")
    private String[] _Messages;
    @SerializedName("Severity")
    private String _Severity;
    @SerializedName("StartDate")
    private String _StartDate;

    /**
     * The no-arg constructor lets Gson create the object before setting fields; until then every
     * String is null and each coordinate is 0.0.
     */
    public MessageSignItem() {
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String id) {
        this._Id = id;
    }

    public String get_CountyName() {
        return _CountyName;
    }

    public void set_CountyName(String countyName) {
        this._CountyName = countyName;
    }

    public double get_Latitude() {
        return _Latitude;
    }

    public void set_Latitude(double latitude) {
        this._Latitude = latitude;
    }

    public double get_Longitude() {
        return _Longitude;
    }

    public void set_Longitude(double longitude) {
        this._Longitude = longitude;
    }

    public String get_Location() {
        return _Location;
    }

    public void set_Location(String location) {
        this._Location = location;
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

    public String get_PlannedEndDate() {
        return _PlannedEndDate;
    }

    public void set_PlannedEndDate(String plannedEndDate) {
        this._PlannedEndDate = plannedEndDate;
    }

    public String get_Reported() {
        return _Reported;
    }

    public void set_Reported(String reported) {
        this._Reported = reported;
    }

    public String get_Roadway() {
        return _Roadway;
    }

    public void set_Roadway(String roadway) {
        this._Roadway = roadway;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String name) {
        this._Name = name;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this record
     * too.
     */
    public String[] get_Messages() {
        return _Messages;
    }

    public void set_Messages(String[] messages) {
        this._Messages = messages;
    }

    public String get_Severity() {
        return _Severity;
    }

    public void set_Severity(String severity) {
        this._Severity = severity;
    }

    public String get_StartDate() {
        return _StartDate;
    }

    public void set_StartDate(String startDate) {
        this._StartDate = startDate;
    }

    /**
     * Identity short-circuits to true, other types give false, and then each check can only
     * reject. LastUpdated, Name and Severity are never examined, so records differing only there
     * count as equal.
     */
    @Override
    public boolean equals(Object other) {
        // check if the argument is a reference to this object
        if (other == this) {
            return true;
        }
        if (!(other instanceof MessageSignItem)) {
            return false;
        }
        // Each text check is skipped when the argument's value is null, but runs when only the
        // receiver's is null. Example: receiver Roadway "I-5", argument null gives a skip;
        // swapped, "I-5".equalsIgnoreCase(null) is false, so the result depends on which record is
        // the receiver.
        MessageSignItem o = (MessageSignItem) other;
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
        // The != comparison treats 0.0 and -0.0 as equal; NaN is unequal to everything, but a
        // record compared with itself already returned true above.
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
        if (o.get_PlannedEndDate() != null) {
            if (!o.get_PlannedEndDate().equalsIgnoreCase(this.get_PlannedEndDate())) {
                return false;
            }
        }
        if (o.get_Reported() != null) {
            if (!o.get_Reported().equalsIgnoreCase(this.get_Reported())) {
                return false;
            }
        }
        if (o.get_Roadway() != null) {
            if (!o.get_Roadway().equalsIgnoreCase(this.get_Roadway())) {
                return false;
            }
        }
        // The lengths must match, and entries are compared case-insensitively only where both are
        // non-null. Example: ["A","b"] against ["a",null] passes, while ["A"] against ["A","B"]
        // fails.
        if (o.get_Messages() != null && this.get_Messages() != null) {
            if (o.get_Messages().length != this.get_Messages().length) {
                return false;
            }else{
                for (int i = 0; i < o.get_Messages().length; i++) {
                    if (o.get_Messages()[i] != null && this.get_Messages()[i] != null) {
                        if (!o.get_Messages()[i].equalsIgnoreCase(this.get_Messages()[i])) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Objects.hash boxes the two coordinates into Doubles. Adding 0.0 turns -0.0 into 0.0, so
     * pairs that != treats as equal get the same hash; changing the coordinates of a record held
     * in a hash set moves it to another bucket.
     */
    @Override
    public int hashCode() {
        return Objects
                .hash(_Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * Check to see if the sign item has a valid location on the map. If its 0.0, 0.0 discard it,
     * if its beyond the long,lat range, discard it
     * @return true if the location is usable on the map
     */
    public boolean hasValidLocation(){
        // Rejects latitude outside [-90, 90], longitude outside [-180, 180], or either coordinate
        // exactly 0.0. Example: (45.5, -122.6) passes, (45.5, 0.0) and (91.0, 10.0) fail.
        return !(this.get_Latitude() < -90 || this.get_Latitude() > 90 || this.get_Longitude() < -180 || this.get_Longitude() > 180 || (this.get_Latitude() == 0.0 || this.get_Longitude() == 0.0));
    }
}
