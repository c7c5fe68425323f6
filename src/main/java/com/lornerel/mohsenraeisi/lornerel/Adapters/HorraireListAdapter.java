/*
 * Renders a list of Schedule entries as rows showing the destination and waiting time, with count
 * and items read straight from the list passed to the constructor. Row 0 keeps the layout's own
 * text size and style. Every later row is shrunk to 13 and given a plain face, so the first
 * departure stands out.
 */
package com.lornerel.mohsenraeisi.lornerel.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornerel.mohsenraeisi.lornerel.Models.Schedule;
import com.lornerel.mohsenraeisi.lornerel.R;

import java.util.List;

public class HorraireListAdapter extends ArrayAdapter<Schedule> {


    /**
     * Count and items are read from this list, so any change made to it is reflected the next time
     * the list view asks.
     */
    List<Schedule> schedules ;
    Context context;

    public static int selectedItem = -1;


    public HorraireListAdapter(Context context, int resource, List<Schedule> objects) {
        super(context, resource, objects);
        this.context = context;
        this.schedules = objects;
        Log.d("adapter","dsd");
    }

    @Override
    public int getCount() {
       // The count comes from the held list rather than from ArrayAdapter's own storage, so both
       // must refer to the same list object.
       return  schedules.size();
    }

    @Override
    public Schedule getItem(int position) {
        return schedules.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row instead of reusing convertView, so styling applied to a
        // later row can never carry over to row 0.
        View rowView = inflater.inflate(R.layout.card_expand_list_cell, parent, false);
        TextView textViewDest = (TextView) rowView
                .findViewById(R.id.textView_train_dest);

        TextView textViewTime = (TextView) rowView
                .findViewById(R.id.textView_train_time);

        textViewDest.setText(schedules.get(position).getDestination());
        textViewTime.setText(schedules.get(position).getWaitingTime());

        // Only rows after the first are restyled. For example, position 0 keeps the layout's size,
        // while position 2 gets 13 sp text, since setTextSize with one argument uses scaled
        // pixels.
        if(position > 0){
            textViewDest.setTextSize(13);
            textViewTime.setTextSize(13);
            textViewDest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textViewTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // This replaces the normal default typeface set on the destination just above, while
            // the time text keeps the normal default.
            textViewDest.setTypeface(Typeface.SANS_SERIF);
        }



        return rowView;
    }


}
