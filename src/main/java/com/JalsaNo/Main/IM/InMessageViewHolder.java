package com.JalsaNo.Main.IM;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.JalsaNo.Main.R;

/**
 * Shows an incoming row: the "name (time):" header in small bold italics, then the message.
 * Links open through the map/browser intent, as in outgoing bubbles.
 */
public class InMessageViewHolder extends BaseMessageViewHolder {
    public final TextView inMessageText;

    public InMessageViewHolder(View itemView, MessagesAdapter adapter, Context context) {
        super(itemView, adapter, context);
        inMessageText = itemView.findViewById(R.id.InmessegeId);
        inMessageText.setOnClickListener(this);
    }

    @Override
    public void bind(RowIMData item) {
        SpannableStringBuilder text = new SpannableStringBuilder(item.message);
        int idx = item.message.indexOf("):") + 2;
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
