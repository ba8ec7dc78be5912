package com.JalsaNo.Main.ArchiverPackage;

import io.reactivex.disposables.Disposable;

/** The subscription to one transfer's progress, with the last progress seen and its direction. */
public class DisposableWrapper {
    private final Disposable disposable;
    private final boolean isUpload;
    private int progress = 0;

    public DisposableWrapper(Disposable disposable, boolean isUpload) {
        this.disposable = disposable;
        this.isUpload = isUpload;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
