/*
 * Requests the traffic status of one line; the reply goes to the handler passed in.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces.Traffics;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;

public class TrafficsRepo implements Traffics {
    @Override
    public void getTrafficByName(String type, String line, JsonHttpResponseHandler handler) {
        // Unlike the other requests, the path starts with a fixed segment: traffic/type/line.
        WebService.get("traffic/"+type+"/"+line, null, handler);
    }
}
