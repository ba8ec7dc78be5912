/*
 * Routes an FFmpegKit session-complete event to BurstOperations. The mode chooses the encode or
 * merge handler, which receives the operations object and file bound at construction along with
 * the finished session.
 */
package com.JalsaNo.Main;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

import java.io.File;

public final class BurstCompleteCallback implements FFmpegSessionCompleteCallback {
    
    public final int mode;
    public final BurstOperations operations;
    public final File file;

    public BurstCompleteCallback(final BurstOperations operations, final File file, final int mode) {
        this.mode = mode;
        this.operations = operations;
        this.file = file;
    }

    public void apply(final FFmpegSession fFmpegSession) {
        // Mode 0 means encode completion, and every other value is treated as merge completion.
        switch (this.mode) {
            case 0:
                final BurstOperations operations = this.operations;
                final File file = this.file;
                BurstOperations.onEncodeSessionComplete(operations, file, fFmpegSession);
                break;
            default:
                final BurstOperations operations2 = this.operations;
                final File file2 = this.file;
                BurstOperations.onMergeSessionComplete(operations2, file2, fFmpegSession);
        }
    }
}
