/*
 * Screen for raising an SOS. A launch with the action SEND_SOS sends one at once. Otherwise the
 * large button shows a shaking send button for two seconds, and pressing that button calls
 * MTService.sendSos. The status line shows the string resource held in the static sosStatusResId,
 * and a receiver for the SOS status action reads that field again whenever the broadcast arrives.
 * The receiver is registered in onCreate and unregistered by the back button or in onDestroy,
 * whichever comes first. The window flags let the screen turn on and show over the lock screen.
 */
package com.JalsaNo.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.Util.Log;

public class SOSActivity extends AppCompatActivity
{
    public ImageButton sosButton = null;
    public Button sendSosButton = null;
    public Button backButton = null;
    public TextView sosStatusText = null;
    /**
     * Static, so it outlives each activity instance: a newly opened screen starts with the last
     * status set.
     */
    public static int sosStatusResId = R.string.sos_status_cleared;
    public BroadcastReceiver statusReceiver = null;

    public SOSActivity()
    {
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sosview);
        Toolbar  toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Any exception from reading the action or sending the SOS is swallowed, so the screen
        // still opens.
        try {
            String intentAction = getIntent().getAction();
            if ((intentAction != null) && intentAction.equalsIgnoreCase("SEND_SOS")) {
                Log.w("Fotcut Test", " Have to send SOS here");
                MTService.sendSos("Sos From UI");
            }
        } catch (Exception e) {

        }

        sosButton = (ImageButton)findViewById(R.id.sosButton);
        sendSosButton = (Button)findViewById(R.id.sendSos);
        backButton = (Button)findViewById(R.id.back);
        sosStatusText = (TextView)findViewById(R.id.Sosstatus);
        sosButton.setOnClickListener(sendSosListener);
        sendSosButton.setOnClickListener(sendSosListener);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Unregisters and clears the field before finishing, so onDestroy finds null and
                // does not unregister a second time, which would throw.
                if (statusReceiver != null) {
                    unregisterReceiver(statusReceiver);
                    statusReceiver = null;
                }

                // Only a launch without an action gets RESULT_CANCELED; a SEND_SOS launch finishes
                // without setting a result.
                if (getIntent().getAction() == null) {
                    Intent data = new Intent();
                    setResult(RESULT_CANCELED, data);
                }
                finish();
            }
        });

        sosStatusText.setText(sosStatusResId);
        if (statusReceiver == null) {
            statusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (sosStatusText == null) return;
                    // MTService sets sosStatusResId before it sends this broadcast, so the status is
                    // read from there; a broadcast from another app cannot show a false one.
                    sosStatusText.setText(sosStatusResId);
                }
            };

            // Android 14 and later require context-registered receivers to declare whether they
            // are exported, so on those versions registration goes through
            // ComponentHelper.registerSosReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ComponentHelper.registerSosReceiver(SOSActivity.this,
                        statusReceiver,
                        new IntentFilter("com.JalsaNoMain.SOSActivity.SOS_STATUS_ACTION"));
            } else {
                registerReceiver(statusReceiver, new IntentFilter("com.JalsaNoMain.SOSActivity.SOS_STATUS_ACTION"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Tells the two buttons apart by view id: the large button only reveals the send button, and
     * only the send button sends.
     */
    private View.OnClickListener sendSosListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            int sosId = view.getId();
            if (sosId == R.id.sosButton)
            {
                sendSosButton.setVisibility(View.VISIBLE);
                Animation shake = AnimationUtils.loadAnimation(SOSActivity.this, R.anim.shake);
                sendSosButton.startAnimation(shake);
                // The Handler is created on the UI thread, so after 2000 ms the send button is
                // hidden again there, still holding its layout space. The user must press it
                // within those two seconds.
                new Handler().postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        sendSosButton.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
            }
            else if (sosId == R.id.sendSos)
            {
                 // Disables the large button after sending, so the send button cannot be revealed
                 // again on this screen.
                 sosButton.setEnabled(false);
                MTService.sendSos("Sos Triggered From UI");
            }
        }
    };
}
