package com.lornerel.mohsenraeisi.lornerel;

import android.app.Application;

/**
 * The application. Its instance is kept for the repositories and utils that need a context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
