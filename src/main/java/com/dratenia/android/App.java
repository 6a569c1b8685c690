package com.dratenia.android;

import android.app.Application;

import cn.leancloud.AVOSCloud;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // LeanCloud's server is a setting that points at this machine, like the app's base URL.
        String server = System.getProperty("dratenia.api.url", "http://127.0.0.1:8080/");
        AVOSCloud.initialize(this, getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                server.substring(0, server.length() - 1));
    }

    public String getPackage() {
        return getPackageName();
    }
}
