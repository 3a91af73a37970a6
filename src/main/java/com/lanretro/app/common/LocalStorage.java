/*
 * Wraps files in the app's private files directory. JSON arrays and objects are written as their
 * text form and read back by loading the whole file. A small key-value preference store in
 * myprefs.json sits on top of these helpers. Read helpers turn a missing or unreadable file into
 * an empty string, an empty array or null instead of throwing, and writers replace the whole file
 * each time.
 */
package com.lanretro.app.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class LocalStorage {
    public static void savePreferencesValue(Context context, String property, String value) {
        try {
            String filename = "myprefs.json";
            // A missing or invalid prefs file reads as null, so the first save starts a fresh
            // object. Each save rewrites the whole file with every key.
            JSONObject settings = ReadJsonObjectFromFile(context, filename);

            if(settings == null) {
                settings = new JSONObject();
            }

            settings.put(property, value);

            WriteJsonObjectToFile(context, filename, settings);
        } catch (Exception preferencesSaveValueException) {
            Timber.e(preferencesSaveValueException, "savePreferencesValue: Failed to save preference value");
        }
    }

    public static String getPreferencesValue(Context context, String property) {
        try {
            String filename = "myprefs.json";
            JSONObject settings = ReadJsonObjectFromFile(context, filename);

            if(settings == null) {
                // Callers cannot tell a missing file, a missing key and a stored empty string
                // apart, since all three return an empty string.
                return "";
            } else if(!settings.has(property)) {
                Timber.w("getPreferencesValue: Failed to read preference value for key %s", property);
                // A key that is asked for but absent gets stored with an empty value, so this read
                // also writes the file.
                savePreferencesValue(context, property, "");
                return "";
            } else {
                return settings.getString(property);
            }

        } catch (Exception preferencesReadValueException) {
            Timber.e(preferencesReadValueException, "getPreferencesValue: Failed to read preference value");
        }

        return "";
    }


    public static void WriteJsonArrayToFile(Context context, String filename, JSONArray incidents) {
        // MODE_PRIVATE truncates the file, so the array fully replaces earlier contents.
        try (FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fileOutputStream.write(LocalStorage.objectToByteArray(incidents));
        } catch (IOException fileException) {
            Timber.e(fileException, "WriteJsonArrayToFile: Error writing to file %s", filename);
        } catch (Exception fileWriteException) {
            // This second catch covers failures outside I/O, such as a null array reaching
            // objectToByteArray.
            Timber.e(fileWriteException, "WriteJsonArrayToFile: Unexpected error writing to file %s", filename);
        }
    }


    public static JSONArray ReadJsonArrayFromFile(Context context, String filename) {
        try {
            String fileContents = LocalStorage.readFromFile(context, filename);
            // readFromFile returns an empty string for a missing file. JSONArray rejects that, and
            // the catch below turns it into an empty array.
            return new JSONArray(fileContents);

        } catch (Exception e) {
            // The file does not exist or some other error occurred so return an empty array
            JSONArray emptyArray = new JSONArray();
            return emptyArray;
        }
    }


    public static JSONObject ReadJsonObjectFromFile(Context context, String filename) {
        try {
            String fileContents = LocalStorage.readFromFile(context, filename);
            // Unlike the array reader, a failure here yields null, which savePreferencesValue
            // checks for.
            return new JSONObject(fileContents);

        } catch (Exception e) {
            return null;
        }
    }


    public static void WriteJsonObjectToFile(Context context, String filename, JSONObject jsonObject) {
        try (FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fileOutputStream.write(LocalStorage.objectToByteArray(jsonObject));
        } catch (Exception e) {
        }
    }


    public static void renameFile(Context context, String currentFilename, String newFilename) {
        File currentFile = new File(context.getFilesDir(), currentFilename);

        if (currentFile.exists()) {
            File newFile = new File(context.getFilesDir(), newFilename);

            // The target is deleted first so the rename replaces an older copy. If the source file
            // is missing, nothing changes.
            if (newFile.exists())
                deleteFile(context, newFilename);

            boolean fileRenamed = currentFile.renameTo(newFile);

            if(!fileRenamed)
                Timber.e("Unable to rename the file %s to %s", currentFilename, newFilename);
        }
    }


    public static void deleteFile(Context context, String filename) {
        File file = new File(context.getFilesDir(), filename);

        // Delete the file if it exists
        if (file.exists() && !file.delete())
            Timber.e("Unable to delete the file: %s", filename);
    }

    public static boolean fileExists(Context context, String filename) {
        File file = new File(context.getFilesDir(), filename);

        if (file.exists()) {
            return  true;
        }else{
            return false;
        }
    }

    public static Date fileDateTime(Context context, String filename) {
        File file = new File(context.getFilesDir(), filename);

        // Return the file date if it exists, otherwise it returns null
        if (file.exists()) {
            // lastModified is milliseconds since the epoch, which the Date constructor takes
            // directly.
            return new java.util.Date(file.lastModified());
        } else {
            return null;
        }
    }

    public static String readFromFile(Context context, String filename) {

        File file = new File(context.getFilesDir(), filename);

        // A missing file returns an empty string before any stream is opened.
        if(!file.exists()) {
            return "";
        }

        String ret = "";

        InputStream inputStream = null;
        try {
            inputStream = context.openFileInput(filename);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();

                // readLine drops line terminators and the lines are joined with no separator, so
                // multi-line text comes back as one line; JSON text still parses.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            // Do nothing
        } catch (IOException e) {
            // Do nothing
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close(); // Always clean up and close the input stream
                } catch (IOException e) {
                    Timber.e(e, "readFromFile error");
                }
            }
        }

        return ret;
    }


    private static byte[] objectToByteArray(Object objectToConvert){
        // toString gives the JSON text, and getBytes uses the platform default charset.
        return objectToConvert.toString().getBytes();
    }
}
