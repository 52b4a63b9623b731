/*
 * Wraps one private preferences file named after the app's package. The typed getters return a
 * default for unset keys (empty string, false or 0), and each savePreferences overload writes one
 * value. isOnline reports whether any network is connected or connecting.
 */
package com.welnetro.earnopay.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's shared preferences, with the defaults the screens expect for unset keys, and the
 * network check made before each server call.
 */
public class SecurePreferences {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static String getStringPreference(Context context, String key) {
        // Reading a key stored with another type throws a ClassCastException.
        return get(context).getString(key, "");
    }

    public static boolean getBooleanPreference(Context context, String key) {
        return get(context).getBoolean(key, false);
    }

    public static int getIntegerPreference(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    /**
     * apply writes to disk in the background, but the new value is readable through get at once.
     */
    public static void savePreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreferences(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
