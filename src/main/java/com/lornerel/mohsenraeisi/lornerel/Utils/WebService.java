/*
 * Sends API requests through one shared AsyncHttpClient: get prefixes the relative url with the
 * api_base_url string, read from the App instance on every call, so App.onCreate must have run
 * before any request.
 */
package com.lornerel.mohsenraeisi.lornerel.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.R;

/**
 * Calls the transit API. The base URL is the api_base_url setting.
 */
public class WebService {

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(App.getInstance().getString(R.string.api_base_url) + url, params, responseHandler);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, a null here, counts as unavailable instead of throwing; otherwise the
        // connected state decides.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
