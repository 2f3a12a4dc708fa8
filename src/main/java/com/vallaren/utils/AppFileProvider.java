package com.vallaren.utils;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * The app's file provider: the files it shares with other apps (shares, installs, crops, documents) are
 * handed out under this authority.
 */
public class AppFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static String getAuthorities(Context context) {
        return getAuthority(context);
    }
}
