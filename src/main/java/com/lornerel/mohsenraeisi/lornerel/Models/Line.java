package com.lornerel.mohsenraeisi.lornerel.Models;

import android.content.Context;

import com.lornerel.mohsenraeisi.lornerel.Utils.Strings;

import java.util.ArrayList;

/**
 * A line of one transport type, with its destinations and stations. The lists start empty.
 */
public class Line {

    private String name;
    private String type;
    private ArrayList<Destination> destinations = new ArrayList<>();
    private ArrayList<Station> stations = new ArrayList<>();

    public Line() {
    }

    /**
     * Type and name come from the image's entry name, e.g. "m_14" gives metros 14.
     */
    public Line(Context context, int imageResId) {
        String imageName = context.getResources().getResourceEntryName(imageResId);
        this.type = Strings.getTypeByImageName(imageName);
        this.name = Strings.getLineNameByImageName(imageName);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Destination> getDestinations() {
        return destinations;
    }

    public void setDestinations(ArrayList<Destination> destinations) {
        this.destinations = destinations;
    }

    public ArrayList<Station> getStations() {
        return stations;
    }

    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }
}
