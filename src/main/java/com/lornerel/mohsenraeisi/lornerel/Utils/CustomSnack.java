/*
 * Shows a long-duration Snackbar with white text and a background colour chosen by a state code.
 */
package com.lornerel.mohsenraeisi.lornerel.Utils;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.R;

public class CustomSnack {



    /**
     * idRessource is a string resource id; state 0 gives green, 1 red and 2 orange, and any other
     * value keeps the Snackbar's default background.
     */
    public static void ShowSnack(View view, int idRessource, int state) {

        Snackbar snackbar=Snackbar.make(view,idRessource, Snackbar.LENGTH_LONG);
        // The message view is found by the support library's snackbar_text id so its text colour
        // can be changed.
        TextView tv = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        tv.setTextColor(App.getInstance().getResources().getColor(R.color.md_white_1000));
        View layout = snackbar.getView();
        if (state == 0) {
            layout.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.md_light_green_800));
        } else if (state == 1) {
            layout.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.md_red_900));
        }
        else if (state == 2) {
            layout.setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.md_orange_800));
        }  snackbar.show();

    }
}
