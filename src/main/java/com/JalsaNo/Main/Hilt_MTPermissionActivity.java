/*
 * Serves as the Hilt base class for MTPermissionActivity. It lazily builds one
 * ActivityComponentManager and injects the activity once, when its context becomes available. It
 * routes view-model creation through Hilt's factory and ties the SavedStateHandleHolder to
 * onCreate and onDestroy.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MTPermissionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * The listener is registered in the constructor so injection runs during super.onCreate,
     * before subclass code in onCreate uses injected fields.
     */
    public Hilt_MTPermissionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MTPermissionActivity.this.injectActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application hosts the Hilt components. When the
        // holder reports itself invalid, it receives the default view-model creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field creates the manager once even if threads
        // race. The lock object is private, so no outside code can contend on it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void injectActivity() {
        // The flag stops a repeated context-available callback from injecting a second time.
        if (!this.injected) {
            this.injected = true;
            ((MTPermissionActivity_GeneratedInjector) generatedComponent()).injectMTPermissionActivity((MTPermissionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the holder after the activity is destroyed; the field stays null when setup was
        // skipped.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
