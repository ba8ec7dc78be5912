package stubs.mtcore;

/**
 * Stand-in (stubs/mt_core): the other users of the stand-in PTT server, played inside the C
 * stand-in of the core (libmt_core). Tests and the README's start use it to make another user
 * talk, write or call; the core answers the app through the same callbacks as for its own events.
 */
public final class PttServer {

    static {
        System.loadLibrary("mt_core");
    }

    private PttServer() {
    }

    /** Replaces the users and groups (the format of stubs/mt_core/users.txt). */
    public static native void setUsers(String text);

    /** Another member starts talking in one of the signed-in user's groups. */
    public static native boolean startBurst(long talkerId, long groupId);

    /** That member releases the floor; the burst's audio (1 s) goes to the app's call-log recorder first. */
    public static native boolean endBurst(long talkerId);

    /** A user sends the signed-in user a text message; returns its message id (0 when refused). */
    public static native long sendMessage(long fromId, String text);

    /** A user calls the signed-in user privately, or (alert) asks to be called back. */
    public static native boolean incomingCall(long fromId, boolean alert);

    /** How many keep-alives the core got from the app (MTService.coreStaticSendKeepAlive). */
    public static native int keepAliveCount();

    /** The core's state as one line: state, user, list sizes, floor, keep-alives, frames, messages sent, SOS, GPS reporting, positions. */
    public static native String status();
}
