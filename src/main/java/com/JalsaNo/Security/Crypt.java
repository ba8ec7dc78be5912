package com.JalsaNo.Security;

import android.content.Context;
import android.util.Base64;

import com.JalsaNo.Manager.FileLogManager;
import com.JalsaNo.Util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the kiosk whitelist for storage in kiosk_scure.json and reads it back. AES/GCM with the
 * installation key of UtilCrypt; a fresh 12-byte IV leads each payload.
 */
public class Crypt {
    private static final String FILE_NAME = "kiosk_scure.json";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    /** Encrypts plain and keeps the result for UtilCrypt.getData. */
    public void startEncrypt(Context context, String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, UtilCrypt.getKey(context), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            UtilCrypt.setData(context, Base64.encodeToString(out, Base64.NO_WRAP));
        } catch (Exception e) {
            Log.e("PTT", "Crypt startEncrypt " + e.getMessage());
            UtilCrypt.setData(context, "");
        }
    }

    /** The decrypted content of kiosk_scure.json, or null if it is missing or does not decrypt. */
    public String getDecrypt(Context context) {
        String stored = FileLogManager.getInstance().readFile(context, FILE_NAME);
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, UtilCrypt.getKey(context),
                    new GCMParameterSpec(TAG_BITS, Arrays.copyOfRange(in, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("PTT", "Crypt getDecrypt " + e.getMessage());
            return null;
        }
    }
}
