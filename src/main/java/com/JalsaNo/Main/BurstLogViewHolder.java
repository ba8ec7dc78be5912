/*
 * Holds one log row's root view and finds its child views lazily: each getter calls findViewById
 * on first use and caches the result, so later calls skip the lookup. The other public fields are
 * plain per-row data with no logic here.
 */
package com.JalsaNo.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

class BurstLogViewHolder {
    public TextView dateText;
    public TextView displayNameText;
    public TextView durationText;
    public File file;
    /**
     * Every lookup searches under this view, so it must be the inflated row layout that contains
     * these ids.
     */
    public final View itemView;
    public ImageView playPauseButton;
    public int rowIndex;
    public int sessionType;
    /** The burst's time (ms), so a tapped row can be matched to its log entry. */
    public long timestamp;
    public ImageView sessionTypeImage;

    public BurstLogViewHolder(View view) {
        this.itemView = view;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public TextView getDateTextItem() {
        // If the id is absent, the null result is not cached, so the lookup repeats on every call
        // and the caller receives null.
        if (this.dateText == null) {
            this.dateText = (TextView) this.itemView.findViewById(R.id.call_log_date);
        }
        return this.dateText;
    }

    public TextView getDisplayNameTextItem() {
        if (this.displayNameText == null) {
            this.displayNameText = (TextView) this.itemView.findViewById(R.id.call_log_text);
        }
        return this.displayNameText;
    }

    public TextView getDurationTextItem() {
        if (this.durationText == null) {
            this.durationText = (TextView) this.itemView.findViewById(R.id.duration_text);
        }
        return this.durationText;
    }

    public ImageView getPlayPauseButtonItem() {
        if (this.playPauseButton == null) {
            this.playPauseButton = (ImageView) this.itemView.findViewById(R.id.play_pause_icon);
        }
        return this.playPauseButton;
    }

    public ImageView getSessionTypeImageItem() {
        if (this.sessionTypeImage == null) {
            this.sessionTypeImage = (ImageView) this.itemView.findViewById(R.id.call_log_icon);
        }
        return this.sessionTypeImage;
    }
}
