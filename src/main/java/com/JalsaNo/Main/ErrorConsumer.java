package com.JalsaNo.Main;

import io.reactivex.functions.Consumer;

/**
 * Hands each Rx error to JalsaNoMain. The item must be a Throwable, or the cast throws.
 */
public final class ErrorConsumer implements Consumer {
    
    @Override
	public void accept(final Object o) {
        JalsaNoMain.onRxError((Throwable)o);
    }
}
