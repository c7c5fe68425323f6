/*
 * App-wide mutable statics: a preferences name, and a density that starts at 0.
 */
package com.lornerel.mohsenraeisi.lornerel.Commun;

public class Constants {

    public static String MY_PREFS_NAME = "params";
    public static float density = 0;
}
