/*
 * Contract for asynchronous timetable requests, answered through the JsonHttpResponseHandler
 * passed in.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces;

import com.loopj.android.http.JsonHttpResponseHandler;

public interface Horaires {
    void getHorairesByStationAndDestination(String type, String line, String destinationId, String stationId, JsonHttpResponseHandler handler);
}
