package com.JalsaNo.Main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.Util.Log;

/**
 * The floating PTT button drawn over other apps. Holding it talks (press and release go to the
 * callback, as the on-screen PTT button does); a short tap brings the main screen back. The main
 * screen binds to the service and hands its MTController in through setCallback.
 */
public class FloatingButtonService extends Service {
    public static FloatingButtonService instance;
    private static final String MAIN_NOTIFICATION_ID = "floating_ptt";
    private static final int NOTIFICATION_ID = 105;

    private final IBinder binder = new MyBinder();
    final Handler handler = new Handler(Looper.getMainLooper());
    private MTController callback;
    private WindowManager windowManager;
    ImageView floatingButton;
    WindowManager.LayoutParams layoutParams;
    boolean isTalking = false;

    public class MyBinder extends Binder {
        public FloatingButtonService getService() {
            return FloatingButtonService.this;
        }
    }

    public void setCallback(MTController callback) {
        this.callback = callback;
    }

    public MTController getCallback() {
        // Started without a bind (settings switch), the button talks through the main screen.
        return callback != null ? callback : JalsaNoMain.getFloatingCallback();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        handleStart();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStart();
        return START_STICKY;
    }

    private void handleStart() {
        startForeground(NOTIFICATION_ID, buildNotification());
        if (floatingButton != null || !Settings.canDrawOverlays(this)) {
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingButton = new ImageView(this);
        floatingButton.setImageResource(R.drawable.ic_ptt_enabled);
        floatingButton.setContentDescription(getString(R.string.app_name));
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = 0;
        layoutParams.y = 200;
        floatingButton.setOnTouchListener(new FloatingButtonTouchListener(this));
        try {
            windowManager.addView(floatingButton, layoutParams);
        } catch (RuntimeException e) {
            Log.e("PTT", "FloatingButtonService addView " + e.getMessage());
            floatingButton = null;
        }
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ComponentHelper.createLowChannel(MAIN_NOTIFICATION_ID, getString(R.string.app_name));
            ComponentHelper.disableChannelVibration(channel);
            ComponentHelper.muteChannelSound(channel);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = ComponentHelper.createNotificationBuilder(this, MAIN_NOTIFICATION_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.drawable.ic_ptt_enabled)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .build();
    }

    /** Called when the button is held past the long-press time: the floor is asked for. */
    void startTalking() {
        MTController controller = getCallback();
        if (controller != null) {
            isTalking = true;
            controller.onPTT();
        }
    }

    /** Called on release: ends the talk burst, or on a short tap opens the main screen. */
    void onButtonReleased() {
        if (isTalking) {
            isTalking = false;
            MTController controller = getCallback();
            if (controller != null) {
                controller.onPTTRelease();
            }
        } else {
            Intent intent = new Intent(this, JalsaNoMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    void moveButton(int x, int y) {
        if (floatingButton == null) return;
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(floatingButton, layoutParams);
    }

    @Override
    public void onDestroy() {
        if (isTalking) {
            onButtonReleased();
        }
        if (floatingButton != null) {
            windowManager.removeView(floatingButton);
            floatingButton = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
