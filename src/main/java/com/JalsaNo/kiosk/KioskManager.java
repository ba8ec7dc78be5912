/*
 * Checks and changes whether this app is the device's home launcher. The queries resolve the
 * ACTION_MAIN/CATEGORY_HOME intent through the application context's PackageManager and compare
 * the result with this app's package. launchAppChooser asks the user to pick a home app through
 * the home chooser up to Android 11 and through the RoleManager home role after that. Activities
 * and system services are reached through the Context passed to the constructor.
 */
package com.JalsaNo.kiosk;

import android.annotation.SuppressLint;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class KioskManager {
    private final String LOG_TAG = "KioskManager";
    /**
     * Filled lazily by getKioskManager through init; it is a separate instance from this one.
     */
    private KioskManager kioskManager;
    private Context context;

    public KioskManager(Context context){
        this.context = context;
    }

    /**
     * Double-checked lazy creation locked on the class object; returns null if the constructor
     * call inside init throws, because init only prints the exception.
     */
    public KioskManager getKioskManager() {
        if(kioskManager == null){
            synchronized (KioskManager.class){
                if (this.kioskManager == null) {
                    init(this.context);
                }
            }
        }
        return kioskManager;
    }

    public void init(Context context) {
        try {
            this.kioskManager = new KioskManager(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no default is chosen, MATCH_DEFAULT_ONLY resolution of the home intent gives the system
     * resolver in package "android", so that name means no launcher is default.
     */
    private boolean isAnyLauncherSetAsDefault() {
        PackageManager packageManager = JalsaNoApplication.getAppContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        return !packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName.equals("android");
    }

    public boolean isHomeApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo defaultLauncher = JalsaNoApplication.getAppContext().getPackageManager().resolveActivity(intent, 0);
        if (defaultLauncher.activityInfo == null || !JalsaNoApplication.getAppContext().getPackageName().equals(defaultLauncher.activityInfo.packageName)) {
            return false;
        }
        return true;
    }

    public boolean isMyLauncherDefault() {
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);

        ArrayList<IntentFilter> filters = new ArrayList<>();
        filters.add(homeFilter);
        String myPackage = JalsaNoApplication.getAppContext().getPackageName();
        List<ComponentName> activities = new ArrayList<>();
        PackageManager packageManager = JalsaNoApplication.getAppContext().getPackageManager();
        // Fills activities with the components preferred for the home filter in any package, since
        // the package argument is null.
        packageManager.getPreferredActivities(filters, activities, null);
        Boolean flag = false;
        for (ComponentName activity : activities) {
            if (myPackage.equals(activity.getPackageName())) {
                flag = true;
            }
        }
        // Both checks must agree: a preferred entry for this package still returns false if the
        // home intent now resolves to another package.
        if (flag && isHomeApp()) {
            return true;
        }
        return false;
    }


    /**
     * Enables the splash component, starts the home intent with FLAG_ACTIVITY_NEW_TASK so a
     * non-activity context can start it, then returns the component to its manifest default;
     * DONT_KILL_APP keeps the process alive through both changes.
     */
    public static void resetPreferredLauncherAndOpenChooser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, SplashActivity.class);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(selector);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    @SuppressLint("NewApi")
    public void launchAppChooser(ActivityResultLauncher<Intent> activityResultLauncher){

        // On API 30 and below the chooser opens only when no launcher is default; if one already
        // is, nothing happens.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (!isAnyLauncherSetAsDefault()) {
                Intent selector = new Intent(Intent.ACTION_MAIN);
                selector.addCategory(Intent.CATEGORY_HOME);
                selector.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(selector);
            }
        } else {
            // Newer releases go through RoleManager instead of the home chooser
            RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
            // Nothing is requested if the role is unavailable or already held; the result goes to
            // the caller's launcher.
            if (roleManager.isRoleAvailable(RoleManager.ROLE_HOME) && !roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                activityResultLauncher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME));
            }
        }
    }

    public void openOurHomeApplication(Context context){
        try {
            // Uses the instance context rather than the parameter; any exception from the lookup
            // or launch is printed, not thrown.
            Intent intent = this.context.getPackageManager().getLaunchIntentForPackage("com.JalsaNo.Main.hubbcat");
            this.context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
