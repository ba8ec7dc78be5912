package com.JalsaNo.Main.ArchiverPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.ArchiverPackage.ERemoteActions.ERemoteActionType;
import com.JalsaNo.Main.ArchiverPackage.ViewModel.ArchiverVM;
import com.JalsaNo.Security.Crypt;
import com.JalsaNo.Security.UtilCrypt;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the archiver jobs rest on: remote actions, server address, token age, the encrypted whitelist. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the sandbox of every test that loads mt_core
public class ArchiverRulesTest {

    @Test
    public void coreMessageSubjectAndTypeNameTheRemoteAction() {
        assertEquals(ERemoteActionType.ALL_DATA, ERemoteActions.fromInteger(0, 0));
        assertEquals(ERemoteActionType.BRANDING_APPLICATION_LIST, ERemoteActions.fromInteger(3, 8));
        assertEquals(ERemoteActionType.UPDATE_KEYS, ERemoteActions.fromInteger(2, 3));
        assertNull(ERemoteActions.fromInteger(1, 0));
        assertNull(ERemoteActions.fromInteger(9, 0));
    }

    @Test
    public void addressWithoutSchemeIsTriedOverHttpsThenHttp() {
        API.setBaseUrl("archiver.example:8443");
        assertEquals("https://archiver.example:8443", API.getBaseUrl());
        API.changeAPIProtocol();
        assertEquals("http://archiver.example:8443", API.getBaseUrl());
        API.setBaseUrl("http://127.0.0.1:9");
        API.changeAPIProtocol();
        assertEquals("http://127.0.0.1:9", API.getBaseUrl());
        // An address that does not parse leaves the archiver unused.
        assertFalse(API.testUrl(""));
        assertFalse(API.isApiAvailable());
    }

    @Test
    public void tokenIsRenewedWhenOldOrWhenTheUserChanged() {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("sign_in_with_imsi", false).putString("userName", "worker1").commit();
        ArchiverVM vm = new ArchiverVM(app);
        vm.init();
        vm.isNeedRefreshToken();
        prefs.edit().putLong("archiver_time_stamp_token", System.currentTimeMillis() - 18 * 60000L).commit();
        assertFalse(vm.isNeedRefreshToken());
        prefs.edit().putLong("archiver_time_stamp_token", System.currentTimeMillis() - 19 * 60000L).commit();
        assertTrue(vm.isNeedRefreshToken());
        assertEquals(0L, prefs.getLong("archiver_time_stamp_token", -1));
        prefs.edit().putLong("archiver_time_stamp_token", System.currentTimeMillis()).putString("userName", "worker2").commit();
        assertTrue(vm.isNeedRefreshToken());
    }

    @Test
    public void whitelistFileDecryptsOnlyWithThisDevicesKey() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertNull(new Crypt().getDecrypt(app));
        new Crypt().startEncrypt(app, "[{\"packageName\": \"com.example.maps\"}]");
        String sealed = UtilCrypt.getData(app).toString();
        assertFalse(sealed.contains("com.example.maps"));
        File file = new File(app.getFilesDir(), "kiosk_scure.json");
        Files.write(file.toPath(), sealed.getBytes());
        assertEquals("[{\"packageName\": \"com.example.maps\"}]", new Crypt().getDecrypt(app));
        Files.write(file.toPath(), ((sealed.charAt(0) == 'A' ? "B" : "A") + sealed.substring(1)).getBytes());
        assertNull(new Crypt().getDecrypt(app));
    }
}
