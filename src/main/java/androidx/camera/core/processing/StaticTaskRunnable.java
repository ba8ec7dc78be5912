/*
 * Runs one of two argument-free static methods as a Runnable. Selector 0 calls
 * DefaultSurfaceProcessor.a(), and any other value calls
 * AlarmManagerSchedulerBroadcastReceiver.a(). An instance holds no other state, so two instances
 * with the same selector behave identically.
 */
package androidx.camera.core.processing;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class StaticTaskRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;

    public StaticTaskRunnable(int i) {
        this.selector = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                DefaultSurfaceProcessor.a();
                return;
            default:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
