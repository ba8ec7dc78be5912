package com.JalsaNo.Main.IM;

import com.JalsaNo.Util.MediaUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Main.R;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A chat bubble holder. Subclasses bind a row and show its media state; the clicks on a bubble's
 * media, upload and cancel controls come here.
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final MessagesAdapter adapter;
    protected final Context context;

    private static final Pattern LAT_LON = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)");

    public BaseMessageViewHolder(@NonNull View itemView, MessagesAdapter adapter, Context context) {
        super(itemView);
        this.adapter = adapter;
        this.context = context;
    }

    public abstract void bind(RowIMData item);

    public abstract void setProgress(int progress);

    public abstract void updateMediaLayouts(int mediaStatus, String mediaName);

    protected Context getViewContext(View view) {
        return view.getContext();
    }

    /**
     * Upload asks the adapter to upload the bubble's media on its next bind; cancel stops the
     * running transfer (upload error state, so upload can be tapped again); a tap on the media
     * opens the file, a received one once it is downloaded.
     */
    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RowIMData item = adapter.getItem(position);
        int id = v.getId();
        if (id == R.id.outUpload) {
            item.media_status = 2;
            if (!adapter.idContainsInPendingList(item.msg_id)) {
                adapter.getListPendingUploadItems().add(item.msg_id);
            }
            adapter.notifyItemChanged(position);
        } else if (id == R.id.outCancel) {
            Object transfer = adapter.getMessageListener() == null ? null
                    : adapter.getMessageListener().getDisposableItemsMap().remove(item.getIdentifier());
            if (transfer instanceof io.reactivex.disposables.Disposable) {
                ((io.reactivex.disposables.Disposable) transfer).dispose();
            }
            item.media_status = 3;
            if (adapter.getMessageListener() != null) {
                adapter.getMessageListener().onMediaStateChanged(item.getIdentifier(), item.media_status);
            }
            adapter.notifyItemChanged(position);
        } else if (item.isFilePath && item.isIncoming) {
            MediaUtils.openReceivedMedia(context, item);
        } else if (item.isFilePath) {
            String path = item.message.substring(item.message.indexOf('\n') + 1).trim();
            MediaUtils.openInGallery(context, new File(path));
        }
    }

    /**
     * A map intent for a position sent in a message: a "lat,lon" pair found in the text or link
     * becomes a geo: marker (labelled as an emergency when it came with one), any other link is
     * opened as it is.
     */
    public static Intent getMapMarkerIntent(Context context, String url, boolean isEmergency) {
        Matcher m = LAT_LON.matcher(url == null ? "" : url);
        Uri uri;
        if (m.find()) {
            String latLon = m.group(1) + "," + m.group(2);
            String label = isEmergency ? context.getString(R.string.sos) : context.getString(R.string.select_location);
            uri = Uri.parse(String.format(Locale.ROOT, "geo:%s?q=%s(%s)", latLon, latLon, Uri.encode(label)));
        } else {
            uri = Uri.parse(url == null ? "" : url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Three uploads run at a time: one per upload that the listener still holds. */
    protected boolean canUploadMedia(MediaUtils mediaUtils) {
        return adapter.getMessageListener().getDisposableItemsMap().size() < 3;
    }
}
