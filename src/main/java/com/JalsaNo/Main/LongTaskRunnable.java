package com.JalsaNo.Main;

/**
 * Same idea as StringTaskRunnable, but it also carries a long timestamp.
 */
public final class LongTaskRunnable implements Runnable {
    public final int spId;
    public final String status;
    public final String targetParam;
    public final long timestamp;
    public final int whichSwitch;

    /**
     * The constructor order differs from the handler calls. Every handler takes timestamp, status,
     * id, target.
     */
    public LongTaskRunnable(int spId, int whichSwitch, String status, String targetParam, long timestamp) {
        this.whichSwitch = whichSwitch;
        this.timestamp = timestamp;
        this.status = status;
        this.spId = spId;
        this.targetParam = targetParam;
    }

    @Override
    public final void run() {
        // Case 0 goes to VideoCallJoinResponse, 1 and 2 to MTService, and 3 to 5 to
        // JalsaNoMain. Any other value ends in onTimedStatusChange.
        switch (whichSwitch) {
            case 0: {
                int id = spId;
                String target = targetParam;
                VideoCallJoinResponse.rejectVideoCallWithCallId(timestamp, status, id, target);
                break;
            }
            case 1: {
                int id = spId;
                String target = targetParam;
                MTService.remoteVideoInfoReceived(timestamp, status, id, target);
                break;
            }
            case 2: {
                int id = spId;
                String target = targetParam;
                MTService.onRemoteVideoInfoReceived(timestamp, status, id, target);
                break;
            }
            case 3: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onTimedStatus(timestamp, status, id, target);
                break;
            }
            case 4: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onTimedStatusUpdate(timestamp, status, id, target);
                break;
            }
            case 5: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onTimedStatusResult(timestamp, status, id, target);
                break;
            }
            default: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onTimedStatusChange(timestamp, status, id, target);
                break;
            }
        }
    }
}
