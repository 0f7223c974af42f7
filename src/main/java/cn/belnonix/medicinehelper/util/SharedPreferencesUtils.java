/*
 * Saves and loads strings in one private preferences file, named by NAME and used by both methods.
 */
package cn.belnonix.medicinehelper.util;

import android.content.Context;

/**
 * 本地键值存储，未保存的键读作 ""
 */
public class SharedPreferencesUtils {

    private static final String NAME = "medicinehelper";

    public static void put(String key, String value, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(String key, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
