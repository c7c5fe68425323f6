/*
 * Contract for fetching the stations of a line, answered through a handler.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces;

import com.loopj.android.http.JsonHttpResponseHandler;

public interface Stations {
    void getStationsByName(String type, String line, JsonHttpResponseHandler handler);
}
