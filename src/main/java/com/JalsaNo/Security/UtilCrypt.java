package com.JalsaNo.Security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps what Crypt needs between runs in the app's private preferences: the device's own AES key,
 * made once at random, and the last text Crypt encrypted.
 */
public class UtilCrypt {
    private static final String PREFS = "kiosk_crypt";
    private static final String KEY = "key";
    private static final String DATA = "data";

    static synchronized SecretKey getKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        byte[] key;
        if (stored == null) {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            prefs.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }

    static void setData(Context context, String encrypted) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(DATA, encrypted).apply();
    }

    /** The text last encrypted by Crypt.startEncrypt, Base64 of IV and AES-GCM cipher text. */
    public static String getData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(DATA, "");
    }
}
