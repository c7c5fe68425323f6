/*
 * Stores and reads string values in the app's private preferences file named by
 * Constants.MY_PREFS_NAME, through a Context taken from App once when the class loads.
 */
package com.lornerel.mohsenraeisi.lornerel.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.Commun.Constants;

public class ValueSaver {

    private static Context context = App.getInstance();

    public static void saveValue(String myKey, String myValue) {

        SharedPreferences sPrefs = context.getSharedPreferences(Constants.MY_PREFS_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPrefs.edit();
        editor.putString(myKey, myValue); //set the value
        // commit writes synchronously, so the value is stored by the time this method returns.
        editor.commit();//save the value
    }

    public static String getValue(String myKey) {

        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS_NAME, context.MODE_PRIVATE);
        return prefs.getString(myKey, "true");//"true" is the default value.
    }
}
