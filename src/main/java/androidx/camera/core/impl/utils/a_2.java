package androidx.camera.core.impl.utils;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.JalsaNo.KeepAlive.Entity.AppInfo;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.camera.fragments.VideoCameraFragment;
import com.JalsaNo.kiosk.activity.AppListActivity;
import com.JalsaNo.permission.PermissionActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A {@link Runnable} that runs one of many tasks on a target and an argument, chosen by
 * {@link #a}.
 */
public final class a_2 implements Runnable {

    /**
     * Each kind casts b and c to the types used in its case, so the pair passed in must match the
     * kind. A mismatch throws ClassCastException when run executes, not in the constructor.
     */
    public final int a; // selects the task
    public final Object c;
    public final Object b;

    /**
     * The target goes into b and the argument into c; most cases read them in that order.
     */
    public a_2(int kind, @NonNull Object target, Object params) {
        this.a = kind;
        this.b = target;
        this.c = params;
    }

    /**
     * Fixes kind 7 and stores the queue in c and the runnable in b, the reverse of the general
     * constructor, to match how case 7 reads them.
     */
    public a_2(@NonNull DispatchQueue queue, @NonNull Runnable runnable) {
        a = 7;
        this.c = queue;
        this.b = runnable;
    }

    @Override
    public void run() {
        switch (a) {
            case 0:
                Threads.a((Runnable) b, (CountDownLatch) c);
                break;
            case 1:
                AudioSource.d((AudioSource) b, (BufferProvider) c);
                break;
            case 2:
                AudioSource.c((AudioSource.AudioSourceCallback) b, (Throwable) c);
                break;
            case 3:
                AudioSource.f((AudioSource) b, (CallbackToFutureAdapter.Completer) c);
                break;
            case 4:
                AudioSource.i((AudioSource) b, (AudioSource.AudioSourceCallback) c);
                break;
            case 5:
                ViewTransition.a((ViewTransition) b, (View[]) c);
                break;
            case 6:
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) b, (Typeface) c);
                break;
            case 7:
                DispatchQueue.a((DispatchQueue) c, (Runnable) b);
                break;
            case 8:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) b, (Context) c);
                break;
            case 9:
                MultiInstanceInvalidationClient$callback$1.a(
                        (MultiInstanceInvalidationClient) b,
                        (String[]) c);
                break;
            case 10:
                // Here b is the Runnable and c the executor, not the other way round.
                TransactionExecutor.a((Runnable) b, (TransactionExecutor) c);
                break;


            case 11:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) b, (ArrayList) c);
                break;
            case 12:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) b, (WindowLayoutInfo) c);
                break;
            case 13:
                // The call takes c before b, unlike most other cases.
                WorkerWrapper.a((ListenableFuture) c, (WorkerWrapper) b);
                break;
            case 14:
                TimeLimiter.a((TimeLimiter) b, (StartStopToken) c);
                break;
            case 15:
                // b holds the list and c the tracker, reversing the usual target-first layout.
                ConstraintTracker.a((List) b, (ConstraintTracker) c);
                break;
            case 16:
                WorkForegroundRunnable.a((WorkForegroundRunnable) b, (SettableFuture) c);
                break;
            case 17:
                TCPKeekAliveService.sendDeviceTokenMessage((TCPKeekAliveService) b, (AppInfo) c);
                break;
            case 18:
                VideoCameraFragment.updateTextView((TextView) b, (String) c);
                break;
            case 19:
                AppListActivity.refreshAppListView((AppListActivity) b, (List) c);
                break;
            case 20:
                PermissionActivity.handlePermissionList((PermissionActivity) b, (List) c);
                break;
            case 21:
                JobInfoSchedulerService.a((JobInfoSchedulerService) b, (JobParameters) c);
                break;
            case 22:
                RemovalListeners.a((RemovalListener) b, (RemovalNotification) c);
                break;
            case 23:
                CameraInstance.d((CameraInstance) b, (CameraParametersCallback) c);
                break;
            case 24:
                FragmentStrictMode.b((FragmentStrictMode.Policy) b, (Violation) c);
                break;
            case 25:
                // Here b is a String rather than an object target.
                FragmentStrictMode.a((String) b, (Violation) c);
                break;
            // Any kind outside 0 to 25, negatives included, lands here and needs a
            // ConstraintTrackingWorker and a ListenableFuture.
            default:
                ConstraintTrackingWorker.c((ConstraintTrackingWorker) b, (ListenableFuture) c);

        }
    }
}
