package com.lornerel.mohsenraeisi.lornerel.Models;

import java.util.ArrayList;

/**
 * Every line of one transport type. The list starts empty.
 */
public class TransportType {

    private ArrayList<Line> lines = new ArrayList<>();

    public ArrayList<Line> getLines() {
        return lines;
    }

    public void setLines(ArrayList<Line> lines) {
        this.lines = lines;
    }
}
