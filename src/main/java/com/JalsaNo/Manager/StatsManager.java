/*
 * Watches which package is in the foreground on a kiosk device and brings this app back when a
 * package outside the allowed lists shows up; it also reports changes in the overlay, usage-access
 * and default-launcher permissions. checkKioskApplicationList finds the most recently used package
 * from usage stats. It checks that package against the list from
 * AppManager.getApplicationListFromITO or, when that list is empty, against a local list decrypted
 * from kiosk_scure.json. On a violation it sends event 8, shows a toast and calls
 * needToHandleWithRestriceArea, which brings the home screen or main activity forward and, a
 * second later, sends event 9 and clears hasListner. The timestamps and flags are static, so every
 * instance shares them, and the timestamps limit each kind of report to one per
 * CONST_TIMER_TO_AVOID_ABUSE milliseconds.
 */
package com.JalsaNo.Manager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation.AppList;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Security.Crypt;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.kiosk.KioskKt;
import com.JalsaNo.kiosk.KioskManager;
import com.JalsaNo.kiosk.manager.AppManager;
import com.JalsaNo.kiosk.model.App;
import com.JalsaNo.kiosk.util.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsManager {
    /**
     * elapsedRealtime of the last violation report; checkKioskApplicationList ignores a new
     * violation until 1000 ms have passed since this value.
     */
    public static long lastListnerTime = 0;
    /**
     * elapsedRealtime of the last delayed clean-up in needToHandleWithRestriceArea; a second
     * clean-up within 1000 ms only clears hasListner and sends no event 9.
     */
    public static long lastListnerFixTime = 0;
    private StatsManager statsManager;
    private Context context;
    /**
     * Package of the last reported violation, read back by the delayed runnables through
     * getAppAlert; it stays null until the first violation.
     */
    private static String appAlert;
    private ArrayList<AppList> appLists;
    /**
     * True from a violation report until the delayed runnable clears it; while it is set,
     * checkKioskApplicationList reports no new violation.
     */
    public static boolean hasListner;
    /**
     * True once event 10 has been sent for missing usage access, so event 11 is sent once when
     * access comes back and event 10 is not repeated.
     */
    private static boolean needToSendUsageStatFixed;
    /**
     * Same pattern as needToSendUsageStatFixed, but for this app being the default launcher.
     */
    private static boolean homeLauncherPermission;
    /**
     * Same pattern as needToSendUsageStatFixed, but for the draw-over-other-apps permission.
     */
    private static boolean drawerPermission;
    /**
     * Installed apps matched against the local list; it is set only in the empty-list branch of
     * checkKioskApplicationList and is never reset, so the file is read and matched until a match
     * is found.
     */
    private ArrayList<App> appsFilter;
    /**
     * Packages reported as violations; each report appends one entry and removeFromList drops
     * every copy of a package.
     */
    private ArrayList<String> appListener = new ArrayList<>();
    /**
     * Matches collected by filterApplication; it is not cleared between calls, so the entries add
     * up.
     */
    private ArrayList<App> allApps = new ArrayList<>();
    private static AppList appList;
    /**
     * Throttle window in milliseconds; it is also the delay before the clean-up runnables run.
     */
    public static final long CONST_TIMER_TO_AVOID_ABUSE = 1000;
    /**
     * Shared by all three permission checks, so a second "restored" event within 1000 ms of any
     * other is put off to a later call; the flag stays set, so the event is retried then.
     */
    public static long lastPermissionFixTime = 0;
    /**
     * The "missing" counterpart of lastPermissionFixTime, shared across the same three checks in
     * the same way.
     */
    public static long lastPermissionLostTime = 0;


    public StatsManager(Context context) {
        this.context = context;
    }

    public static String getAppAlert() {
        return appAlert;
    }

    /**
     * Returns the AppOps mode for the usage-stats operation for this app's uid;
     * checkingOnPermission compares it with MODE_ALLOWED.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private int checkStaticsPermision() {
        AppOpsManager aom = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = aom.checkOpNoThrow("android:get_usage_stats",
                android.os.Process.myUid(), context.getPackageName());
        return mode;
    }

    // Returns null when no installed app matches the given list
    private ArrayList<App> filterApplication(List<AppList> appLists) {
        // Fetches the unfiltered installed apps and compares package names without regard to case.
        // It stops at the first installed app that matches any list entry, so each successful call
        // adds exactly one app to the allApps field.
        Log.d("PTT", "filterApplication " + appLists);
        List<App> allApps = new ArrayList<>();
        if (allApps.isEmpty())
            allApps = AppManager.getInstance().getNonFilteredApps();
        for (int i = 0; i < allApps.size(); i++) {
            for (AppList appList : appLists) {
                if (allApps.get(i)._packageName.toLowerCase().equals(
                        appList.packageName.toLowerCase())) {
                    this.allApps.add(allApps.get(i));
                    return this.allApps;
                }
            }
        }

        return null;

    }

    /**
     * Returns true when the foreground package is this app or when a violation was just reported
     * and handled; it returns false when the package is allowed, exempt or throttled, or when a
     * report is already pending.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean checkKioskApplicationList() {
        UsageStatsManager usm = (UsageStatsManager) this.context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();

        // The window covers the last 1,000,000 ms (about 16.7 minutes), so only packages used in
        // that time are looked at.
        List<UsageStats> applications = usm.queryUsageStats(
                UsageStatsManager.INTERVAL_YEARLY, time - 1000 * 1000, time);
        if (null != applications && applications.size() > 0) {
            // Keying by lastTimeUsed sorts the entries by time, so lastKey gives the most recent
            // use; if two entries share a timestamp, the later one in the list replaces the
            // earlier.
            SortedMap<Long, android.app.usage.UsageStats> mySortedMap = new TreeMap<Long, android.app.usage.UsageStats>();
            String topPackageName = "";
            for (android.app.usage.UsageStats usageStats : applications) {
                mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }

            if (!mySortedMap.isEmpty()) {
                topPackageName = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                // This app in front counts as a pass and ends the check at once.
                if (topPackageName.equalsIgnoreCase(context.getPackageName())) {
                    return true;
                } else if (KioskKt.installerPackagelist().contains(topPackageName)) {
                    Log.v("PTT", "Installer package ignore this");
                    return false;
                } else {
                    KioskManager kioskManager = new KioskManager(this.context);
                    Tool tool = new Tool(this.context);
                    // A non-empty list from here takes priority: the local-file branch below runs
                    // only when it is empty.
                    List<AppList> appListITO = AppManager.getInstance().getApplicationListFromITO();
                    if (appListITO.isEmpty()) {
                        // appsFilter stays null while no installed app matches the local list, so
                        // the installed apps are matched again on each call until a match is found.
                        if (appsFilter == null) {
                            // The local list is decrypted by Crypt and parsed once per instance;
                            // later calls reuse appLists.
                            final String path = context.getFilesDir() + "/" +
                                    "kiosk_scure.json";
                            File file = new File(path);
                            if (file.exists()) {
                                if (appLists == null)
                                    appLists = setAppListFromJSON(new Crypt().getDecrypt(context));
                                appsFilter = filterApplication(appLists);
                            }
                        }
                        // Local-list mode with no installed match: any package other than the
                        // system package "android" and the settings app is a violation, unless a
                        // report is pending or settings access is enabled in JalsaNoMain.
                        if (appsFilter == null &&
                                !topPackageName.equals("android") &&
                                !topPackageName.toLowerCase().
                                        equalsIgnoreCase("com.android.settings")
                                && !hasListner && !JalsaNoMain.enableSetting) {
                            // While media selection is on, the first foreground package seen here
                            // is saved as Media_Package and the flag is cleared; from then on that
                            // package is exempt on every call.
                            if (MTService.isMediaSelectionAndViewOn) {
                                Log.d("PTT", "Inside checkKioskApplicationList App:" + topPackageName);
                                MTService.isMediaSelectionAndViewOn = false;
                                MTService.Media_Package = topPackageName;
                            }
                            if (!MTService.Media_Package.isEmpty() && MTService.Media_Package.equals(topPackageName)) {
                                return false;
                            }
                            // For example, if the last report was at 5,000 ms and now is 5,600 ms,
                            // the difference of 600 is below 1000, so this foreground package is
                            // ignored for now.
                            if (SystemClock.elapsedRealtime() - lastListnerTime < CONST_TIMER_TO_AVOID_ABUSE) {
                                Log.d("PTT", "StatsManager IGNORE too frequency");
                                return false;
                            }

                            lastListnerTime = SystemClock.elapsedRealtime();
                            MTService.sendSOSData(8, topPackageName);
                            Log.d("PTT", "current app for Application Empty list " + topPackageName);
                            // Order matters: the report, the toast and the appAlert/hasListner
                            // updates happen before needToHandleWithRestriceArea, whose runnable
                            // reads appAlert and clears hasListner.
                            appListener.add(topPackageName);
                            Tool.makeToastOnlyOnce(context, this.context
                                            .getString(R.string.toast_no_application_is_allow),
                                    Toast.LENGTH_SHORT);

                            appAlert = topPackageName;
                            hasListner = true;
                            needToHandleWithRestriceArea(kioskManager, topPackageName);
                            return true;
                        }

                        // With settings access enabled, both branches return false, so any package
                        // is allowed and the code below runs only when access is off.
                        if (JalsaNoMain.enableSetting && topPackageName.equalsIgnoreCase("com.android.settings")) {
                            return false;
                        } else if (JalsaNoMain.enableSetting) {
                            return false;
                        }

                        // Reached with a non-null appsFilter, or when the package is "android" or
                        // the settings app, or when a report is pending. Here the local list acts
                        // as an allow-list: a package found in it passes, and any other package is
                        // reported.
                        if (!topPackageName.equals("android") && !JalsaNoMain.enableSetting
                                && !topPackageName.equalsIgnoreCase("com.android.settings") && !hasListner) {
                            if (MTService.isMediaSelectionAndViewOn) {
                                Log.d("PTT", "Inside checkKioskApplicationList App:" + topPackageName);
                                MTService.isMediaSelectionAndViewOn = false;
                                MTService.Media_Package = topPackageName;
                            }
                            if (!MTService.Media_Package.isEmpty() && MTService.Media_Package.equals(topPackageName)) {
                                return false;
                            }
                            for (int i = 0; i < appLists.size(); i++) {
                                if (appLists.get(i).packageName.toLowerCase()
                                        .equalsIgnoreCase(
                                                topPackageName.toLowerCase())) {
                                    return false;
                                }
                            }
                            if (SystemClock.elapsedRealtime() - lastListnerTime < CONST_TIMER_TO_AVOID_ABUSE)
                                return false;

                            lastListnerTime = SystemClock.elapsedRealtime();
                            MTService.sendSOSData(8, topPackageName);
                            Log.d("PTT", "current app for Application for Locale " + topPackageName);
                            appListener.add(topPackageName);
                            Tool.makeToastOnlyOnce(context, this.context
                                            .getString(R.string.toast_no_application_is_allow),
                                    Toast.LENGTH_SHORT);

                            appAlert = topPackageName;
                            hasListner = true;
                            needToHandleWithRestriceArea(kioskManager, topPackageName);
                            return true;
                        }

                        // appList is the last entry parsed by setAppListFromJSON, so this extra
                        // allow-list check runs only after the local file has been parsed at least
                        // once.
                        if (appList != null) {
                            for (int i = 0; i < appLists.size(); i++) {
                                if (appLists.get(i).packageName.toLowerCase()
                                        .equalsIgnoreCase(
                                                topPackageName.toLowerCase())) {
                                    Log.d("PTT", getClass()
                                            + " application in the local 2nd list ignore");
                                    return false;
                                }
                            }
                        }
                    }
                    // Shared tail for the non-empty list from AppManager and for local-list cases
                    // that no earlier return handled; it repeats the media capture, this time
                    // skipping "android".
                    if (MTService.isMediaSelectionAndViewOn && !topPackageName.equals("android")) {
                        Log.d("PTT", "Inside checkKioskApplicationList App:" + topPackageName);
                        MTService.isMediaSelectionAndViewOn = false;
                        MTService.Media_Package = topPackageName;
                    }
                    if (!MTService.Media_Package.isEmpty() && MTService.Media_Package.equals(topPackageName)) {
                        return false;
                    }

                    // Any package in the list from AppManager is allowed.
                    for (int i = 0; i < appListITO.size(); i++) {
                        if (appListITO.get(i).packageName.toLowerCase().equalsIgnoreCase(
                                topPackageName.toLowerCase())) {
                            Log.d("PTT", getClass()
                                    + " application in the list ignore");
                            return false;
                        }
                    }
                    // The settings app is exempt only when that list is empty; with a non-empty
                    // list it is reported like any other package not on the list.
                    if (!topPackageName.equals("android") && !JalsaNoMain.enableSetting
                            && !(appListITO.isEmpty() && topPackageName.equalsIgnoreCase("com.android.settings"))) {
                        if (hasListner) {
                            return false;
                        } else {
                            // Same 1000 ms throttle as the other reporting paths; here the toast
                            // comes after needToHandleWithRestriceArea rather than before.
                            if (SystemClock.elapsedRealtime() - lastListnerTime < CONST_TIMER_TO_AVOID_ABUSE)
                                return false;


                            lastListnerTime = SystemClock.elapsedRealtime();
                            MTService.sendSOSData(8, topPackageName);
                            appListener.add(topPackageName);
                            appAlert = topPackageName;
                            Log.d("PTT", getClass() + " current app for Application ITO " + topPackageName);
                            hasListner = true;
                            needToHandleWithRestriceArea(kioskManager, topPackageName);
                            Tool.makeToastOnlyOnce(context, this.context
                                            .getString(R.string.toast_no_application_is_allow),
                                    Toast.LENGTH_SHORT);
                            return true;

                        }
                    } else {
                        return false;
                    }

                }
            }
        } else {
            // No usage stats came back, which happens for example when usage access is not
            // granted; the fallback only forces the lock and reports no violation.
            ActivityManager mActivityManager = (ActivityManager) this.context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> tasks = mActivityManager
                    .getRunningAppProcesses();
            String topPackageName = "";
            if (tasks != null) {
                ActivityManager.RunningAppProcessInfo local = tasks.get(0);
                topPackageName = local.processName;
            }
            JalsaNoMain.getInstance().lockOtherApplicationByForce();
            return false;
        }
        return false;
    }

    /**
     * Brings this app back in front of a disallowed package, then schedules a clean-up 1000 ms
     * later. new Handler() binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    private void needToHandleWithRestriceArea(KioskManager kioskManager, final String currentApp) {
        // When this app is the default launcher, opening its home screen is enough; otherwise the
        // main activity is started directly.
        if (kioskManager.getKioskManager().isMyLauncherDefault()) {
            // appAlert is set only if it is empty, since callers set it to the violating package
            // before calling this method.
            if (TextUtils.isEmpty(appAlert)) {
                appAlert = currentApp;
            }
            kioskManager.getKioskManager().openOurHomeApplication(context);
            MTService.isMainTabsUIAlive = true;
            MTService.isMainTabsUIShown = true;
            JalsaNoMain.getInstance().lockOtherApplicationByForce();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If another clean-up ran within the last 1000 ms, this one only clears
                    // hasListner, so event 9 is sent at most once per second.
                    if (SystemClock.elapsedRealtime() - lastListnerFixTime < CONST_TIMER_TO_AVOID_ABUSE) {
                        hasListner = false;
                        return;
                    }

                    lastListnerFixTime = SystemClock.elapsedRealtime();
                    if (hasListner) {
                        hasListner = false;
                    }
                    MTService.sendSOSData(9, getAppAlert());
                    // Event 9 goes out for appAlert and, if currentApp is different, for
                    // currentApp too; both are then dropped from appListener.
                    if (!getAppAlert().equalsIgnoreCase(currentApp)) {
                        MTService.sendSOSData(9, currentApp);
                        removeFromList(currentApp);
                    }
                    removeFromList(getAppAlert());
                }
            }, CONST_TIMER_TO_AVOID_ABUSE);

            Log.d("PTT", "isMyLauncherDefault current app " + currentApp + " lister was fixed by this application" + appAlert);
        } else {

            // MTService.handleWithStartActivityForKiosk runs before the activity is started.
            MTService.handleWithStartActivityForKiosk();

            Intent intent = new Intent();
            intent.setClass(JalsaNoApplication.getAppContext(), JalsaNoMain.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an activity; REORDER_TO_FRONT reuses an existing instance of JalsaNoMain rather than
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            this.context.startActivity(intent);

            MTService.isMainTabsUIAlive = true;
            MTService.isMainTabsUIShown = true;
            JalsaNoMain.getInstance().lockOtherApplicationByForce();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SystemClock.elapsedRealtime() - lastListnerFixTime < CONST_TIMER_TO_AVOID_ABUSE) {
                        hasListner = false;
                        return;
                    }
                    lastListnerFixTime = SystemClock.elapsedRealtime();

                    // Unlike the launcher branch, event 9 is sent only when hasListner is still
                    // set, and only for one package.
                    if (!getAppAlert().equalsIgnoreCase(currentApp)) {
                        if (hasListner) {
                            MTService.sendSOSData(9, currentApp);
                            hasListner = false;
                        }
                        removeFromList(currentApp);
                    } else {
                        removeFromList(getAppAlert());
                        if (hasListner) {
                            MTService.sendSOSData(9, getAppAlert());
                            hasListner = false;
                        }
                    }
                }
            }, CONST_TIMER_TO_AVOID_ABUSE);
            // Set after scheduling but before the runnable runs, so when the runnable compares
            // getAppAlert with currentApp it usually finds them equal and takes the else branch.
            appAlert = currentApp;
            Log.d("PTT", "isNotMyLauncherDefault current app " + currentApp +
                    " lister was fixed by this application" + appAlert);
        }
    }

    /**
     * Empty or null input is ignored.
     */
    private void removeFromList(String currentApp) {
        if (TextUtils.isEmpty(currentApp))
            return;

        for (Iterator<String> iterator = appListener.iterator(); iterator.hasNext(); ) {
            String string = iterator.next();
            if (string.equals(currentApp)) {
                // Remove the current element from the iterator and the list.
                iterator.remove();
            }
        }
    }

    /**
     * Compares each permission with its static flag and sends event 10 when a permission is first
     * seen missing and event 11 when it returns, so each change is reported once. Nothing is
     * checked unless this is the kiosk build, the MTService instance exists and sign-in has
     * succeeded.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void checkingOnPermission() {

        int currentapiVersion = Build.VERSION.SDK_INT;

        if (UtilFunation.isKioskVersion() && MTService.theInst != null && MTService.isCoreSigninSuccess) {

            // The overlay check exists only from API 23 (M), where Settings.canDrawOverlays was
            // added; on older versions it is skipped.
            if (currentapiVersion >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context.getApplicationContext())) {
                    if (drawerPermission) {
                        // An early return here also skips the usage-access and launcher checks for
                        // this call; they run again on a later call.
                        if(SystemClock.elapsedRealtime() - lastPermissionFixTime < CONST_TIMER_TO_AVOID_ABUSE){
                            Log.d("PTT", "StatsManager IGNORE too frequency");
                            return;
                        }
                        lastPermissionFixTime = SystemClock.elapsedRealtime();
                        MTService.sendSOSData(11, context.getString(R.string.alert_drawer_permission));
                        drawerPermission = false;
                    }
                } else {
                    if (!drawerPermission) {
                        if(SystemClock.elapsedRealtime() - lastPermissionLostTime < CONST_TIMER_TO_AVOID_ABUSE){
                            Log.d("PTT", "StatsManager IGNORE too frequency");
                            return;
                        }
                        lastPermissionLostTime = SystemClock.elapsedRealtime();
                        MTService.sendSOSData(10, context.getString(R.string.alert_drawer_permission));
                        drawerPermission = true;
                    }
                }
            }

            // This repeats the outer MTService condition.
            if (MTService.theInst != null && MTService.isCoreSigninSuccess) {
                // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as missing.
                if (checkStaticsPermision() == AppOpsManager.MODE_ALLOWED) {
                    if (needToSendUsageStatFixed) {
                        if(SystemClock.elapsedRealtime() - lastPermissionFixTime < CONST_TIMER_TO_AVOID_ABUSE){
                            Log.d("PTT", "StatsManager IGNORE too frequency");
                            return;
                        }
                        lastPermissionFixTime = SystemClock.elapsedRealtime();

                        MTService.sendSOSData(11, context.getString(R.string.alert_usage_stats_permission));
                        needToSendUsageStatFixed = false;
                    }

                } else {
                    if (!needToSendUsageStatFixed) {
                        if(SystemClock.elapsedRealtime() - lastPermissionLostTime < CONST_TIMER_TO_AVOID_ABUSE){
                            Log.d("PTT", "StatsManager IGNORE too frequency");
                            return;
                        }

                        lastPermissionLostTime = SystemClock.elapsedRealtime();
                        MTService.sendSOSData(10, context.getString(R.string.alert_usage_stats_permission));
                        needToSendUsageStatFixed = true;
                    }
                }
            }

            // Same flag-and-throttle scheme for whether this app is the default launcher.
            KioskManager kioskManager = new KioskManager(context);
            if (kioskManager.getKioskManager().isMyLauncherDefault()) {
                if (homeLauncherPermission && MTService.theInst != null && MTService.isCoreSigninSuccess) {

                    if(SystemClock.elapsedRealtime() - lastPermissionFixTime < CONST_TIMER_TO_AVOID_ABUSE){
                        Log.d("PTT", "StatsManager IGNORE too frequency");
                        return;
                    }

                    lastPermissionFixTime = SystemClock.elapsedRealtime();

                    MTService.sendSOSData(11, context.getString(R.string.alert_default_launcher_permission));
                    homeLauncherPermission = false;
                }
            } else {
                if (!homeLauncherPermission && MTService.theInst != null && MTService.isCoreSigninSuccess) {
                    if(SystemClock.elapsedRealtime() - lastPermissionLostTime < CONST_TIMER_TO_AVOID_ABUSE){
                        Log.d("PTT", "StatsManager IGNORE too frequency");
                        return;
                    }

                    lastPermissionLostTime = SystemClock.elapsedRealtime();

                    MTService.sendSOSData(10, context.getString(R.string.alert_default_launcher_permission));
                    homeLauncherPermission = true;
                }
            }
        }
    }

    /**
     * Uses the same usage-stats query and sorting as checkKioskApplicationList and returns the
     * most recently used package, or an empty string when there are no stats.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getCurentApp() {

        String friendlyPackageName = "";

        UsageStatsManager usm = (UsageStatsManager) this.context
                .getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();

        List<UsageStats> applications = usm.queryUsageStats(
                UsageStatsManager.INTERVAL_YEARLY, time - 1000 * 1000, time);
        if (null != applications && applications.size() > 0) {
            SortedMap<Long, android.app.usage.UsageStats> mySortedMap = new TreeMap<Long, android.app.usage.UsageStats>();
            String topPackageName = "";
            for (android.app.usage.UsageStats usageStats : applications) {
                mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }

            if (!mySortedMap.isEmpty()) {
                topPackageName = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                friendlyPackageName = topPackageName;
            }
        }

        return friendlyPackageName;
    }

    /**
     * Double-checked lazy creation: the first call builds a separate StatsManager from this
     * instance's context, and later calls return the cached one.
     */
    public StatsManager getStatsManager() {
        if (statsManager == null) {
            synchronized (StatsManager.class) {
                if (statsManager == null) {
                    // init swallows any exception, so this method can still return null after the
                    // first call.
                    init(context);
                }
            }
        }

        return statsManager;
    }

    public void init(Context context) {
        try {
            statsManager = new StatsManager(context);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks at every running task. It returns true when a task's base activity belongs to this app
     * and the string form of its top activity is not "ApplicationInformation"; otherwise it
     * returns false.
     */
    public boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()) &&

                    !"ApplicationInformation".equals(task.topActivity.toString()))
                return true;
        }

        return false;
    }


    /**
     * Parses a JSON array of objects that have name, packageName and versionName string keys.
     */
    public ArrayList<AppList> setAppListFromJSON(String str) {

        // This points to the parsedAppList field, not a copy, so every call appends to the same
        // list and returns it.
        ArrayList<AppList> appLists = parsedAppList;
        try {
            JSONArray jsonarray = new JSONArray(str);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);

                // Each parsed entry is also stored in the static appList, which ends up holding
                // the last entry parsed; checkKioskApplicationList uses it as a "parsed at least
                // once" check.
                appList = new AppList();
                appList.name = jsonobject.getString("name");
                appList.packageName = jsonobject.getString("packageName");
                appList.versionName = jsonobject.getString("versionName");
                appLists.add(appList);
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON ends the parse, but entries added before the error
            // stay in the returned list.
            e.printStackTrace();
            Log.e("PTT", "setAppListFromJSON JSON Exc "+e.getMessage());
        }
        return appLists;
    }

    /**
     * It is declared as a raw ArrayList, so setAppListFromJSON assigns it to ArrayList<AppList>
     * without a cast, at the cost of an unchecked warning.
     */
    public final ArrayList parsedAppList = new ArrayList<AppList>();
}
