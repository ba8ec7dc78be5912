package com.JalsaNo.Main.IM;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.MediaUtils;

import java.io.File;

/**
 * Shows an incoming row: the "name (time):" header in small bold italics, then the message; a received
 * media file, once downloaded, shows as a picture above the header, as an outgoing one does.
 * Links open through the map/browser intent, as in outgoing bubbles.
 */
public class InMessageViewHolder extends BaseMessageViewHolder {
    public final TextView inMessageText;
    public final ImageView mediaImage;

    public InMessageViewHolder(View itemView, MessagesAdapter adapter, Context context) {
        super(itemView, adapter, context);
        inMessageText = itemView.findViewById(R.id.InmessegeId);
        inMessageText.setOnClickListener(this);
        mediaImage = itemView.findViewById(R.id.InImageId);
        mediaImage.setOnClickListener(this);
    }

    @Override
    public void bind(RowIMData item) {
        File file = item.isFilePath ? MediaUtils.receivedMediaFile(item) : null;
        boolean shown = file != null && file.exists();
        mediaImage.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) MediaUtils.loadMedia(context, file, mediaImage);
        int idx = item.message.indexOf("):") + 2;
        SpannableStringBuilder text = new SpannableStringBuilder(shown ? item.message.substring(0, idx) : item.message);
        if (idx > 1) {
            text.setSpan(new RelativeSizeSpan(0.7f), 0, idx, 0);
            text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, idx, 0);
        }
        inMessageText.setText(text);
        Linkify.addLinks(inMessageText, Linkify.WEB_URLS);
        inMessageText.setMovementMethod(new com.JalsaNo.Util.TextViewLinkHandler() {
            @Override
            public void onLinkClick(String url) {
                context.startActivity(getMapMarkerIntent(context, url, item.message.contains("\u26a0Emergency!\n")));
            }
        });
    }

    @Override
    public void setProgress(int progress) {
        // Incoming bubbles show no transfer progress.
    }

    @Override
    public void updateMediaLayouts(int mediaStatus, String mediaName) {
        inMessageText.setAlpha(mediaStatus == 3 ? 0.5f : 1f);
    }
}
