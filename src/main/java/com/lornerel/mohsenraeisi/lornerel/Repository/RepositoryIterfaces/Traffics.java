/*
 * Contract for fetching the traffic status of a line through a handler.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces;

import com.loopj.android.http.JsonHttpResponseHandler;

public interface Traffics {
    void getTrafficByName(String type, String line, JsonHttpResponseHandler handler);
}
