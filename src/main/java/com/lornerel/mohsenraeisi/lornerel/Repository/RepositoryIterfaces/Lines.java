/*
 * Contract for fetching a line's details by type and name through a handler.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces;

import com.loopj.android.http.JsonHttpResponseHandler;

public interface Lines {
    void getLineByNameAndType(String type, String line, JsonHttpResponseHandler handler);
}
