package com.JalsaNo.Main;

import com.arthenica.ffmpegkit.FFmpegSession;

import java.io.File;

/**
 * One running FFmpeg compression of a chat video: the session and the file it writes, and whether
 * the user cancelled it (a cancelled compression fails without the failure toast).
 */
public class WrapperFFTask {
    private final FFmpegSession session;
    private final File targetFile;
    private volatile boolean canceledByUser = false;

    public WrapperFFTask(FFmpegSession session, File targetFile) {
        this.session = session;
        this.targetFile = targetFile;
    }

    public File getTargetFile() {
        return targetFile;
    }

    public boolean isCanceledByUser() {
        return canceledByUser;
    }

    /** Marks the compression as cancelled by the user, so its failure shows no toast. */
    public void cancelByUser() {
        canceledByUser = true;
    }

    /** Deletes the partly written output. */
    public boolean deleteTargetFile() {
        return targetFile.exists() && targetFile.delete();
    }
}
