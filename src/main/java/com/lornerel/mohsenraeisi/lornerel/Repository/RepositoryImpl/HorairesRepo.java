/*
 * Requests the timetable for one station and direction over WebService; the reply goes to the
 * handler passed in.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces.Horaires;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;

public class HorairesRepo implements Horaires {
    @Override
    public void getHorairesByStationAndDestination(String type, String line, String destinationId, String stationId, JsonHttpResponseHandler handler) {
        // Path shape: type/line/stations/stationId?destination=destinationId, with each part
        // joined exactly as given.
        WebService.get(type+"/"+line+"/stations/"+stationId+"?destination="+destinationId, null, handler);
    }
}
