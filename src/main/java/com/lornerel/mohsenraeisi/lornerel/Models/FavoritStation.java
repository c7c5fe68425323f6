/*
 * Realm-stored favourite holding station and direction names and ids, a line image resource, a
 * transport type and line, a request name, a number and a creation date. id is the Realm primary
 * key, so it must be unique across stored favourites. The card classes read type and line for
 * network requests, the ids for schedule lookups, and the names and image for display.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class FavoritStation  extends RealmObject{

    @PrimaryKey
    private String id;


    /**
     * Neither num nor dateCreat is set by either constructor, so they keep their defaults until
     * their setters are called.
     */
    private int num;
    private Date dateCreat;


    public Date getDateCreat() {
        return dateCreat;
    }

    public void setDateCreat(Date dateCreat) {
        this.dateCreat = dateCreat;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    private String type;
    private String line;


    private String stationName;

    private String directionName;
    /**
     * Android drawable resource id, passed as-is to ImageView.setImageResource.
     */
    private int lineImageid;
    /**
     * stationId and destinationId are sent as decimal strings in the schedule request.
     */
    private long stationId;
    private long destinationId;
    private String requestName;


    /**
     * Realm requires a public no-argument constructor on its model classes.
     */
    public FavoritStation() {
    }

    /**
     * Leaves type, line, num and dateCreat at their defaults. type and line must be set before any
     * traffic or schedule request, since those requests pass them on.
     */
    public FavoritStation(String id, String stationName, String directionName, int lineImageid, long stationId, long destinationId, String requestName) {
        this.id = id;
        this.stationName = stationName;
        this.directionName = directionName;
        this.lineImageid = lineImageid;
        this.stationId = stationId;
        this.destinationId = destinationId;
        this.requestName = requestName;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String name) {
        this.stationName = name;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public int getLineImageid() {
        return lineImageid;
    }

    public void setLineImageid(int lineImageid) {
        this.lineImageid = lineImageid;
    }

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }
}
