/*
 * Requests the stations of a line over WebService; results reach the caller through the handler.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces.Stations;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;

public class StationsRepo implements Stations {
    @Override
    public void getStationsByName(String type, String line, JsonHttpResponseHandler handler) {
        // Path shape: type/line/stations.
        WebService.get(type+"/"+line+"/stations", null, handler);
    }
}
