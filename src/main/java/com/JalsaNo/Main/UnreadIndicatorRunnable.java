package com.JalsaNo.Main;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.JalsaNo.Util.Log;

/**
 * Shows or hides the unread-message badge and tints or untints the chat icon to match.
 */
class UnreadIndicatorRunnable implements Runnable {
    public UnreadIndicatorRunnable(JalsaNoMain activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        try {

            // The hidden state uses INVISIBLE, so the badge keeps its layout space.
            View badgeStrip = (Button) activity.findViewById(R.id.chat_badge);
            if(badgeStrip != null){
                badgeStrip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
            final TextView view = (TextView) activity.findViewById(R.id.tv_current_chat);
            if(view != null){
                // The icon goes in the end (right) slot. Visible tints it with the unread colour;
                // hidden clears the tint.
                Drawable iconColor  = AppCompatResources.getDrawable(activity, R.drawable.ic_chat);
                if(visible)
                    iconColor.setColorFilter(ContextCompat.getColor(activity, R.color.unReadMsg), PorterDuff.Mode.SRC_IN);
                else
                    iconColor.clearColorFilter();
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, iconColor);
            }
        }catch (Throwable e){
            e.printStackTrace();
            Log.e("PTT", "ShowMissIMBadge() "+e.getMessage());
        }
    }

    public final JalsaNoMain activity;
    public final boolean visible;
}
