/*
 * Holds a user's profile as Gson-mapped strings: each JSON key named in SerializedName goes into
 * its field unchecked, and a plain getter and setter pair exposes the field.
 */
package com.lanretro.app.datatransferobjects;

public class UserProfileItem {

    /**
     * Id is a String here, unlike the int ids in the other item classes, so Gson reads a numeric
     * JSON id such as 42 as the text "42".
     */
    @com.google.gson.annotations.SerializedName("Id")
    private String _Id;
    /**
     * Accessors keep the underscore, as in get_Id, so anything that finds properties by bean
     * naming sees those names; Gson itself binds the fields.
     */
    public String get_Id() {
        return _Id;
    }
    public void set_Id(String Id) {
        this._Id = Id;
    }

    @com.google.gson.annotations.SerializedName("FirstName")
    private String _FirstName;
    public String get_FirstName() {
        return _FirstName;
    }
    public void set_FirstName(String FirstName) {
        this._FirstName = FirstName;
    }

    @com.google.gson.annotations.SerializedName("LastName")
    private String _LastName;
    public String get_LastName() {
        return _LastName;
    }
    public void set_LastName(String LastName) {
        this._LastName = LastName;
    }

    @com.google.gson.annotations.SerializedName("Email")
    private String _Email;
    public String get_Email() {
        return _Email;
    }
    public void set_Email(String Email) {
        this._Email = Email;
    }

    @com.google.gson.annotations.SerializedName("Password")
    private String _Password;
    public String get_Password() {
        return _Password;
    }
    public void set_Password(String Password) {
        this._Password = Password;
    }

    @com.google.gson.annotations.SerializedName("MobilePhone")
    private String _MobilePhone;
    public String get_MobilePhone() {
        return _MobilePhone;
    }
    public void set_MobilePhone(String MobilePhone) {
        this._MobilePhone = MobilePhone;
    }
}
