package com.JalsaNo.Main;

import android.media.MediaPlayer;

/**
 * Per MediaPlayer rules, returning false also fires the completion listener.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return MTService.onSoundDurationError(mediaPlayer, what, extra);
    }
}
