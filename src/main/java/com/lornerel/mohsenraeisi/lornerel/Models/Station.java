/*
 * Pairs a station id with its name; the empty constructor leaves id at 0 and name null until the
 * setters run.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

public class Station {

    private long id;
    private String name;

    public Station() {
    }

    public Station(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
