/*
 * Holds one incident record as Gson reads it from JSON, with capitalized keys filled straight into
 * the private fields. Every value except the coordinates stays as received text, including
 * severity and the dates. The end-date accessors read and write the field filled from
 * PlannedEndDate. equals compares most fields ignoring case, hashCode uses just the coordinates,
 * and hasValidLocation screens out positions that are out of range or zero.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class IncidentItem
{

    @SerializedName("ID")
    private String _Id;
    @SerializedName("LanesAffected")
    private String _LanesAffected;
    @SerializedName("CountyName")
    private String _CountyName;
    @SerializedName("Description")
    private String _Description;
    @SerializedName("DirectionOfTravel")
    private String _DirectionOfTravel;
    /**
     * Defaults to 0.0 when the key is missing, and hasValidLocation treats that as having no
     * location.
     */
    @SerializedName("Latitude")
    private double _Latitude;
    @SerializedName("Longitude")
    private double _Longitude;
    @SerializedName("StartDate")
    private String _StartDate;
    @SerializedName("Location")
    private String _Location;
    /**
     * Read and written through get_EndDate and set_EndDate; no accessors are named after this
     * field.
     */
    @SerializedName("PlannedEndDate")
    private String _PlannedEndDate;
    @SerializedName("LastUpdated")
    private String _LastUpdated;
    @SerializedName("Reported")
    private String _Reported;
    @SerializedName("RoadwayName")
    private String _RoadwayName;
    @SerializedName("Severity")
    private String _Severity;
    @SerializedName("FormattedString")
    private String _FormattedString;

    public String get_Id()
    {
        return _Id;
    }

    public void set_Id(String id)
    {
        _Id = id;
    }

    public double get_Latitude()
    {
        return _Latitude;
    }

    public void set_Latitude(double latitude)
    {
        _Latitude = latitude;
    }

    public double get_Longitude()
    {
        return _Longitude;
    }

    public void set_Longitude(double longitude)
    {
        _Longitude = longitude;
    }

    public String get_StartDate()
    {
        return _StartDate;
    }

    public void set_StartDate(String startDate)
    {
        _StartDate = startDate;
    }

    public String get_EndDate()
    {
        return _PlannedEndDate;
    }

    public void set_EndDate(String endDate)
    {
        _PlannedEndDate = endDate;
    }

    public String get_CountyName()
    {
        return _CountyName;
    }

    public void set_CountyName(String _countyName)
    {
        this._CountyName = _countyName;
    }

    public String get_DirectionOfTravel()
    {
        return _DirectionOfTravel;
    }

    public void set_DirectionOfTravel(String _directionOfTravel)
    {
        this._DirectionOfTravel = _directionOfTravel;
    }

    public String get_Description()
    {
        return _Description;
    }

    public void set_Description(String _description)
    {
        this._Description = _description;
    }

    public String get_LanesAffected()
    {
        return _LanesAffected;
    }

    public void set_LanesAffected(String _lanesAffected)
    {
        this._LanesAffected = _lanesAffected;
    }

    public String get_LastUpdated()
    {
        return _LastUpdated;
    }

    public void set_LastUpdated(String _lastUpdated)
    {
        this._LastUpdated = _lastUpdated;
    }

    public String get_Location()
    {
        return _Location;
    }

    public void set_Location(String _location)
    {
        this._Location = _location;
    }

    public String get_Reported()
    {
        return _Reported;
    }

    public void set_Reported(String _reported)
    {
        this._Reported = _reported;
    }

    public String get_RoadwayName()
    {
        return _RoadwayName;
    }

    public void set_RoadwayName(String _roadwayName)
    {
        this._RoadwayName = _roadwayName;
    }

    public String get_Severity()
    {
        return _Severity;
    }

    public void set_Severity(String _severity)
    {
        this._Severity = _severity;
    }

    public String get_FormattedString()
    {
        return _FormattedString;
    }

    public void set_FormattedString(String _formattedString)
    {
        this._FormattedString = _formattedString;
    }

    /**
     * Returns false at the first differing field among id, county, description, direction, lanes,
     * location, coordinates, start date, planned end date, reported time, roadway and formatted
     * string; LastUpdated and Severity are not compared. Text is compared ignoring case and a null
     * field on obj is skipped. A null here against a non-null value on obj fails, since
     * equalsIgnoreCase(null) is false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (obj instanceof IncidentItem) {
            IncidentItem incidentItem = (IncidentItem)obj;
            if (incidentItem.get_Id() != null && !incidentItem.get_Id().equalsIgnoreCase(get_Id())) return false;
            if (incidentItem.get_CountyName() != null && !incidentItem.get_CountyName().equalsIgnoreCase(get_CountyName())) return false;
            if (incidentItem.get_Description() != null && !incidentItem.get_Description().equalsIgnoreCase(get_Description())) return false;
            if (incidentItem.get_DirectionOfTravel() != null && !incidentItem.get_DirectionOfTravel().equalsIgnoreCase(get_DirectionOfTravel())) return false;
            if (incidentItem.get_LanesAffected() != null && !incidentItem.get_LanesAffected().equalsIgnoreCase(get_LanesAffected())) return false;
            if (incidentItem.get_Location() != null && !incidentItem.get_Location().equalsIgnoreCase(get_Location())) return false;
            // Coordinates are compared exactly, with no tolerance, so 42.7300001 and 42.73 count
            // as different.
            if (incidentItem.get_Latitude() != get_Latitude()) return false;
            if (incidentItem.get_Longitude() != get_Longitude()) return false;
            if (incidentItem.get_StartDate() != null && !incidentItem.get_StartDate().equalsIgnoreCase(get_StartDate())) return false;
            // get_EndDate returns the PlannedEndDate value, so this line compares planned end
            // dates.
            if (incidentItem.get_EndDate() != null && !incidentItem.get_EndDate().equalsIgnoreCase(get_EndDate())) return false;
            if (incidentItem.get_Reported() != null && !incidentItem.get_Reported().equalsIgnoreCase(get_Reported())) return false;
            if (incidentItem.get_RoadwayName() != null && !incidentItem.get_RoadwayName().equalsIgnoreCase(get_RoadwayName())) return false;
            if (incidentItem.get_FormattedString() != null && !incidentItem.get_FormattedString().equalsIgnoreCase(get_FormattedString())) return false;
            return true;
        }
        return false;
    }

    /**
     * Hashes only the coordinates, because equals ignores case and skips null strings. Adding 0.0
     * turns -0.0 into 0.0, which equals treats as the same value.
     */
    @Override
    public int hashCode()
    {

        return Objects.hash(_Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * Requires a latitude within -90..90 and a longitude within -180..180, bounds included, and
     * rejects a zero in either one. For example, (-91.0, 10.0) fails the latitude range, (42.73,
     * 0.0) fails the zero check, and (42.73, -84.55) passes.
     */
    public boolean hasValidLocation()
    {
        if (get_Latitude() < -90 || get_Latitude() > 90) return false;
        if (get_Longitude() < -180 || get_Longitude() > 180) return false;
        if (get_Latitude() == 0 || get_Longitude() == 0) return false;
        return true;
    }

}
