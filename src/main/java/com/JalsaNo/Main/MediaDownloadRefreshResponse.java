package com.JalsaNo.Main;

import com.JalsaNo.Main.ArchiverPackage.ArchiverResponse;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;
import com.google.gson.JsonObject;

/**
 * Download callback for one media id. On success it stores status 5 and refreshes the matching
 * chat row.
 */
class MediaDownloadRefreshResponse implements ArchiverResponse {
    public MediaDownloadRefreshResponse(JalsaNoMain main, String mediaId) {
        this.main = main;
        this.mediaId = mediaId;
    }

    static void invokeNotifyItemChanged(MediaDownloadRefreshResponse response, int position) {
        response.notifyItem(position);
    }

    private void notifyItem(int imagePosition) {
        JalsaNoMain.getChatAdapter(main).notifyItemChanged(imagePosition);

    }

    @Override
    public void onFailureProcess() {
        Log.v("PTT", "onFailureProcess while download file");
    }

    @Override
    public void onProcessSuccess(JsonObject responseJSON) {
        MediaUtils.updateMediaStatus(main, mediaId, 5);

        // The status is saved even when there is no adapter to refresh.
        if (JalsaNoMain.getChatAdapter(main) == null) return;
        int imagePosition = JalsaNoMain.getChatAdapter(main).getMediaPosition(Long.valueOf(mediaId));

        // -1 means the media isn't in the current chat list.
        if (imagePosition == -1)
            return;
        // The adapter is notified on the UI thread whatever thread delivered this callback.
        main.runOnUiThread(() -> notifyItem(imagePosition));
    }

    public final JalsaNoMain main;
    public final String mediaId;
}
