/*
 * Fetches one line of a transport type over WebService, logging the request path first; the JSON
 * reply reaches the caller only through the handler.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces.Lines;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;

public class LinesRepo implements Lines {
    @Override
    public void getLineByNameAndType(String type, String lineName, JsonHttpResponseHandler handler) {
        // The request path, e.g. "metros/1".
        String url= type+"/"+lineName;
        Log.e("webservice ", url);
        WebService.get(url, null, handler);
    }
}
