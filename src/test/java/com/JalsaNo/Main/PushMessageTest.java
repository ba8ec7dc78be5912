package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.JalsaNo.sync.NotificationSyncService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push as Play services delivers it: the messaging service started with action MESSAGING_EVENT and the data as extras. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the sandbox of every test that loads mt_core
public class PushMessageTest {

    static void push(Intent data) {
        Robolectric.buildService(FirebaseInstanceIDService.class, data.setAction("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1);
    }

    @Test
    public void wfmSyncPushStartsTheSync() throws Exception {
        SignedInMain.start("worker1", "secret1");   // a WFM user: the core hands the WFM right
        push(new Intent().putExtra("Notification_DocumentId", "doc-7").putExtra("notificationCategory", "ADD_TASK"));
        List<WorkInfo> work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                .getWorkInfosByTag(NotificationSyncService.class.getName()).get();
        assertEquals(1, work.size());
    }

    @Test
    public void otherPushWakesThePttService() {
        Application app = ApplicationProvider.getApplicationContext();
        push(new Intent().putExtra("wake", "1"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MTService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.JalsaNo.Main.START_SV", started.getAction());
    }
}
