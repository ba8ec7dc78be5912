package com.JalsaNo.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.DB.ptt_new.PttNewDatabase;
import com.JalsaNo.DB.ptt_new.entity.DataEntity;
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity;
import com.JalsaNo.DB.ptt_new.entity.FileCompressionState;
import com.JalsaNo.DB.ptt_new.entity.ReportDataType;
import com.JalsaNo.DB.ptt_new.entity.ReportEntity;
import com.JalsaNo.DB.ptt_new.entity.ShiftEntity;
import com.JalsaNo.DB.ptt_new.entity.UserEventsType;
import com.JalsaNo.Util.MediaUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W14: the cleanup worker removes finished shifts and the media files nothing refers to. */
@RunWith(RobolectricTestRunner.class)
public class WfmCleanupServiceTest {

    private static File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        return f;
    }

    @Test
    public void cleanupRemovesFinishedShiftsAndUnreferencedFiles() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        WfmJobs.newWorkManager();
        PttNewDatabase db = PttNewDatabase.Companion.createDB(ctx);
        ShiftEntity done = new ShiftEntity();
        done.setOpened(false);
        ShiftEntity waiting = new ShiftEntity();
        waiting.setOpened(false);
        ShiftEntity open = new ShiftEntity();
        long doneId = WfmJobs.<Long>db(c -> db.shiftDao().insert(done, c));
        long waitingId = WfmJobs.<Long>db(c -> db.shiftDao().insert(waiting, c));
        long openId = WfmJobs.<Long>db(c -> db.shiftDao().insert(open, c));
        // a closed shift whose clock-out is still queued stays until it is sent
        EventSyncEntity queued = new EventSyncEntity(UserEventsType.CLOCK_OUT, null, waitingId, null, "u1", 0L, "", waitingId);
        WfmJobs.db(c -> db.eventSyncDao().insert(queued, c));
        File dir = MediaUtils.getWfmCompressedDir(ctx);
        File orphan = file(dir, "old.jpg");
        File used = file(dir, "report.jpg");
        ReportEntity report = new ReportEntity(null, openId, null, "", 0L, null, null, "Fire", 1, 0L, 0, 0L, null, null);
        long reportId = WfmJobs.<Long>db(c -> db.reportDao().insert(report, c));
        DataEntity data = new DataEntity(null, ReportDataType.IMAGE, 0L, used.getAbsolutePath(), used.getAbsolutePath(), null, "", reportId, FileCompressionState.SUCCESS);
        WfmJobs.db(c -> db.dataDao().insertOrUpdate(data, c));

        WfmCleanupService.Companion.generateRequest(ctx, WfmCleanupService.Action.CLEAR_SYNC_DATA_AND_MEDIA, false, false, 0L);
        WfmJobs.awaitWork("WfmCleanupService_CLEAR_SYNC_DATA_AND_MEDIA");

        assertNull(WfmJobs.db(c -> db.shiftDao().getById(doneId, c)));
        assertNotNull(WfmJobs.db(c -> db.shiftDao().getById(waitingId, c)));
        assertNotNull(WfmJobs.db(c -> db.shiftDao().getById(openId, c)));
        assertFalse(orphan.exists());
        assertTrue(used.exists());
    }
}
