/*
 * Serves as the Hilt base class for MTService: it builds its ServiceComponentManager lazily and
 * injects the service once in onCreate.
 */
package com.JalsaNo.Main;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MTService extends Service implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking on the volatile field yields a single manager per service
        // instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate so fields are set before subclass onCreate code
        // runs. Subclasses must call super.onCreate, or nothing is injected.
        if (!this.injected) {
            this.injected = true;
            ((MTService_GeneratedInjector) generatedComponent()).injectMTService((MTService) UnsafeCasts.unsafeCast(this));
        }
        super.onCreate();
    }
}
