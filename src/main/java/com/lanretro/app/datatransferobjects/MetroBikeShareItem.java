/*
 * Holds one bike-share kiosk record that Gson fills from JSON, with the @SerializedName
 * annotations tying each field to a key of the same spelling. The class only stores values: there
 * is no validation, no location check and no equals or hashCode, so two instances compare by
 * identity. Counts are primitive ints, so a key missing from the JSON leaves 0 rather than null.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class MetroBikeShareItem {
    /**
     * The kiosk id is held as an int, unlike the String ids of the other records in this package.
     */
    @SerializedName("KioskId")
    private int KioskId;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Street")
    private String Street;
    @SerializedName("City")
    private String City;
    @SerializedName("ZipCode")
    private String ZipCode;
    /**
     * No range or zero check is made here, so a missing coordinate comes back from the getter as
     * 0.0.
     */
    @SerializedName("Latitude")
    private double Latitude;
    @SerializedName("Longitude")
    private double Longitude;
    @SerializedName("OpenTime")
    private String OpenTime;
    @SerializedName("CloseTime")
    private String CloseTime;
    /**
     * The code keeps no relation between TotalDocks, BikesAvailable and DocksAvailable, or between
     * BikesAvailable and the smart, classic and electric counts; each value is stored exactly as
     * received.
     */
    @SerializedName("TotalDocks")
    private int TotalDocks;
    @SerializedName("BikesAvailable")
    private int BikesAvailable;
    @SerializedName("SmartBikesAvailable")
    private int SmartBikesAvailable;
    @SerializedName("ClassicBikesAvailable")
    private int ClassicBikesAvailable;
    @SerializedName("ElectricBikesAvailable")
    private int ElectricBikesAvailable;
    @SerializedName("DocksAvailable")
    private int DocksAvailable;

    /**
     * Gson can build the object through this constructor, and it leaves every count at 0 and every
     * String null until set.
     */
    public MetroBikeShareItem() {
    }

    public int getKioskId() {
        return KioskId;
    }

    public void setKioskId(int kioskId) {
        KioskId = kioskId;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public int getBikesAvailable() {
        return BikesAvailable;
    }

    public void setBikesAvailable(int bikesAvailable) {
        BikesAvailable = bikesAvailable;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public int getDocksAvailable() {
        return DocksAvailable;
    }

    public void setDocksAvailable(int docksAvailable) {
        DocksAvailable = docksAvailable;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public int getTotalDocks() {
        return TotalDocks;
    }

    public void setTotalDocks(int totalDocks) {
        TotalDocks = totalDocks;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public int getClassicBikesAvailable() {
        return ClassicBikesAvailable;
    }

    public void setClassicBikesAvailable(int classicBikesAvailable) {
        ClassicBikesAvailable = classicBikesAvailable;
    }

    public int getSmartBikesAvailable() {
        return SmartBikesAvailable;
    }

    public void setSmartBikesAvailable(int smartBikesAvailable) {
        SmartBikesAvailable = smartBikesAvailable;
    }

    public int getElectricBikesAvailable() {
        return ElectricBikesAvailable;
    }

    public void setElectricBikesAvailable(int electricBikesAvailable) {
        ElectricBikesAvailable = electricBikesAvailable;
    }
}
