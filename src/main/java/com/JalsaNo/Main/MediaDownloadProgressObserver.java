package com.JalsaNo.Main;

import android.widget.Toast;

import com.JalsaNo.Main.ArchiverPackage.CancelRequestException;
import com.JalsaNo.Main.ArchiverPackage.DisposableWrapper;
import com.JalsaNo.Main.ArchiverPackage.ProgressEvent;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MediaUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;

/**
 * Tracks one media download. The pending-downloads entry keyed by mediaId is stored on subscribe
 * and disposed on error or completion.
 */
class MediaDownloadProgressObserver implements Observer<ProgressEvent> {
    public MediaDownloadProgressObserver(int viewType, JalsaNoMain main, String mediaId) {
        this.main = main;
        this.mediaId = mediaId;
        this.viewType = viewType;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.v("PTT", "javaRX onSubscribe()");

        // Store the disposable
        JalsaNoMain.getPendingDownloads(main).put(mediaId, new DisposableWrapper(d, false));
    }

    @Override
    public void onNext(ProgressEvent progressEvent) {
        String fullChatRowID = mediaId;
        // Any failure here (missing entry, non-numeric id, no adapter) is only printed, so it
        // never propagates out of onNext.
        try {
            ((DisposableWrapper) JalsaNoMain.getPendingDownloads(main).get(fullChatRowID)).setProgress(progressEvent.getProgress());

            int posMsg = JalsaNoMain.getChatAdapter(main)
                    .getMediaPosition(Long.parseLong(fullChatRowID), viewType);
            // Passing the progress as a payload lets the adapter rebind just the progress part of
            // the row.
            JalsaNoMain.getChatAdapter(main).notifyItemChanged(posMsg, progressEvent.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.v("PTT", "javaRX onError: " + e.getMessage());

        // Cancellation and socket errors end quietly. Only other errors show a toast, and status 8
        // is stored in every case.
        if (!(e instanceof CancelRequestException)){
            if (!(e instanceof SocketException))
                Toast.makeText(JalsaNoMain.getContext(main), "Download media error!", Toast.LENGTH_SHORT).show();
        }
        // The observer is disposed before the status is written, both here and on completion.
        MediaUtils.disposeObserver(main, mediaId);
        MediaUtils.updateMediaStatus(main, mediaId, 8);
    }

    @Override
    public void onComplete() {
        Log.v("PTT", "javaRX onComplete()");
        MediaUtils.disposeObserver(main, mediaId);
        MediaUtils.updateMediaStatus(main, mediaId, 7);
    }


    public final JalsaNoMain main;
    public final String mediaId;
    public final int viewType;
}
