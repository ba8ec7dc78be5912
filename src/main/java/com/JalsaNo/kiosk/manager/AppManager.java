package com.JalsaNo.kiosk.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation.AppList;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Util.Log;
import com.JalsaNo.kiosk.model.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The apps of the kiosk: every launchable app installed (the non-filtered list) and those of them
 * that the organisation's whitelist from the archiver (the ITO list) allows.
 */
public class AppManager {
    private static final String TAG = "PTT AppManager";
    /** The kiosk list's own entry for the Wi-Fi settings. */
    private static final String WIFI_PACKAGE = "MT.Wifi";
    private static AppManager instance;

    private final List<App> nonFilteredApps = new ArrayList<>();
    private final List<App> allApps = new ArrayList<>();
    private List<AppList> applicationListFromITO = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Reads the launchable apps again and filters them by the current whitelist. */
    public synchronized void init() {
        Context context = JalsaNoApplication.getAppContext();
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        nonFilteredApps.clear();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || contains(nonFilteredApps, packageName)) {
                continue;
            }
            nonFilteredApps.add(new App(packageName, String.valueOf(info.loadLabel(pm)), info.loadIcon(pm)));
        }
        Collections.sort(nonFilteredApps, (a, b) -> a._label.compareToIgnoreCase(b._label));
        allApps.clear();
        for (App app : nonFilteredApps) {
            for (AppList allowed : applicationListFromITO) {
                if (allowed.packageName != null && allowed.packageName.toLowerCase(Locale.ROOT).equals(app._packageName.toLowerCase(Locale.ROOT))) {
                    allApps.add(app);
                    break;
                }
            }
        }
        Log.d(TAG, "init: " + nonFilteredApps.size() + " apps, " + allApps.size() + " allowed");
    }

    private static boolean contains(List<App> apps, String packageName) {
        for (App app : apps) {
            if (app._packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The allowed apps; with reload the installed apps are read again first. */
    public synchronized List<App> getAllApps(Context context, boolean reload) {
        if (reload || nonFilteredApps.isEmpty()) {
            init();
        }
        return new ArrayList<>(allApps);
    }

    public synchronized List<App> getNonFilteredApps() {
        if (nonFilteredApps.isEmpty()) {
            init();
        }
        return new ArrayList<>(nonFilteredApps);
    }

    public synchronized List<AppList> getApplicationListFromITO() {
        return new ArrayList<>(applicationListFromITO);
    }

    public synchronized void setApplicationListFromITO(List<AppList> appList) {
        applicationListFromITO = new ArrayList<>(appList);
    }

    /** Starts the app of packageName (the Wi-Fi entry opens the Wi-Fi settings). */
    public void openShortcutApplication(String packageName) {
        Context context = JalsaNoApplication.getAppContext();
        Intent intent = WIFI_PACKAGE.equals(packageName)
                ? new Intent(Settings.ACTION_WIFI_SETTINGS)
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.v(TAG, "no launcher for " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
