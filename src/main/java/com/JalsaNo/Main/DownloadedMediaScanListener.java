package com.JalsaNo.Main;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Runs after the saved file is scanned and refreshes the chat row found by mediaId and list type.
 */
class DownloadedMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public DownloadedMediaScanListener(MediaDownloadScanResponse this$1) {
        this.this$1 = this$1;
    }

    static void invokeNotifyItemChanged(DownloadedMediaScanListener response, int position) {
        response.notifyItem(position);
    }

    private void notifyItem(int msgPos) {
        JalsaNoMain.getChatAdapter(this$1.main).notifyItemChanged(msgPos);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

        if (JalsaNoMain.getChatAdapter(this$1.main) == null)
            return;
        int msgPos = JalsaNoMain.getChatAdapter(this$1.main).getMediaPosition(Long.valueOf(this$1.mediaId), this$1.listType);

        // -1 means the row isn't in the current list, so there is nothing to refresh.
        if (msgPos == -1)
            return;

        // Scan callbacks arrive off the main thread, so the adapter is notified through
        // runOnUiThread.
        this$1.main.runOnUiThread(() -> notifyItem(msgPos));
    }

    public final MediaDownloadScanResponse this$1;
}
