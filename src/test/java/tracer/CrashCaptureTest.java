package tracer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start installs the crash handler: an uncaught exception writes its crash file under Downloads. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the sandbox of every test that loads mt_core
public class CrashCaptureTest {

    @Test
    public void uncaughtExceptionWritesTheCrashFile() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof DefaultExceptionHandler);

        Thread t = new Thread(() -> { throw new IllegalStateException("boom in worker"); });
        t.start();
        t.join();

        String text;
        try (Cursor c = app.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)).endsWith("Crash"));
            Uri uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                text = new String(in.readAllBytes(), "UTF-8");
            }
        }
        assertTrue(text, text.startsWith("Version Name: ") && text.contains("IllegalStateException: boom in worker"));
    }
}
