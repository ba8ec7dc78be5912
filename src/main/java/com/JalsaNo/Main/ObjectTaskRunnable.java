package com.JalsaNo.Main;

/**
 * The runtime type of status must match the case chosen, or the cast throws ClassCastException
 * when run.
 */
public final class ObjectTaskRunnable implements Runnable {
    public final int position;
    public final Object status;
    public final int whichSwitch;

    public ObjectTaskRunnable(int position, int whichSwitch, Object status) {
        this.whichSwitch = whichSwitch;
        this.status = status;
        this.position = position;
    }

    @Override
    public final void run() {
        // Only 0 and 1 use the inner objects. Any other value expects a JalsaNoMain.
        switch (whichSwitch) {
            case 0:
                MediaDownloadRefreshResponse.invokeNotifyItemChanged((MediaDownloadRefreshResponse) status, position);
                break;
            case 1:
                DownloadedMediaScanListener.invokeNotifyItemChanged((DownloadedMediaScanListener) status, position);
                break;
            default:
                JalsaNoMain.onPositionChanged(position, (JalsaNoMain) status);
                break;
        }
    }
}
