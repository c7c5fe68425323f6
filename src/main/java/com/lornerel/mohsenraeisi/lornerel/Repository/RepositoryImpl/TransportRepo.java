/*
 * Fetches a transport type's lines over WebService, and looks up a line by name within a
 * TransportType that has already been parsed.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Models.Line;
import com.lornerel.mohsenraeisi.lornerel.Models.TransportType;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces.Transport;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;

public class TransportRepo implements Transport {
    @Override
    public void getTransportTypeByName(String type, JsonHttpResponseHandler handler) {
        // The request path is only the type string.
        WebService.get(type, null, handler);
    }

    @Override
    public Line getLineByName(TransportType transportType, String lineName) {
        Line line = null;
        // Linear scan that returns the first line whose name matches ignoring case, so "a" finds
        // "A"; returns null when none match.
        for (int i = 0; i < transportType.getLines().size(); i++) {
            line = transportType.getLines().get(i);
            if (line.getName().equalsIgnoreCase(lineName)) {

                return line;

            }
        }
        return null;
    }
}
