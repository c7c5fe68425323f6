/*
 * Contract for fetching a transport type's lines asynchronously and for finding one line by name
 * in a parsed TransportType.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Models.Line;
import com.lornerel.mohsenraeisi.lornerel.Models.TransportType;

public interface Transport {
    void getTransportTypeByName(String type,JsonHttpResponseHandler handler);
    Line getLineByName(TransportType transportType,String lineName);
}
