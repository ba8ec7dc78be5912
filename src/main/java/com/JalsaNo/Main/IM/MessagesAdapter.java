/*
 * Backs a RecyclerView with a list of RowIMData chat rows. It inflates in_message for incoming
 * rows and out_message for all others. Each holder gets this adapter and the context, so holders
 * can call back for the screen size, listener, dialog id and pending-upload list. A bind with a
 * payload only pushes an int progress value to the holder instead of rebinding the whole row. The
 * lookup helpers scan the list and return null or -1 when nothing matches. The pending-upload id
 * list is static, so every adapter instance shares it.
 */
package com.JalsaNo.Main.IM;

import android.content.Context;
import android.graphics.Point;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.R;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<BaseMessageViewHolder> {

    /**
     * The list passed to the constructor is kept as the same reference, so the caller's changes to
     * it appear here and the caller must notify the adapter.
     */
    private List<RowIMData> mData = null;
    // Context
    private Context mContext;
    // Listener
    private final MessageListener messageListener;
    // Message type
    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;
    /**
     * Static and so shared by all adapters in the process; holds msg_id values awaiting upload,
     * and OutMessageViewHolder removes an id when it starts that upload.
     */
    private static List<Long> listPendingUploadItems = new ArrayList<>();
    private int textDialogID;
    private int screenWidth;
    private int screenHeight;

    public MessagesAdapter(Context mContext, List<RowIMData> data, MessageListener messageListener, int textDialogID) {
        this.mData = data;
        this.mContext = mContext;
        this.messageListener = messageListener;
        this.textDialogID = textDialogID;
        // Screen size is read once here; holders divide it to size media views, so a later
        // rotation is not picked up by this adapter.
        calculateScreenDims();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder holder, int position) {
        // Reads the row at the holder's current adapter position rather than the position
        // argument.
        holder.bind(mData.get(holder.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder holder, int position, @NonNull List<Object> payloads) {
        RowIMData rowIMData = mData.get(holder.getAdapterPosition());
        if (payloads.isEmpty()) {
            holder.bind(rowIMData);
        } else {
            // Only the first payload is used and it must be an Integer progress value, otherwise
            // the cast throws; the row itself is not rebound.
            holder.setProgress((int) payloads.get(0));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        RowIMData message = mData.get(position);
        // Incoming rows map to the left layout, every other row to the right (outgoing) layout.
        if (message.isIncoming) {
            return MSG_TYPE_LEFT;
        }
        return MSG_TYPE_RIGHT;
    }

    @Override
    @NonNull
    public BaseMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        if (viewType == MSG_TYPE_RIGHT) {
            View view = mInflater.inflate(R.layout.out_message, parent, false);
            return new OutMessageViewHolder(view, this, mContext);
        } else {
            View view = mInflater.inflate(R.layout.in_message, parent, false);
            return new InMessageViewHolder(view,this , mContext);
        }
    }


    @Nullable
    public Pair<RowIMData , Integer> getItemWithIndex(long timestamp) {
        // Scans from the end backwards, so with duplicate timestamps the last matching row and its
        // index are returned.
        for (int i = mData.size() - 1; i >= 0; i --) {
            if (mData.get(i).timestamp == timestamp) {
                return new Pair<>(mData.get(i) , i);
            }
        }
        return null;
    }

    @Nullable
    public Pair<RowIMData , Integer> getSentItemWithIndex(String from , long id) {
        for (int i = mData.size() - 1; i >= 0; i --) {
            // Both msg_id and senderId must match; a row whose senderId is null throws here.
            if (mData.get(i).msg_id == id && mData.get(i).senderId.equals(from)) {
                return new Pair<>(mData.get(i) , i);
            }
        }
        return null;
    }


    public String getMessageFromItem(int position){
        return getItem(position).message;
    }

    public RowIMData getItem(int position){
        return mData.get(position);
    }

    public RowIMData getSenderItem(long msgID){
        for (RowIMData message : mData){
            // Own id comes from the TCP connection info and is turned into a string to compare
            // with senderId; scanning from the start, the first match wins.
            if (message.msg_id == msgID && message.senderId.equals(String.valueOf(TCPKeekAliveService.theTCPConnectionInfo.getID())))
                return message;
        }
        return null;
    }

    public boolean idContainsInPendingList(long id) {
        for (Long item : listPendingUploadItems) {
            // Each stored Long is unboxed to compare by value with the id.
            if (item == id) {
                return true;
            }
        }
        return false;
    }

    public List<Long> getListPendingUploadItems() {
        // Returns the live static list, so removals through it change the state seen by all
        // adapters.
        return listPendingUploadItems;
    }
    public int getMediaPosition(long timestamp) {
        return getMediaPosition(timestamp , -1);
    }

    public int getMediaPosition(long timestamp , int position) {
        // A hint position is checked first, e.g. position 5 whose row has the timestamp returns 5
        // without scanning; -1 skips the hint, and a position at or past the size returns -1
        // without scanning.
        if (!mData.isEmpty() && position < mData.size()) {
            if (position != -1) {
                if (mData.get(position).timestamp == timestamp) {
                    return position;
                }
            }

            for (int i = mData.size() - 1; i >= 0; i --) {
                if (mData.get(i).timestamp == timestamp) {
                    return i;
                }
            }
        }
        return -1;
    }

    public MessageListener getMessageListener() {
        return this.messageListener;
    }

    public int getTextDialogID(){
        return this.textDialogID;
    }

    private void calculateScreenDims() {
        // The display size is in pixels and is stored as width and height.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
