package com.JalsaNo.Security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key and payload store for Crypt. The AES key is made once per installation with a secure random
 * source and kept in the app's private preferences; the last encrypted payload is kept beside it
 * until the caller writes it to its file.
 */
public final class UtilCrypt {
    static final String PREFS = "kiosk_crypt";
    static final String KEY_SECRET = "secret";
    static final String KEY_DATA = "data";

    private UtilCrypt() {
    }

    static synchronized SecretKey getKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_SECRET, null);
        byte[] raw;
        if (stored == null) {
            raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            prefs.edit().putString(KEY_SECRET, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    static void setData(Context context, String data) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DATA, data).commit();
    }

    /** The payload of the last Crypt.startEncrypt call (Base64 of IV + AES/GCM cipher text). */
    public static String getData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DATA, "");
    }
}
