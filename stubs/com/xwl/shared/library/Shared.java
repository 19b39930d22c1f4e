// Stand-in for the Shared preferences library: values go to the app's SharedPreferences.
package com.xwl.shared.library;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {
    /** The key given at start. */
    public static String encryptionKey;
    private final SharedPreferences preferences;

    private Shared(Context context) {
        preferences = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    public static void initEncryptionKey(Context context, String key) {
        encryptionKey = key;
    }

    public static Shared with(Context context) {
        return new Shared(context);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
