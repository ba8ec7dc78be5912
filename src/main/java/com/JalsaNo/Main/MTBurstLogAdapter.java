/*
 * Binds burst-log rows to list items and drives playback of one row's recorded file at a time. The
 * constructing Context must be an MTController, and row taps and play/pause taps are forwarded to
 * it with the row's file or index. Shared state is isPlaying plus checkedIndex. A play tap records
 * its row and posts PairDispatchRunnable after 100 ms; a pause tap posts DispatchRunnable instead.
 * runPause and refreshHolder hold the pause and play steps, each a controller call plus an
 * isPlaying update. getView shows the pause icon only on the checked row while isPlaying holds.
 * Icons arrive through Glide callbacks, and until each callback runs its bitmap field is null.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.ImageUtil;
import com.JalsaNo.Util.Log;

import java.io.File;
import java.util.Comparator;
import java.util.Vector;

import kotlin.Unit;

public class MTBurstLogAdapter extends ArrayAdapter<BurstLogRowData>{
    /**
     * A Context that does not implement MTController makes the constructor throw
     * ClassCastException.
     */
    public final MTController controller;
    /**
     * The row whose play button last started playback; getView compares each position against it.
     */
    public int checkedIndex;
    public boolean isPlaying;
    public Bitmap outgoingBitmap;
    public Bitmap missedBitmap;
    public Bitmap incomingBitmap;
    public Bitmap missedAlertBitmap;
    public Bitmap outgoingAlertBitmap;
    public Bitmap incomingAlertBitmap;
    private LayoutInflater mInflater;
    private Bitmap playIcon;
    private Bitmap pauseIcon;
    /**
     * Attached once per inflated row. The row's tag is its holder, and getView refreshes the
     * holder's file and rowIndex on every bind, so a recycled view reports its current row.
     */
    private View.OnClickListener mMessageClickedHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BurstLogViewHolder holder = (BurstLogViewHolder) v.getTag();
            File file = holder.file;
            MTBurstLogAdapter.this.controller.setBurstOperations(file, holder.rowIndex);

        }
    };
    /**
     * The returned listener clears isPlaying and redraws, then calls toggleMarking. It uses the
     * index captured when the listener was built, not the current checkedIndex.
     */
    public MediaPlayer.OnCompletionListener finishPlaying(int checkedIndex, JalsaNoMain main) {
        return mp -> {
            Log.i("Image","Image: onCompletion listener called");
            tryFinishing();
            main.toggleMarking(checkedIndex, true);
        };
    }
    /**
     * The icon swaps at once, while the controller work is posted 100 ms later on the current
     * thread's Looper. A second tap inside that window therefore still sees the old isPlaying.
     */
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BurstLogViewHolder holder = (BurstLogViewHolder)v.getTag();
            int rowIndex = holder.rowIndex;
            ImageView imageView = holder.getPlayPauseButtonItem();
            // While anything is playing, a tap on any row's button takes the pause branch,
            // whatever row is playing.
            if (isPlaying) {
                Log.w("Image", "Image: Changing to play");
                imageView.setImageBitmap(playIcon);
                new Handler().postDelayed(new DispatchRunnable(MTBurstLogAdapter.this, 0), 100);

            } else {
                Log.i("Image", "Image: Changing to pause");
                checkedIndex = rowIndex;
                imageView.setImageBitmap(pauseIcon);
                new Handler().postDelayed(new PairDispatchRunnable(0, MTBurstLogAdapter.this, holder), 100);
            }
        }
    };

    /**
     * Clears isPlaying and redraws the whole list, so every row falls back to the play icon.
     */
    static void runPause(MTBurstLogAdapter adapter) {
        adapter.controller.pauseFile();
        adapter.isPlaying = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts playback of the holder's row. No redraw is needed because the tapped button already
     * shows pause.
     */
    static void refreshHolder(MTBurstLogAdapter adapter, BurstLogViewHolder holder) {
        adapter.controller.playFile(holder.rowIndex);
        adapter.isPlaying = true;
    }

    public MTBurstLogAdapter(Context context, int viewResourceId,
                             int textViewResourceId, Vector<BurstLogRowData> list) {
        super(context, viewResourceId, textViewResourceId, list);
        controller = (MTController) context;
        mInflater = LayoutInflater.from(context);

        // Each callback only stores a non-null bitmap, so a failed load leaves its field null.
        // setImageBitmap(null) then shows no image for that session type.
        ImageUtil.loadBitmapWithGlide(context, R.drawable.incoming, bitmap -> {
            if (bitmap != null) {
                incomingBitmap = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, R.drawable.missed, bitmap -> {
            if (bitmap != null) {
                missedBitmap = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, R.drawable.outgoing, bitmap -> {
            if (bitmap != null) {
                outgoingBitmap = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, R.drawable.incoming_alert, bitmap -> {
            if (bitmap != null) {
                incomingAlertBitmap = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, R.drawable.outgoing_alert, bitmap -> {
            if (bitmap != null) {
                outgoingAlertBitmap = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, R.drawable.missed_alert, bitmap -> {
            if (bitmap != null) {
                missedAlertBitmap = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, android.R.drawable.ic_media_play, bitmap -> {
            if (bitmap != null) {
                playIcon = bitmap;
            }
            return Unit.INSTANCE;
        });

        ImageUtil.loadBitmapWithGlide(context, android.R.drawable.ic_media_pause, bitmap -> {
            if (bitmap != null) {
                pauseIcon = bitmap;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Newest first. For example, with t0 at 1000 and t1 at 2000 the result is positive, so t1 is
     * placed before t0.
     */
    public void sort(){
        sort(new Comparator<BurstLogRowData>() {
            @Override
            public int compare(BurstLogRowData t0, BurstLogRowData t1) {
                return Long.compare(t1.timestamp, t0.timestamp);
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        BurstLogRowData rowData;
        BurstLogViewHolder holder;

        rowData = getItem(position);
        long timestamp = rowData.getTimestamp();

        if (convertView == null) {
            // A view is inflated only when none can be recycled, so the row click listener is set
            // once per view.
            vi = mInflater.inflate(R.layout.burst_log_entry, null);
            holder = new BurstLogViewHolder(vi);
            vi.setTag(holder);
            vi.setOnClickListener(mMessageClickedHandler);
        } else {
            holder = (BurstLogViewHolder) vi.getTag();
        }
        holder.setTimestamp(timestamp);
        // A recycled holder can belong to another position, so rowIndex and file must be reset on
        // every bind.
        holder.rowIndex = position;

        String name = rowData.displayName;
        holder.getDisplayNameTextItem().setText(name);
        holder.file = rowData.getFile();
        holder.getDateTextItem().setText(rowData.getDate().toLocaleString());
        StringBuilder durationString = new StringBuilder();
        durationString.append("\t\t");
        // The duration is shown tab-indented with a unit; for example, 1500 becomes "\t\t1500 ms".
        durationString.append(rowData.getDuration());
        durationString.append(" ms");
        holder.getDurationTextItem().setText(durationString.toString());

        ImageView playPauseButtonItem = holder.getPlayPauseButtonItem();
        playPauseButtonItem.setTag(holder);
        playPauseButtonItem.setOnClickListener(playPauseClickListener);
        Log.d("Image", "Image: isPlaying " + isPlaying + " checkedIndex " + checkedIndex + " Position " + position);

        // With isPlaying true and checkedIndex 3, only position 3 shows pause; every other
        // position, and every row when nothing plays, shows play.
        if(this.isPlaying && (position == checkedIndex)){
            Log.i("Image", "Image: Changing to pause");
            playPauseButtonItem.setImageBitmap(pauseIcon);
        } else {
            Log.w("Image","Image: Changing to play");
            playPauseButtonItem.setImageBitmap(playIcon);

        }

        // Session types: 1 incoming, 2 missed, 3 outgoing, 4-6 the matching alerts
        switch (rowData.getSessionType()) {
            case 1:
                holder.getSessionTypeImageItem().setImageBitmap(incomingBitmap);
                break;
            case 2:
                holder.getSessionTypeImageItem().setImageBitmap(missedBitmap);
                break;
            case 3:
                holder.getSessionTypeImageItem().setImageBitmap(outgoingBitmap);
                break;
            case 4:
                holder.getSessionTypeImageItem().setImageBitmap(incomingAlertBitmap);
                break;
            case 5:
                holder.getSessionTypeImageItem().setImageBitmap(outgoingAlertBitmap);
                break;
            case 6:
                holder.getSessionTypeImageItem().setImageBitmap(missedAlertBitmap);
                break;
            // Other session types set no image, so a recycled view keeps the previous row's icon.
            default:
                break;
        }

        // An isRead of "0" is logged and bolds the name. Any other value sets normal weight
        // explicitly, because a recycled view keeps the previous typeface.
        if(rowData.isRead.equals("0")) AudioHelper.appendAndLog(new StringBuilder("Index: files " + position + "isRead "), rowData.isRead, "");
        if (rowData.isRead.equals("0")) {
            holder.getDisplayNameTextItem().setTypeface(null, Typeface.BOLD);
        } else {
            holder.getDisplayNameTextItem().setTypeface(null, Typeface.NORMAL);
        }
        return vi;
    }

    /**
     * Clears the playing flag and redraws so the checked row shows play again.
     */
    public void tryFinishing() {
        Log.i("Image","Image: onSeekCompleteListener called");
        isPlaying = false;
        notifyDataSetChanged();
    }
}
