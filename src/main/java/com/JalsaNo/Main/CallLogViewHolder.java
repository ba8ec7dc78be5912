package com.JalsaNo.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one call-log row (layout call_log_entry), kept as the row's tag. a is the row's
 * contact or group id, i the list position last bound, logSessionType the row's session type.
 * Each view is looked up on first use.
 */
class CallLogViewHolder {
    public final View itemView;
    public long a;
    public int i;
    public int logSessionType;
    private ImageView audioButton;
    private ImageView avatarImage;
    private ImageView sessionTypeImage;
    private TextView displayNameText;
    private TextView callerNameText;
    private TextView dateText;
    private TextView timeText;

    public CallLogViewHolder(View view) {
        this.itemView = view;
    }

    public ImageView getAudioButton() {
        if (audioButton == null) audioButton = itemView.findViewById(R.id.play_pause_icon);
        return audioButton;
    }

    public ImageView getAvatarImage() {
        if (avatarImage == null) avatarImage = itemView.findViewById(R.id.iv_avatar);
        return avatarImage;
    }

    public ImageView getSessionTypeImageItem() {
        if (sessionTypeImage == null) sessionTypeImage = itemView.findViewById(R.id.call_log_icon);
        return sessionTypeImage;
    }

    public TextView getDisplayNameTextItem() {
        if (displayNameText == null) displayNameText = itemView.findViewById(R.id.call_log_text);
        return displayNameText;
    }

    public TextView getCallerNameTextItem() {
        if (callerNameText == null) callerNameText = itemView.findViewById(R.id.callername_text);
        return callerNameText;
    }

    public TextView getDateTextItem() {
        if (dateText == null) dateText = itemView.findViewById(R.id.call_log_date);
        return dateText;
    }

    public TextView getTimeTextItem() {
        if (timeText == null) timeText = itemView.findViewById(R.id.call_log_time);
        return timeText;
    }
}
