/*
 * Holds an owner and three arguments so one of four four-parameter static calls can run later as a
 * Runnable. The calls are shader setup on DefaultSurfaceProcessor, WorkManager scheduling, a
 * permission request on PermissionActivity, and transport event scheduling in DefaultScheduler.
 * run() casts each field to the parameter type of the selected branch and passes the fields in
 * order, owner first.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.JalsaNo.permission.MTAction;
import com.JalsaNo.permission.PermissionActivity;
import com.JalsaNo.permission.PermissionListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.List;

public final class QuadArgRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public QuadArgRunnable(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.selector = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0, 1 and 2 have explicit branches, and any other value runs
        // DefaultScheduler.b. A mismatched selector therefore fails at the first cast that does
        // not fit, rather than being ignored.
        switch (this.selector) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.owner, (DynamicRange) this.first, (ShaderProvider) this.second, (CallbackToFutureAdapter.Completer) this.third);
                return;
            case 1:
                // In this branch owner holds a List, so owner is simply the first parameter and
                // not necessarily the object the call acts on.
                Schedulers.b((List) this.owner, (WorkGenerationalId) this.first, (Configuration) this.second, (WorkDatabase) this.third);
                return;
            case 2:
                PermissionActivity.requestPermissions((PermissionActivity) this.owner, (PermissionListener) this.first, (List) this.second, (MTAction) this.third);
                return;
            default:
                DefaultScheduler.b((DefaultScheduler) this.owner, (TransportContext) this.first, (TransportScheduleCallback) this.second, (EventInternal) this.third);
                return;
        }
    }
}
