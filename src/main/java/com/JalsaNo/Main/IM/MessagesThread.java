/*
 * Runs on its own thread to write a batch of archived IMMessages into the local chat database
 * through DbAdapter.addToChat, then reports to an optional listener. Messages sent by the current
 * user become outgoing rows, and media among them is skipped when its file path is missing on
 * disk. Other messages become incoming rows keyed by the peer id. Each successful insert there
 * bumps that dialog's unread count and sets the flag passed to onTaskFinished. A batch above
 * MAX_NUMBER_MESSAGES is dropped whole with no writes and no callback. setListener must be called
 * before start for the callback to fire.
 */
package com.JalsaNo.Main.IM;

import android.os.Environment;

import com.JalsaNo.DB.DbAdapter;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.Model.IMMessage;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MessagesThread extends Thread {
    public static final String TAG = "PTT MessagesThread";
    @NotNull
    private DbAdapter dbAdapter;
    private List<IMMessage> imMessages;
    /**
     * Held weakly so this thread does not keep the listener alive; if it has been collected, no
     * callback is made.
     */
    private WeakReference<MessagesThreadListener> listener;
    public static final int MAX_NUMBER_MESSAGES = 1000;

    public MessagesThread(@NotNull DbAdapter dbAdapter, List<IMMessage> imMessages) {
        this.dbAdapter = dbAdapter;
        this.imMessages = imMessages;

        // The images directory is created on the constructing thread, before run starts.
        JalsaNoMain.createImagesDir();
    }

    @Override
    public void run() {
        Log.v(TAG, "num of message from archiver: " + imMessages.size());
        // For example 1001 messages return here with nothing written and no listener call.
        if (imMessages.size() > MAX_NUMBER_MESSAGES) {
            Log.v(TAG, "Error: Too much messages!");
            return;
        }
        boolean addPopup = false;
        // Own id is read once and used to classify every message in the batch.
        long myId = TCPKeekAliveService.theTCPConnectionInfo.getID();
        long destinationId;
        for (IMMessage message : imMessages){
            // Each message has its own try, so one failing insert is logged and the loop continues
            // with the next.
            try {
                // Sent messages
                if (message.senderId == myId) {
                    if (message.isMedia()) {
                        if (!verifyMediaSender(message))
                            continue;
                    }

                    // Outgoing row with message status 2; confirmationStatus 1 sets only the first
                    // flag and 2 sets both, and media rows get media status 4, the confirmed state
                    // in OutMessageViewHolder.
                    dbAdapter.addToChat(String.valueOf(message.recipientId), // destination.
                            String.valueOf(message.senderId),                // source
                            message.getTextMsgOrMediaPathSender(),           // text with media path. 
                            message.recipientId,                             // ID
                            "*(<~",                                        // Own Name
                            message.message_id,                              // Msg ID
                            2,                                               // Message status
                            message.confirmationStatus > 0 ? 1 : 0,
                            message.confirmationStatus == 2 ? 1 : 0,   // Read mark
                            0,
                            0,
                            message.isMedia(),
                            message.isMedia() ? 4 : 0,
                            message.getTimestamp(), //  Time
                            message.priority
                    );
                }
                // Received messages
                else {
                    // The peer is the sender when this user is the recipient, else the recipient;
                    // e.g. myId 10, sender 20, recipient 10 gives 20, while sender 20, recipient
                    // 30 gives 30.
                    destinationId = message.recipientId == myId ? message.senderId : message.recipientId;
                    // Incoming row with status 0; the read flag is set only for confirmationStatus
                    // 2, and the media status comes from getReceiverMediaStatus.
                    boolean result = dbAdapter.addToChat(String.valueOf(myId),
                            String.valueOf(message.senderId),
                            message.text,//message
                            destinationId,
                            message.senderName,
                            message.message_id,
                            0,
                            0,
                            message.confirmationStatus==2?1:0,
                            0,
                            0,
                            message.isMedia(),
                            getReceiverMediaStatus(message),
                            message.getTimestamp(),
                            message.priority);
                    if (result){
                        // Unread counts rise only when addToChat reports the row as added.
                        JalsaNoMain.IncrementDialogIDUnreadMessage(destinationId);
                        // Once set, the flag stays true for the rest of the batch.
                        addPopup |= true;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The callback runs on this background thread, not on the UI thread.
        if (listener != null && listener.get() != null)
            listener.get().onTaskFinished(addPopup);
    }

    private boolean verifyMediaSender(IMMessage message) {
        try {
            // A null path, a path that does not exist or an exception while checking all mean the
            // sent media row is skipped.
            return message.file_path != null && new File(message.file_path).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Media rows get 7 when isHsPathExist is true and 5 otherwise; text rows get 0.
     */
    private int getReceiverMediaStatus(IMMessage iMMessage) {
        if (iMMessage.isMedia()) {
            if (iMMessage.isHsPathExist()) {
                return 7;
            } else {
                return 5;
            }
        }

        return 0;
    }

    private boolean verifyMediaReceiver(IMMessage message) {
        try {
            String text = message.text;
            String[] split = text.split("_" , 3);
            String folderName = split[1];
            String fileName = split[2];
            String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + File.separator + "JalsaNo").getAbsolutePath();
            File file = new File(storagePath + "/hs/" + folderName + "_" + fileName);
            File hSFile = new File(JalsaNoApplication.getAppContext().getExternalFilesDir("JalsaNo").getAbsolutePath() + "/ss/" + folderName + "_" + fileName);
            return file.exists() || hSFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public MessagesThread setListener(MessagesThreadListener listener) {
        // Returns this so the call can be chained, e.g. new MessagesThread(db,
        // list).setListener(l).start().
        this.listener = new WeakReference<>(listener);
        return this;
    }

    public interface MessagesThreadListener {
        void onTaskFinished(boolean addPopup);
    }
}
