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

    /** Replaces the users, their rights and servers, and the groups (the format of stubs/mt_core/users.txt). */
    public static native void setUsers(String text);

    /** Another member starts talking in one of the signed-in user's groups; the app's player gets the burst's audio (1 s of PCM). */
    public static native boolean startBurst(long talkerId, long groupId);

    /** That member releases the floor; the burst's audio (1 s) goes to the app's call-log recorder first. */
    public static native boolean endBurst(long talkerId);

    /** A user sends the signed-in user a text message; returns its message id (0 when refused). */
    public static native long sendMessage(long fromId, String text);

    /** The text the signed-in user last sent to this user or group, as it reads it (null when none). */
    public static native String lastMessage(long toId);

    /** A user calls the signed-in user privately, or (alert) asks to be called back. */
    public static native boolean incomingCall(long fromId, boolean alert);

    /** A user invites the signed-in user to a video call in this room; returns the call id (0 when refused). */
    public static native long videoCall(long fromId, String room, String subject);

    /** The dispatcher clears the signed-in user's SOS (false when none is active). */
    public static native boolean clearSos();

    /** A user asks to become the signed-in user's contact. */
    public static native boolean contactRequest(long fromId);

    /** The server answers a contact search with the other users whose name contains text; returns how many. */
    public static native int searchContacts(String text);

    /** A user's position (degrees) reaches the signed-in user, as the server shares it. */
    public static native boolean position(long userId, double latitude, double longitude);

    /** The server asks the device to switch airplane mode. */
    public static native boolean airplaneMode();

    /** A user asks the signed-in user's camera for a picture or a video (RemoteCamera.EMediaTypes ordinal) of some seconds. */
    public static native boolean remoteCamera(long fromId, int mediaType, String cameraSide, long seconds, boolean hasVolume, int version);

    /** How many keep-alives the core got from the app (MTService.coreStaticSendKeepAlive). */
    public static native int keepAliveCount();

    /** The core's state as one line: state, user, list sizes, floor, keep-alives, frames, messages sent, SOS, GPS reporting, positions. */
    public static native String status();
}
