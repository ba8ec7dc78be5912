package com.JalsaNo.Main.ArchiverPackage;

import androidx.annotation.Nullable;

/** A LiveData value that is handled once: later observers of the same value get null. */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time, then null. */
    @Nullable
    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /** The content, handled or not. */
    public T peekContent() {
        return content;
    }
}
