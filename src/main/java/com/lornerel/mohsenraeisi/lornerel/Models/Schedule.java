/*
 * Plain holder for one departure row, with destination and waiting time both kept as text.
 * FavoritCardExpand checks the waiting time for "mn" or ":" to decide whether a reminder can be
 * set.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

public class Schedule {

    private String destination;
    private String waitingTime;

    public Schedule(){

    }

    public Schedule(String destination, String waitingTime) {
        this.destination = destination;
        this.waitingTime = waitingTime;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }
}
