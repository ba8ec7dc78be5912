package com.JalsaNo.Main;

/**
 * Deferred call that carries an sp id, a status and a target string. When run, whichSwitch picks
 * the static handler that receives them.
 */
public final class StringTaskRunnable implements Runnable {
    public final int spId;
    public final String status;
    public final String targetParam;
    public final int whichSwitch;

    /**
     * The fields are final, so the handler sees the values captured here and not later state.
     */
    public StringTaskRunnable(int spId, int whichSwitch, String status, String targetParam) {
        this.whichSwitch = whichSwitch;
        this.status = status;
        this.spId = spId;
        this.targetParam = targetParam;
    }

    @Override
    public final void run() {
        // Cases 0 to 2 go to VideoCallTokenResponse, 3 to VideoCallJoinResponse, and 4 and 5 to
        // JalsaNoMain. Any other value, including negatives, ends in onStatusResultForSp.
        switch (whichSwitch) {
            case 0: {
                int id = spId;
                String target = targetParam;
                VideoCallTokenResponse.rejectVideoCallOnSuccess(id, status, target);
                break;
            }
            case 1: {
                int id = spId;
                String target = targetParam;
                VideoCallTokenResponse.rejectVideoCallNoReason(id, status, target);
                break;
            }
            case 2: {
                int id = spId;
                String target = targetParam;
                VideoCallTokenResponse.rejectVideoCallOnFailure(id, status, target);
                break;
            }
            case 3: {
                int id = spId;
                String target = targetParam;
                VideoCallJoinResponse.rejectVideoCallWithOwnId(id, status, target);
                break;
            }
            case 4: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onStatusForSp(id, status, target);
                break;
            }
            case 5: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onStatusUpdateForSp(id, status, target);
                break;
            }
            default: {
                int id = spId;
                String target = targetParam;
                JalsaNoMain.onStatusResultForSp(id, status, target);
                break;
            }
        }
    }
}
