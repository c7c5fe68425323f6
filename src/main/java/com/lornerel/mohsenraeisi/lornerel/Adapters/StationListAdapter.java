/*
 * Shows Station names in a list, one freshly inflated station_cell row per position, with names
 * read from the list passed in. A static index shared by all instances picks the row whose
 * background becomes the primary colour. A change to it shows only when rows are next drawn.
 */
package com.lornerel.mohsenraeisi.lornerel.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornerel.mohsenraeisi.lornerel.Models.Station;
import com.lornerel.mohsenraeisi.lornerel.R;

import java.util.List;

public class StationListAdapter extends ArrayAdapter<Station> {

    List<Station> stations ;
    Context context;

    /**
     * Static, so every instance shares it. The value -1 matches no position, so no row is
     * highlighted.
     */
    public static int selectedItem = -1;

    public StationListAdapter(Context context, int resource, List<Station> objects) {
        super(context, resource, objects);
        this.context = context;
        this.stations = objects;
    }


    @Override
    public int getCount() {
        return stations.size();
    }


    @Override
    public Station getItem(int position) {
        return stations.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.station_cell, parent, false);

        TextView textView = (TextView) rowView
                .findViewById(R.id.textView_station_cell);
        RelativeLayout bg = (RelativeLayout) rowView.findViewById(R.id.station_cell_bg);
        textView.setText(stations.get(position).getName());
        // Only the matching position is recoloured. Every other row keeps the layout's background
        // because it is inflated anew each time.
        if(position == selectedItem){
            bg.setBackgroundColor(context.getResources().getColor(R.color.primary));
        }
        return rowView;
    }




}
