package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's FFmpegSession (not on Maven Central): one run of a command. */
public class FFmpegSession {
    final String command;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    FFmpegSession(String command) {
        this.command = command;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    void running() {
        state = SessionState.RUNNING;
    }

    void complete(int rc) {
        returnCode = new ReturnCode(rc);
        state = SessionState.COMPLETED;
    }

    void fail(Throwable t) {
        java.io.StringWriter sw = new java.io.StringWriter();
        t.printStackTrace(new java.io.PrintWriter(sw));
        failStackTrace = sw.toString();
        returnCode = new ReturnCode(1);
        state = SessionState.FAILED;
    }
}
