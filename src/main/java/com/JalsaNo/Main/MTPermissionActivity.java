/*
 * Walks the user through the grants the app needs before it opens JalsaNoMain. A tap on the access
 * button opens system settings screens for special access: all-files, exact alarms, overlay and,
 * in kiosk builds, usage access. It then asks for a runtime permission set chosen by build type,
 * package name and API level. Settings results come back through launchers registered in onCreate;
 * their handlers re-open a screen while its access is missing and re-enable the button once
 * granted. Runtime results go to permissionListener, which chains follow-up requests, the install
 * dialog and finally the hand-off, using static flags and a static SharedPreferences handle.
 */
package com.JalsaNo.Main;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.JalsaNo.Main.interfaces.ApkUnknownSourceProvider;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.kiosk.KioskKt;
import com.JalsaNo.kiosk.KioskManager;
import com.JalsaNo.permission.MTAction;
import com.JalsaNo.permission.MTPermissionManager;
import com.JalsaNo.permission.Permission;
import com.JalsaNo.permission.PermissionListener;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

/**
 * Hilt entry-point activity that also implements ApkUnknownSourceProvider, so any holder of that
 * interface can fetch apkInstallLauncher from it; as a click listener it reacts only to the
 * txtGiveAccess view.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity.class)
public class MTPermissionActivity extends Hilt_MTPermissionActivity implements View.OnClickListener, ApkUnknownSourceProvider {
    private static final int REQUEST_CODE_BACKGROUND = 36;

    private final String CLASS_TAG = "MTPermissionActivity";

    /**
     * Runtime permission sets, one of which getAllRequiredPermissions picks per build. The base
     * kiosk and default sets are the ones used below API 29 and still include
     * WRITE_EXTERNAL_STORAGE.
     */
    public static String[] withSMS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withSMSKiosk = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    /**
     * The kiosk sets for exactly API 30 and 29 keep WRITE_EXTERNAL_STORAGE, unlike withSMS_R,
     * which the default build uses at API 30.
     */
    public static String[] withSMSKiosk_R = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withSMSKiosk_Q = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    /**
     * Used from API 31 up in kiosk builds: it adds BLUETOOTH_CONNECT, BLUETOOTH_SCAN and
     * POST_NOTIFICATIONS and drops storage; POST_NOTIFICATIONS is only a runtime permission from
     * API 33.
     */
    public static String[] withSMSKiosk_S = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Only the Q variants put ACCESS_BACKGROUND_LOCATION in the same batch as fine location; from
     * API 30 up permissionListener asks for it separately after fine location is granted.
     */
    public static String[] withSMS_Q = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withSMS_R = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withSMS_S = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.BLUETOOTH_CONNECT
            , Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Sets without READ_SMS, split per API level the same way as the withSMS sets.
     */
    public static String[] withoutSMS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withoutSMS_Q = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withoutSMS_R = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withoutSMS_S = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR, Manifest.permission.POST_NOTIFICATIONS};

    /**
     * Sets for the alternate package name tested in getAllRequiredPermissions; none of these four
     * ask for location, and withSMSTelcel_S has no POST_NOTIFICATIONS, so on API 33+ the
     * listener's follow-up asks for it.
     */
    public static String[] withSMSTelcel = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withSMSTelcel_S = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withSMSTelcel_R = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS , Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    public static String[] withoutSMSTelcel = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    /**
     * Set once usage access has been checked with a non-default mode or its settings screen
     * opened; checkPermissionForKiosk requests the runtime batch only when this is true and usage
     * access is granted.
     */
    private boolean isFirstTime = false;
    /**
     * One handle shared by all instances, opened lazily in onCreate; the listener and onResume
     * read it, so they rely on onCreate having run.
     */
    public static SharedPreferences sharedPreferences = null;
    /**
     * True between onResume and onPause; public and static, so it is readable without an instance.
     */
    public static Boolean isActivityResumed = false;
    public TextView giveAccessButton;

    /**
     * Each launcher stays null until onCreate registers it with a PermissionResultCallback
     * carrying its own index.
     */
    public ActivityResultLauncher usageAccessLauncher = null;

    public ActivityResultLauncher appChooserLauncher = null;

    public ActivityResultLauncher overlayPermissionLauncher = null;

    public ActivityResultLauncher exactAlarmLauncher = null;

    public ActivityResultLauncher allFilesAccessLauncher = null;

    public ActivityResultLauncher apkInstallLauncher = null;

    /**
     * Guard the one-time follow-up requests in permissionListener. Being static, they outlive an
     * instance and are cleared only when the flow moves on to JalsaNoMain.
     */
    public static boolean backgroundLocationRequested = false;
    public static boolean postNotificationRequested = false;

    /**
     * Called for each runtime check, including the follow-ups it starts by passing itself as the
     * listener, so one flow may reach it several times. Trace on API 33 with fine location
     * granted: the first call asks for background location and returns. A later call skips that
     * because the flag is set, and asks for POST_NOTIFICATIONS if missing. The call after that
     * shows the install dialog if that permission is missing, otherwise starts JalsaNoMain.
     */
    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionResult(List<String> allowed, List<String> denied, MTAction mtAction) {

            // denied may be null, so its size is taken with a guard; allowed is dereferenced
            // directly and must not be null.
            int deniedCount = denied != null ? denied.size() : 0;
            Log.v("PTT", "onPermissionResult  allowed : " + allowed.toString());
            Log.v("PTT", "onPermissionResult  denied : " + (deniedCount > 0 ? denied.toString() : deniedCount));

            // Location state is recorded as on; this listener only ever writes true to this key.
            if( allowed.contains(Manifest.permission.ACCESS_FINE_LOCATION) ) {
                sharedPreferences.edit().putBoolean("is_permission_location_currently_on", true).apply();
            }
            if( allowed.contains(Manifest.permission.ACCESS_FINE_LOCATION) ) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // Skipped for the alternate package, whose sets ask for no location. Returning
                    // defers the notification and install steps to the callback for this new
                    // request.
                    if(!backgroundLocationRequested && !JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main") ) {
                        Permission.with(getBaseContext())
                                .setPermissionListener(permissionListener)
                                .setDeniedMessage(R.string.denied_message)
                                .setPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION})
                                .check();
                        // Set after check() so a later callback that again lists fine location as
                        // allowed does not ask a second time.
                        backgroundLocationRequested = true;
                        return;
                    }
                }
            }

            // Asked once per flow on API 33+ and only when MTPermissionManager reports it missing;
            // a denial is not retried because the flag stays set until the flow completes.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && !postNotificationRequested
                    && !MTPermissionManager.INSTANCE.checkPostNotificationPermission()) {
                Permission.with(getBaseContext())
                        .setPermissionListener(permissionListener)
                        .setDeniedMessage(R.string.denied_message)
                        .setPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS})
                        .check();
                postNotificationRequested = true;
            } else if (!MTPermissionManager.INSTANCE.checkRemoteAppInstallPermission()) {
                try {
                    ApkInstallPermissionDialog dialog = new ApkInstallPermissionDialog();
                    String apkName = sharedPreferences.getString("apkName", "");
                    Bundle args = new Bundle();
                    args.putString("apkName", apkName);
                    dialog.setArguments(args);
                    dialog.setCancelable(false);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // Showing a dialog after state is saved throws, and the tag lookup keeps
                    // repeated callbacks from stacking several dialogs.
                    if (fragmentManager != null && !fragmentManager.isStateSaved() && fragmentManager
                            .findFragmentByTag("ApkInstallPermissionDialog") == null) {
                        dialog.show(fragmentManager, "ApkInstallPermissionDialog");
                    }
                } catch (Exception e) {
                    // A failure to build or show the dialog is only logged, leaving the user on
                    // this screen.
                    Log.e("permissionlistener", "ApkInstallPermissionDialog" + e.getMessage());
                }
            } else {
                // Flags are reset so a later visit to this activity runs the follow-up requests
                // again.
                backgroundLocationRequested = false;
                postNotificationRequested = false;
                startActivity(new Intent(MTPermissionActivity.this, JalsaNoMain.class));
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only on first use; later instances reuse the static handle.
        if (sharedPreferences == null) {
            sharedPreferences = this.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        }
        setContentView(R.layout.activity_permission);
        // init only sets orientation and views, so it can run before any launcher exists.
        init();
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why every launcher is registered in onCreate; the integer given to each
        // PermissionResultCallback tells the callbacks apart.
        exactAlarmLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 5)
        );

        appChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 4)
        );

        usageAccessLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 3)
        );

        overlayPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 2)
        );

        allFilesAccessLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 1)
        );

        apkInstallLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PermissionResultCallback(this, 0)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled on destroy; code that reads the field afterwards sees null.
        permissionListener = null;
    }

    @Override
    public final void onPause() {
        // In kiosk builds other apps are locked again on each pause, before super.onPause() runs.
        MTPermissionActivity.isActivityResumed = false;
        if (UtilFunation.isKioskVersion()) {
            Log.d("PTT", CLASS_TAG + "onPause() lock windows");
            KioskKt.lockOtherApplication(this);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the reset in onPause.
        isActivityResumed = true;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // On API 33+, once exact alarms are allowed but the install permission is still missing,
        // the dialog is shown on resume unless one is already showing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && alarmManager.canScheduleExactAlarms() && !MTPermissionManager.INSTANCE.checkRemoteAppInstallPermission() ){
            ApkInstallPermissionDialog dialog = new ApkInstallPermissionDialog();
            String apkName = sharedPreferences.getString("apkName", "");
            Bundle args = new Bundle();
            args.putString("apkName", apkName);
            dialog.setArguments(args);
            dialog.setCancelable(false);
            // The tag lookup avoids a second dialog when the listener has already shown one.
            if (getSupportFragmentManager().findFragmentByTag("ApkInstallPermissionDialog") == null) {
                dialog.show(getSupportFragmentManager(), "ApkInstallPermissionDialog");
            }
        }
    }

    @Override
    public final void onUserLeaveHint() {
        Log.d("PTT", CLASS_TAG + "onUserLeaveHint ");
        // In kiosk builds leaving via Home calls MTService.startActivity() instead of the default
        // hint handling.
        if (UtilFunation.isKioskVersion()) {
            MTService.startActivity();
        } else {
            super.onUserLeaveHint();
        }
    }

    private void init() {

        // Models matched by case-insensitive substring (r610 also needs a matching manufacturer)
        // are forced into landscape; all others keep the manifest orientation unless one of the
        // DeviceModel checks below applies.
        if(!DeviceModel.isIRC590InricoDevice() && !Build.MODEL.toLowerCase().contains("inrico-tm7plus")
                && !Build.MODEL.toLowerCase().contains("tm-7") && !Build.MODEL.toLowerCase().contains("tvx50m")
                && !Build.MODEL.toLowerCase().contains("telo_m5") && !Build.MODEL.toLowerCase().contains("m5_mt")
                && !Build.MODEL.toLowerCase().contains("telox_m6") && !Build.MODEL.toLowerCase().contains("tvx80m") &&
                !(Build.MODEL.toLowerCase().contains("r610") && Build.MANUFACTURER.toLowerCase().contains("tokie"))) {
            if(DeviceModel.isE880Device())
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            else if (DeviceModel.isPNC360sHyteraDevice() || DeviceModel.isPNC380sHyteraDevice())
                setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textViewGetStarted = findViewById(R.id.txtGetStarted);
        // The same action-bar colour is applied to both texts.
        int color = getResources().getColor(R.color.actionBarTitleBGColor);
        textViewGetStarted.setTextColor(color);
        giveAccessButton = findViewById(R.id.txtGiveAccess);
        giveAccessButton.setTextColor(color);

        // The button is the only click source onClick handles.
        giveAccessButton.setOnClickListener(this);
        TextView permissionText = findViewById(R.id.txtPermissionText);
        // Explanation text follows the same build split as getAllRequiredPermissions, but by
        // ranges: API 34 and up, 30 and up, then older; kiosk and default builds also have a
        // separate text for API 29.
        if (JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main")) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permissionText.setText(R.string.permission_text_telcel_u);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                permissionText.setText(R.string.permission_text_telcel_r);
            } else {
                permissionText.setText(R.string.permission_text_telcel);
            }
        } else if (UtilFunation.isKioskVersion()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                permissionText.setText(getText(R.string.permission_text_kiosk_u));
            } else if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    permissionText.setText(getText(R.string.permission_text_kiosk_r));
                } else {
                    permissionText.setText(getText(R.string.permission_text_kiosk_q));
                }
            } else {
                permissionText.setText(getText(R.string.permission_text_kiosk));
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
                    permissionText.setText(getText(R.string.permission_text_u));
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    permissionText.setText(getText(R.string.permission_text_r));
                } else {
                    permissionText.setText(getText(R.string.permission_text_q));
                }
            } else {
                permissionText.setText(getText(R.string.permission_text));
            }
        }
    }

    /**
     * Branches on kiosk, then package name, then API. API 31 and up use >=, while R and Q need an
     * exact match: API 30 in the default build gives withSMS_R (seven entries, no storage), and
     * API 28 falls through to withSMS. The alternate package has no Q branch, so API 29 gets
     * withSMSTelcel.
     */
    public static String[] getAllRequiredPermissions(){
        String[] allRequiredPermissions;
        if (UtilFunation.isKioskVersion()) {
            if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                allRequiredPermissions = withSMSKiosk_S;
            } else if(Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R){
                allRequiredPermissions = withSMSKiosk_R;
            } else if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q)
                allRequiredPermissions = withSMSKiosk_Q;
            else
                allRequiredPermissions = withSMSKiosk;
        } else {
            if (JalsaNoMain.packageName.equalsIgnoreCase("com.PushTelcel.Main")) {
                if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    allRequiredPermissions = withSMSTelcel_S;
                } else if(Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.R) {
                    allRequiredPermissions = withSMSTelcel_R;
                } else {
                    allRequiredPermissions = withSMSTelcel;
                }
            } else {
                if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                    allRequiredPermissions = withSMS_S;
                else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R)
                    allRequiredPermissions = withSMS_R;
                else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                    allRequiredPermissions = withSMS_Q;
                else
                    allRequiredPermissions = withSMS;
            }
        }
        return allRequiredPermissions;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtGiveAccess) {
            // Disabled until a result handler or checkUsagePermission re-enables it, so repeated
            // taps cannot stack requests.
            v.setEnabled(false);
            String[] allRequiredPermission = getAllRequiredPermissions();

            // All screens are launched in the same tap without waiting for each other; each
            // handler then re-opens its own screen until that access is granted.
            if (DeviceModel.is780EteraDevice() && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.R) {
                Intent allFilesAccessIntent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                allFilesAccessLauncher.launch(allFilesAccessIntent);
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Exact-alarm access exists from API 31, so canScheduleExactAlarms is only called in
            // that range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                exactAlarmLauncher.launch(intent);
            }

            if (!Settings.canDrawOverlays(this)) {
                overlayPermissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.fromParts("package", getPackageName(), null)));
            }

            // Kiosk builds need usage access before the runtime batch, which
            // checkPermissionForKiosk gates.
            if (UtilFunation.isKioskVersion()) {
                checkPermissionForKiosk(allRequiredPermission);
            } else {
                // Written before the batch starts, whatever its outcome.
                sharedPreferences.edit().putBoolean("isPermissionActivityFirstTimeOpened", false).apply();
                Permission.with(this)
                        .setPermissionListener(permissionListener)
                        .setDeniedMessage(R.string.denied_message)
                        .setPermissions(allRequiredPermission)
                        .check();
            }
        }
    }

    /**
     * On a first tap without usage access only the settings screen opens and nothing else is
     * requested. onUsageResult later clicks the button when the mode is MODE_ALLOWED. That second
     * pass finds access granted with isFirstTime set, so the runtime batch is requested.
     */
    private void checkPermissionForKiosk(String[] allRequiredPermission) {
        Log.d("PTT", "MTPermissionActivity checkPermissionForKiosk");
        AirplaneMode.clearPasswordFromSettingForEtera980(this);
        boolean hasUsageStatPermission = checkUsagePermission(this);
        if (!hasUsageStatPermission) {
            Intent usageAccess = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // Case-insensitive model match; the broadcast is sent before the usage access screen
            // opens.
            if (Build.MODEL.toLowerCase().contains("e980")){
                sendBroadcast(new Intent("com.android.action_MT_PASSWORD_CLEAR"));
            }
            usageAccessLauncher.launch(usageAccess);
            isFirstTime = true;
        }

        // hasUsageStatPermission covers this pass; isFirstTime comes from checkUsagePermission or
        // from the branch above.
        if (isFirstTime && hasUsageStatPermission) {
            Permission.with(this)
                    .setPermissionListener(permissionListener)
                    .setDeniedMessage(R.string.denied_message_q)
                    .setPermissions(allRequiredPermission)
                    .check();
            sharedPreferences.edit()
                    .putBoolean("isPermissionActivityFirstTimeOpened", false)
                    .apply();
        }
    }

    /**
     * Reads the usage-stats app-op. MODE_DEFAULT falls back to the PACKAGE_USAGE_STATS permission
     * check, and any other mode counts only if it is MODE_ALLOWED. A null context gives false, and
     * any Throwable is logged and yields false. Side effects: it sets isFirstTime, and in kiosk
     * builds with a non-default mode it may open the launcher chooser or re-enable the button.
     */
    public boolean checkUsagePermission(Context context) {
        if (context == null) {
            return false;
        }
        boolean granted = false;
        try {
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());

            // In default mode the runtime permission decides
            if(mode == AppOpsManager.MODE_DEFAULT){
                if (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED) {
                    isFirstTime = true;
                    granted = true;
                }
            } else {
                isFirstTime = true;
                granted =  (mode == AppOpsManager.MODE_ALLOWED);
                // appChooserLauncher is null before onCreate registers it, so the chooser step is
                // skipped then; this runs even when the mode is not MODE_ALLOWED.
                if (appChooserLauncher != null && UtilFunation.isKioskVersion()) {
                    KioskManager manager = new KioskManager(this);
                    manager.getKioskManager().init(this);
                    if (!manager.isMyLauncherDefault()) {
                        manager.launchAppChooser(appChooserLauncher);
                    } else {
                        // The button comes back here only when this app is already the default
                        // launcher.
                        giveAccessButton.setEnabled(true);
                    }
                }
            }

        } catch (Throwable e) {
            Log.d("PTT", e.getMessage());
        }
        return granted;
    }

    /**
     * Null until onCreate registers the launcher.
     */
    @Override
    @Nullable
    public ActivityResultLauncher<Intent> getApkInstallPermissionLauncher() {
        return apkInstallLauncher;
    }

    /**
     * Re-opens the exact-alarm screen while access is still missing; the result itself is not
     * read, and the button is not re-enabled here.
     */
    private void onExactAlarmResult(ActivityResult result) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            exactAlarmLauncher.launch(intent);
        }
    }

    /**
     * Keeps re-opening the all-files screen until storage-manager access is granted, then
     * re-enables the button; below API 30 it does nothing.
     */
    private void onAllFilesResult(ActivityResult result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent allFilesIntent =
                        new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                allFilesAccessLauncher.launch(allFilesIntent);
            } else {
                giveAccessButton.setEnabled(true);
            }
        }
    }

    /**
     * Only a RESULT_OK result sets isFirstTime.
     */
    private void onFirstTimeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
            isFirstTime = true;
        }
    }

    /**
     * Mode is queried again for each branch. MODE_DEFAULT re-enables the button. MODE_ALLOWED also
     * clicks it, re-entering onClick so checkPermissionForKiosk now requests the batch. Other
     * modes leave the button disabled, and non-kiosk builds do nothing.
     */
    private void onUsageResult(ActivityResult result) {
        if (UtilFunation.isKioskVersion()) {
            if (getUsagePermission() == AppOpsManager.MODE_DEFAULT) {
                AirplaneMode.resetPasswordFromSettingForEtera980(this);
                giveAccessButton.setEnabled(true);
            } else if (getUsagePermission() == AppOpsManager.MODE_ALLOWED) {
                giveAccessButton.setEnabled(true);
                giveAccessButton.performClick();
            }
        }
    }

    /**
     * Raw app-op mode for usage stats: unlike checkUsagePermission, it has no fallback and no side
     * effects.
     */
    public int getUsagePermission() {
        Log.d("PTT", "MTPermission getUsagePermission()");
        AppOpsManager procStatsGetter = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = procStatsGetter.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getPackageName());
        return mode;
    }

    /**
     * Below API 23 nothing happens and the button stays disabled; otherwise the overlay screen
     * reopens until access is granted.
     */
    private void onOverlayResult(ActivityResult result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!Settings.canDrawOverlays(this)){
                // The AirplaneMode helpers bracket the overlay screen: clear before reopening it,
                // reset once access is granted.
                AirplaneMode.clearPasswordFromSettingForEtera980(this);
                Uri uri = Uri.fromParts("package", getBaseContext().getPackageName(), null);
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                overlayPermissionLauncher.launch(intent);
            } else {
                AirplaneMode.resetPasswordFromSettingForEtera980(this);
                giveAccessButton.setEnabled(true);
            }
        }
    }

    /**
     * Re-enables the button whatever the outcome; only a granted install permission ends the flow,
     * resetting the follow-up flags as permissionListener does.
     */
    private void onApkInstallResult(ActivityResult result){
        Log.i("PTT", "launchAPKInstallPermissionActivity: "+ result.toString());
        giveAccessButton.setEnabled(true);
        if( MTPermissionManager.INSTANCE.checkRemoteAppInstallPermission() ) {
            backgroundLocationRequested = false;
            postNotificationRequested = false;
            finish();
            startActivity(new Intent(MTPermissionActivity.this, JalsaNoMain.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed in kiosk builds so this screen cannot be dismissed that way.
        if (UtilFunation.isKioskVersion()) {
            return;
        }
        super.onBackPressed();
    }

    /** Static entry points for the activity result callbacks. */

    public static void handleFirstTimeResult(com.JalsaNo.Main.MTPermissionActivity activity, ActivityResult result) {
        // Each bridge is public and static, so code outside the class that holds the activity can
        // reach the matching private handler.
        activity.onFirstTimeResult(result);
    }

    public static void handleUsageResult(com.JalsaNo.Main.MTPermissionActivity activity, ActivityResult result) {
        activity.onUsageResult(result);
    }

    public static void handleOverlayResult(com.JalsaNo.Main.MTPermissionActivity activity, ActivityResult result) {
        activity.onOverlayResult(result);
    }

    public static void handleAllFilesResult(com.JalsaNo.Main.MTPermissionActivity activity, ActivityResult result) {
        activity.onAllFilesResult(result);
    }

    public static void handleExactAlarmResult(com.JalsaNo.Main.MTPermissionActivity activity, ActivityResult result) {
        activity.onExactAlarmResult(result);
    }

    public static void handleApkInstallResult(com.JalsaNo.Main.MTPermissionActivity activity, ActivityResult result) {
        activity.onApkInstallResult(result);
    }

}
