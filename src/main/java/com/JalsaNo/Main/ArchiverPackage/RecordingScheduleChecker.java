package com.JalsaNo.Main.ArchiverPackage;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.ui.fragments.ClassifyIconDialog;
import com.JalsaNo.Util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Opens the classify-icons sheet on the main screen when the user's recording schedule starts and
 * closes it when the schedule ends. Only one schedule is followed at a time.
 */
public class RecordingScheduleChecker {
    private static final String TAG = "PTT RecordingScheduleChecker";
    /** The archiver's times are UTC, as in the GetMyRecordingSchedule query. */
    private static final String[] TIME_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public void openAtStartTime(String startTime, String endTime) {
        long start = parseTime(startTime);
        long end = parseTime(endTime);
        long now = System.currentTimeMillis();
        stopHandlerWork();
        if (start < 0 || (end >= 0 && end <= now)) {
            Log.v(TAG, "schedule " + startTime + " - " + endTime + " not followed");
            return;
        }
        handler.postDelayed(RecordingScheduleChecker::openDialog, Math.max(0L, start - now));
        if (end >= 0) {
            handler.postDelayed(RecordingScheduleChecker::closeDialog, end - now);
        }
    }

    /** Drops the pending open and close of the followed schedule. */
    public static void stopHandlerWork() {
        handler.removeCallbacksAndMessages(null);
    }

    private static long parseTime(String time) {
        if (time == null) {
            return -1;
        }
        String value = time.endsWith("Z") ? time.substring(0, time.length() - 1) : time;
        for (String pattern : TIME_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(value).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    private static FragmentManager fragmentManager() {
        JalsaNoMain main = JalsaNoMain.getInstance();
        if (main == null || main.isFinishing()) {
            return null;
        }
        FragmentManager manager = main.getSupportFragmentManager();
        return manager.isStateSaved() ? null : manager;
    }

    private static void openDialog() {
        FragmentManager manager = fragmentManager();
        if (manager != null && manager.findFragmentByTag(ClassifyIconDialog.IconDialogTag) == null) {
            new ClassifyIconDialog().show(manager, ClassifyIconDialog.IconDialogTag);
        }
    }

    private static void closeDialog() {
        FragmentManager manager = fragmentManager();
        Fragment dialog = manager == null ? null : manager.findFragmentByTag(ClassifyIconDialog.IconDialogTag);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }
}
