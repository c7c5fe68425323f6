/*
 * Plain holder for one departures board: line, type, destination, station and the schedule rows,
 * set and read through accessors with no checks.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

import java.util.ArrayList;

/**
 * Next departures at one station towards one destination. The schedule list starts empty.
 */
public class Horaire {

    private String line;
    private String type;
    private Destination destination;
    private Station station;
    /**
     * Starts empty, so reading it before any setter call gives no null; the getter returns this
     * list itself and setSchedules keeps the caller's list, so changes made through either side
     * are shared.
     */
    private ArrayList<Schedule> schedules = new ArrayList<>();

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public ArrayList<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<Schedule> schedules) {
        this.schedules = schedules;
    }
}
