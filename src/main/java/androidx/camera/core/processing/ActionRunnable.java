/*
 * Bundles an owner object, two arguments and a selector into one Runnable, so fifteen different
 * deferred calls can be posted to an executor or handler without a separate class for each. The
 * calls span camera surface processing, audio sources, Room query logging, WorkManager, app
 * screens, a Firebase utility and Balloon tooltips. run() casts owner, first and second to the
 * types of the selected branch and passes them to a static method in that order. Nothing is
 * checked at construction, so whoever creates the instance must match the selector to the argument
 * types.
 */
package androidx.camera.core.processing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageProcessor;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.BufferedAudioStream;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.JalsaNo.Main.ArchiverPackage.ViewModel.ArchiverVM;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Util.MediaUtils;
import com.JalsaNo.camera.fragments.ImageCameraFragment;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonPlacement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import retrofit2.Callback;

public final class ActionRunnable implements Runnable {
    // Selects which call run() forwards to.
    public final int selector;
    public final Object owner;
    public final Object first;
    public final Object second;

    public ActionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.selector = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The selector is read on every run, so the same instance repeats the same call each time
        // it is run. Values 0 to 13 have explicit branches, and any other value, including a
        // negative one, runs the Balloon.a branch.
        switch (this.selector) {
            case 0:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.owner, (Runnable) this.first, (Runnable) this.second);
                return;
            case 1:
                InternalImageProcessor.b((InternalImageProcessor) this.owner, (ImageProcessor.Request) this.first, (CallbackToFutureAdapter.Completer) this.second);
                return;
            case 2:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.owner, (SurfaceEdge) this.first, (Map.Entry) this.second);
                return;
            case 3:
                AudioSource.b((AudioSource) this.owner, (Executor) this.first, (AudioSource.AudioSourceCallback) this.second);
                return;
            case 4:
                BufferedAudioStream.e((BufferedAudioStream) this.owner, (AudioStream.AudioStreamCallback) this.first, (Executor) this.second);
                return;
            case 5:
                // Cases 5 and 6 pass the same SQL string to different QueryInterceptorDatabase
                // helpers. This one takes the bind arguments as an Object array, and case 6 takes
                // them as a List.
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.owner, (String) this.first, (Object[]) this.second);
                return;
            case 6:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) this.owner, (String) this.first, (List) this.second);
                return;
            case 7:
                Processor.c((Processor) this.owner, (ListenableFuture) this.first, (WorkerWrapper) this.second);
                return;
            case 8:
                // Here owner holds the SettableFuture rather than the object whose class declares
                // the method, so the field order follows each helper's parameter list and not a
                // fixed owner role.
                WorkerUpdater.b((SettableFuture) this.owner, (WorkManagerImpl) this.first, (WorkRequest) this.second);
                return;
            case 9:
                ArchiverVM.callGetRecordingScheduleByID((ArchiverVM) this.owner, (String) this.first, (Callback) this.second);
                return;
            case 10:
                MediaUtils.openMedia((AppCompatActivity) this.owner, (JalsaNoMain) this.first, (String) this.second);
                return;
            case 11:
                ImageCameraFragment.bindImageButton((ImageButton) this.owner, (ImageCameraFragment) this.first, (String) this.second);
                return;
            case 12:
                Utils.e((Callable) this.owner, (Executor) this.first, (TaskCompletionSource) this.second);
                return;
            case 13:
                Balloon.c((Balloon) this.owner, (View) this.first, (ImageView) this.second);
                return;
            default:
                Balloon.a((Balloon) this.owner, (View) this.first, (BalloonPlacement) this.second);
                return;
        }
    }
}
