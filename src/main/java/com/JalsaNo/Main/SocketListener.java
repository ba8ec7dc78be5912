package com.JalsaNo.Main;

import io.socket.emitter.Emitter;

/**
 * Forwards every socket event's arguments unchanged to one static MTService handler.
 */
public final class SocketListener implements Emitter.Listener {
    @Override
    public final void call(Object[] args) {
        MTService.dispatchStaticCallback(args);
    }
}
