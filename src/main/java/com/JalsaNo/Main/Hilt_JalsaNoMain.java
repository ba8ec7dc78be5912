/*
 * Base activity for JalsaNoMain that ties Hilt injection into the AndroidX activity lifecycle. The
 * constructor registers a context-available listener that calls injectOnce. injectOnce builds the
 * ActivityComponentManager lazily and injects the subclass through JalsaNoMain_GeneratedInjector.
 * onCreate fetches the SavedStateHandleHolder from that same manager, and onDestroy clears it, so
 * the two lifecycle methods share the holder field.
 */
package com.JalsaNo.Main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Base activity that performs Hilt member injection for JalsaNoMain.
abstract class Hilt_JalsaNoMain extends androidx.appcompat.app.AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManager(); volatile so a thread that sees it non-null also sees a
   * fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce so repeated context-available callbacks inject only the first time; it is
   * set before the inject call, so a re-entrant call does not inject twice.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_JalsaNoMain() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * Skipped when the Application is not a GeneratedComponentManager, which leaves the holder null;
   * onDestroy tolerates that. An invalid holder is given the default creation extras.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the field is still null, and the field
    // is rechecked inside the lock so only one manager is built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void injectOnce() {
    if (!injected) {
      injected = true;
      ((JalsaNoMain_GeneratedInjector) generatedComponent()).injectJalsaNoMain(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
