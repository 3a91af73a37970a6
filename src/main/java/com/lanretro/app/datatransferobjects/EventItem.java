/*
 * Holds one event record as Gson reads it from JSON, with capitalized keys filled straight into
 * the private fields. Alert type, dates, text and location details stay as received strings. The
 * two flags are Boolean objects, so an absent key leaves them null, while the coordinates and
 * DistanceToUserInFeet are doubles that default to 0.0. equals matches on a subset of the fields,
 * and hashCode uses only the fields that equals compares exactly, so equal items hash alike.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EventItem
{

    /**
     * A plain int, so an absent key reads as 0 and cannot be told apart from a real 0. It takes no
     * part in equals.
     */
    @SerializedName("AlertTypeId")
    private int _AlertTypeId;
    @SerializedName("SystemAlertId")
    private String _SystemAlertId;
    @SerializedName("FormattedEventText")
    private String _FormattedEventText;
    @SerializedName("EndDate")
    private String _EndDate;
    /**
     * A boxed Boolean rather than a boolean, so a missing key gives null instead of false; equals
     * and hashCode both see that null.
     */
    @SerializedName("IsEmergency")
    private Boolean _IsEmergency;
    @SerializedName("IsMajorEvent")
    private Boolean _IsMajorEvent;
    @SerializedName("StartDate")
    private String _StartDate;
    @SerializedName("Id")
    private String _Id;
    @SerializedName("AlertType")
    private String _AlertType;
    @SerializedName("Text")
    private String _Text;
    @SerializedName("Source")
    private String _Source;
    @SerializedName("MoreInformationUrl")
    private String _MoreInformationUrl;
    @SerializedName("Latitude")
    private double _Latitude;
    @SerializedName("Longitude")
    private double _Longitude;
    @SerializedName("FormattedString")
    private String _FormattedString;
    @SerializedName("Roadway")
    private String _Roadway;
    @SerializedName("DirectionOfTravel")
    private String _DirectionOfTravel;
    @SerializedName("Location")
    private String _Location;
    @SerializedName("LanesAffected")
    private String _LanesAffected;
    @SerializedName("LastUpdated")
    private String _LastUpdated;
    @SerializedName("Reported")
    private String _Reported;
    /**
     * Gson also fills this from the JSON key of the same name when it is present; otherwise it
     * stays 0.0 until setDistanceToUserInFeet sets it. It takes no part in equals or hashCode.
     */
    @SerializedName("DistanceToUserInFeet")
    private double DistanceToUserInFeet;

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

    public String get_AlertType()
    {
        return _AlertType;
    }

    public void set_AlertType(String alertType)
    {
        _AlertType = alertType;
    }

    public String get_Text()
    {
        return _Text;
    }

    public void set_Text(String text)
    {
        _Text = text;
    }

    public String get_Source()
    {
        return _Source;
    }

    public void set_Source(String source)
    {
        _Source = source;
    }

    public String get_MoreInformationUrl()
    {
        return _MoreInformationUrl;
    }

    public void set_MoreInformationUrl(String moreInformationUrl)
    {
        _MoreInformationUrl = moreInformationUrl;
    }

    public Boolean get_IsEmergency()
    {
        return _IsEmergency;
    }

    public void set_IsEmergency(Boolean isEmergency)
    {
        _IsEmergency = isEmergency;
    }

    public Boolean get_IsMajorEvent()
    {
        return _IsMajorEvent;
    }

    public void set_IsMajorEvent(Boolean isMajorEvent)
    {
        _IsMajorEvent = isMajorEvent;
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
        return _EndDate;
    }

    public void set_EndDate(String endDate)
    {
        _EndDate = endDate;
    }

    /**
     * Checks id, alert type, coordinates, text, source, link, start date, end date and the two
     * flags, in that order, and returns false at the first mismatch. SystemAlertId, AlertTypeId,
     * the formatted fields, roadway, direction, location, lanes, last updated, reported and
     * distance are not compared. Strings are compared ignoring case and are skipped when null on
     * obj, so a null text field on obj never causes a mismatch.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (obj instanceof EventItem) {
            EventItem eventItem = (EventItem)obj;
            if (eventItem.get_Id() != null && !eventItem.get_Id().equalsIgnoreCase(get_Id())) return false;
            if (eventItem.get_AlertType() != null && !eventItem.get_AlertType().equalsIgnoreCase(get_AlertType())) return false;
            // Coordinates must match exactly; a difference in the last digit is enough to make the
            // items unequal.
            if (eventItem.get_Latitude() != get_Latitude()) return false;
            if (eventItem.get_Longitude() != get_Longitude()) return false;
            if (eventItem.get_Text() != null && !eventItem.get_Text().equalsIgnoreCase(get_Text())) return false;
            if (eventItem.get_Source() != null && !eventItem.get_Source().equalsIgnoreCase(get_Source())) return false;
            if (eventItem.get_MoreInformationUrl() != null && !eventItem.get_MoreInformationUrl().equalsIgnoreCase(get_MoreInformationUrl())) return false;
            if (eventItem.get_StartDate() != null && !eventItem.get_StartDate().equalsIgnoreCase(get_StartDate())) return false;
            if (eventItem.get_EndDate() != null && !eventItem.get_EndDate().equalsIgnoreCase(get_EndDate())) return false;
            // The flags are compared as references with !=, so null matches only null and a set
            // flag never matches null.
            if (eventItem.get_IsEmergency() != get_IsEmergency()) return false;
            if (eventItem.get_IsMajorEvent() != get_IsMajorEvent()) return false;
            return true;
        }
        return false;
    }

    /**
     * Hashes only the two flags and the coordinates, the fields that equals compares exactly.
     */
    @Override
    public int hashCode()
    {

        // Objects.hash hashes a null flag as 0, so items without flags still hash. The + 0.0 maps
        // -0.0 to 0.0 so the hash agrees with the exact coordinate check in equals.
        return Objects.hash(_IsEmergency, _IsMajorEvent,
                _Latitude + 0.0, _Longitude + 0.0);
    }

    public String get_SystemAlertId()
    {
        return _SystemAlertId;
    }

    public void set_SystemAlertId(String _systemAlertId)
    {
        this._SystemAlertId = _systemAlertId;
    }

    public String get_FormattedEventText()
    {
        return _FormattedEventText;
    }

    public void set_FormattedEventText(String _formattedEventText)
    {
        this._FormattedEventText = _formattedEventText;
    }

    public int get_AlertTypeId()
    {
        return _AlertTypeId;
    }

    public void set_AlertTypeId(int alertTypeId)
    {
        this._AlertTypeId = alertTypeId;
    }

    public String get_Roadway() { return _Roadway; }

    public void set_Roadway(String _roadway)
    {
        this._Roadway = _roadway;
    }

    public String get_DirectionOfTravel()
    {
        return _DirectionOfTravel;
    }

    public void set_DirectionOfTravel(String _directionOfTravel)
    {
        this._DirectionOfTravel = _directionOfTravel;
    }

    public String get_Location()
    {
        return _Location;
    }

    public void set_Location(String _location)
    {
        this._Location = _location;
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

    public String get_Reported()
    {
        return _Reported;
    }

    public void set_Reported(String _reported)
    {
        this._Reported = _reported;
    }

    /**
     * Returns only what was stored; the class holds no user position and computes no distance
     * itself.
     */
    public double getDistanceToUserInFeet(){
        return DistanceToUserInFeet;
    }

    public void  setDistanceToUserInFeet(double distanceToUser){
        DistanceToUserInFeet = distanceToUser;
    }

    public String  get_FormattedString(){
        return _FormattedString;
    }

    public void set_FormattedString(String formattedString){
        _FormattedString = formattedString;
    }
}
