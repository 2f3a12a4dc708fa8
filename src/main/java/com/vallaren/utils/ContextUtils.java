/*
 * Stores the application context when Android creates this FileProvider, so getAppContext returns
 * null until that onCreate has run.
 */
package com.vallaren.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.FileProvider;

public class ContextUtils extends FileProvider {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public boolean onCreate() {
        appContext = getContext();
        return super.onCreate();
    }
}
