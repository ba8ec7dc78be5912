package com.JalsaNo.Security;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.JalsaNo.Util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the kiosk whitelist kept on the device (files/kiosk_scure.json) with AES-GCM under the
 * device's key from UtilCrypt, and decrypts that file again.
 */
public class Crypt {
    private static final String TAG = "PTT Crypt";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String FILE_NAME = "kiosk_scure.json";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    /** Encrypts plain; the result is then read with UtilCrypt.getData. */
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
            Log.e(TAG, "startEncrypt " + e.getMessage());
            UtilCrypt.setData(context, "");
        }
    }

    /** The plain text of files/kiosk_scure.json, or null when it is missing or does not decrypt. */
    @Nullable
    public String getDecrypt(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            byte[] data = Base64.decode(text.toString("UTF-8").trim(), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, UtilCrypt.getKey(context), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "getDecrypt " + e.getMessage());
            return null;
        }
    }
}
