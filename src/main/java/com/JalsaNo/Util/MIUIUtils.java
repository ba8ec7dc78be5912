/*
 * Helps an app on MIUI devices find out whether it may draw floating windows and open the screen
 * where that is granted. isFloatWindowOptionAllowed queries AppOpsManager.checkOp through
 * reflection, getVersionName reads the ro.miui.ui.version.name system property through reflection,
 * and the version checks compare that name with "V5" or "V6". toFloatWindowPermission builds an
 * application-details intent as a fallback and, unless the device reports V5, prefers the
 * security-center editor intent from toPermissionManager. Each version check reads the property
 * anew; nothing is cached.
 */
package com.JalsaNo.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 小米悬浮窗权限
 */

public class MIUIUtils {
    private static final String MIUI_V6 = "V6";
    private static final String MIUI_V5 = "V5";
    private static final String MIUI_V7 = "V7";

    /**
     * 是否允许显示悬浮窗
     */
    public static boolean isFloatWindowOptionAllowed(Context context) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        Class clazz = manager.getClass();
        try {
            // checkOp is found by reflection and called with op code 24, the caller's uid and this
            // package. Binder.getCallingUid() returns this process's own uid when no incoming
            // binder call is being handled. Only MODE_ALLOWED counts as allowed, and any lookup or
            // invocation failure yields false.
            Method method = clazz.getMethod("checkOp", new Class[]{int.class, int.class, String.class});
            if (method != null) {
                int result = (Integer) method.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
                return AppOpsManager.MODE_ALLOWED == result;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @RequiresApi(api = 19)
    public static String getVersionName() {
        // Starts as the empty string, so if reflection fails every isMIUIV* check returns false
        // rather than throwing.
        String version = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", new Class[]{String.class});
            version = (String) get.invoke(cls, new Object[]{"ro.miui.ui.version.name"});
            Log.d("MIUI Version", "MIUI VERSION: " + version);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        return version;
    }


    @RequiresApi(api = 19)
    public static boolean isMIUIV5() {
        String version = getVersionName();
        return version.equals(MIUI_V5);
    }

    @RequiresApi(api = 19)
    public static boolean isMIUIV6() {
        String version = getVersionName();
        return version.equals(MIUI_V6);
    }

    /**
     * 到悬浮窗权限设置界面
     */
    @RequiresApi(api = 19)
    public static Intent toFloatWindowPermission(Context context,String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent defaultIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        defaultIntent.addCategory("android.intent.category.DEFAULT");
        // Because of this early return, toPermissionManager only ever takes its non-V5 branch when
        // it is reached from this method.
        if (isMIUIV5()) {
            // MIUI V5直接返回默认
            return defaultIntent;
        }
        Intent intent = toPermissionManager(context,packageName);
        if (intent != null) {
            return intent;
        }
        return defaultIntent;
    }

    /**
     * Miui悬浮窗权限
     */
    public static Intent toPermissionManager(Context context,String packageName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        PackageInfo pInfo = null;
        String version = MIUIUtils.getVersionName();

        // On V5 the editor is addressed by the target app's uid, and on other versions by its
        // package name. A NameNotFoundException in either branch returns null, which
        // toFloatWindowPermission treats as "use the default intent".
        if (MIUI_V5.equals(version)) {
            try {
                pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
            intent.putExtra("extra_package_uid", pInfo.applicationInfo.uid);
        } else {
            try {
                pInfo = context.getPackageManager().getPackageInfo("com.miui.securitycenter", PackageManager.GET_ACTIVITIES);

            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", packageName);
        }
        return intent;
    }

}
