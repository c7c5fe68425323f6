/*
 * Static helpers that turn transit data strings into app values: they classify and name lines from
 * image names, find a bus-line drawable by scanning all drawables through reflection, parse
 * waiting times, filter and reverse schedule lists, and build the arrival notification text. The
 * methods share no state, but getResourceIdByName relies on getAllDrawables and on the App
 * instance's resources.
 */
package com.lornerel.mohsenraeisi.lornerel.Utils;

import android.util.Log;

import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.Models.Horaire;
import com.lornerel.mohsenraeisi.lornerel.Models.Schedule;
import com.lornerel.mohsenraeisi.lornerel.R;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Strings {

    /**
     * Tests run in order and the first match wins, so a name containing "m" is metros even if it
     * also holds "t"; null is returned when nothing matches.
     */
    public static String getTypeByImageName(String image_name) {

        String type = null;
        if (image_name.contains("m"))
            type = "metros";
        else if (image_name.contains("t"))
            type = "Tramways";
        else if (image_name.contains("rer"))
            type = "rers";

        return type;


    }

    /**
     * Reads each public static field of R.drawable by reflection; a field whose read throws leaves
     * 0 in its slot.
     */
    public static int[] getAllDrawables() {
        Field[] idFields = R.drawable.class.getFields();
        int[] resArray = new int[idFields.length];
        for(int i = 0; i < idFields.length; i++){
            try {
                resArray[i] = idFields[i].getInt(null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return resArray;
    }

    /**
     * Returns the first drawable, in reflection field order, whose entry name contains both
     * "linebus_" and "_" plus imageName, e.g. "38" matches "linebus_38"; 0 means no match.
     */
    public static int getResourceIdByName(String imageName) {

        int image_id = 0;
        int[] drawables = getAllDrawables();
        for (int i = 0; i < drawables.length; i++) {
            String img_name = App.getInstance().getResources().getResourceEntryName(drawables[i]);

            if (img_name.contains("linebus_") && img_name.contains(("_" + imageName))) {
                image_id = drawables[i];
                break;
            }

        }
        return image_id;
    }

    /**
     * Strips "mn" and spaces before parsing, so "5 mn" gives 5; any other text makes parseInt
     * throw NumberFormatException.
     */
    public static int removeMin(String waitingTime){

        return Integer.parseInt(waitingTime.replace("mn","").replace(" ",""));
    }
    /**
     * Parses "HH:MM", dropping anything after the first space in the minute part, and returns the
     * absolute minute gap to the current time.
     */
    public static int calculateDiffMin(String str_wait) throws ParseException {

        String[] splitStr = str_wait.split(":");

        int hour = Integer.parseInt(splitStr[0].trim());
        int min;

        if (splitStr[1].contains(" ")){
            min = Integer.parseInt(splitStr[1].substring(0, splitStr[1].indexOf(" ")).trim());
        }
        else{
            min = Integer.parseInt(splitStr[1].trim());
        }

        Calendar rightNow = Calendar.getInstance();
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
        int currentMin = rightNow.get(Calendar.MINUTE);

        int diffMin;

        // Within the same hour the gap is the plain minute difference, so "10:05" at 10:20 gives
        // 15; otherwise "15:10" at 13:50 gives (15-13+36)%24-12 = 2 hours, then 120 + (10-50) =
        // 80.
        if(hour==currentHour)
            diffMin = Math.abs(min - currentMin);
        else {
            // Hours are compared on the 24-hour circle, so "00:05" at 23:50 gives 15.
            diffMin = Math.abs((60 * ((hour - currentHour + 36) % 24 - 12)) + (min - currentMin));
        }

        Log.e("diff", " " + diffMin);

        return diffMin;
    }


    /**
     * i indexes horaire's schedule list to pick the destination; time is inserted as given.
     */
    public static String getNotificationMessage(Horaire horaire, int i, int time) {

        String message = "Passage à l\'arrêt " +
                horaire.getStation().getName() + " ,direction " +
                horaire.getSchedules().get(i).getDestination() + " dans " + time + " minute(s)";


        return message;
    }

    public static String getLineNameByImageName(String img_line) {

        return img_line.replace("m_", "").replace("rer_", "").replace("t_", "").toUpperCase();
    }

    /**
     * Builds a new list in input order, keeping only schedules whose waiting time lacks, ignoring
     * case, "indisp", "termin" and "....".
     */
    public static ArrayList<Schedule> verifyHorair(ArrayList<Schedule> horaires) {

        ArrayList<Schedule> kept = new ArrayList<>();
        int len = horaires.size();

        for (int i = 0; i < len; i++) {

            Schedule schedule = horaires.get(i);

            if (!schedule.getWaitingTime().toLowerCase().contains("indisp") &&
                    !schedule.getWaitingTime().toLowerCase().contains("termin") &&
                    !schedule.getWaitingTime().toLowerCase().contains("....")

                    ) {


                kept.add(schedule);
            }


        }

        return kept;

    }


    /**
     * Returns a new list in reverse order, leaving the input list as it was.
     */
    public static <T> List<T> reverse(List<T> list){

       int i = 0, length= list.size();

        List<T> reversed = new ArrayList<T>(length);

        for (i = length -1; i >=0; i--) {

            reversed.add(list.get(i));

        }

        return reversed;

    }
}
