package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Recording (not on Maven Central): a running recording. Stopping it writes
 * the output file, a valid MP4 container (ftyp + moov with its duration) without media tracks, as
 * no camera sensor feeds it here, and reports Finalize.
 */
public final class Recording implements AutoCloseable {
    private final File file;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final long startedAt = System.currentTimeMillis();
    private boolean stopped;

    Recording(File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.file = file;
        this.executor = executor;
        this.listener = listener;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
    }

    public synchronized void stop() {
        if (stopped) return;
        stopped = true;
        int error = VideoRecordEvent.ERROR_NONE;
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(mp4(System.currentTimeMillis() - startedAt));
            }
        } catch (IOException e) {
            error = VideoRecordEvent.ERROR_NO_VALID_DATA;
        }
        Uri uri = Uri.fromFile(file);
        int result = error;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(uri, result)));
    }

    @Override
    public void close() {
        stop();
    }

    private static byte[] mp4(long durationMs) {
        ByteBuffer ftyp = ByteBuffer.allocate(24);
        ftyp.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(512).put("isom".getBytes()).put("mp41".getBytes());
        ByteBuffer mvhd = ByteBuffer.allocate(108);
        mvhd.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) durationMs)
                .putInt(0x00010000).putShort((short) 0x0100).putShort((short) 0).putInt(0).putInt(0);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) mvhd.putInt(m);
        for (int i = 0; i < 6; i++) mvhd.putInt(0);
        mvhd.putInt(1);
        ByteBuffer moov = ByteBuffer.allocate(8 + 108);
        moov.putInt(8 + 108).put("moov".getBytes()).put(mvhd.array());
        ByteBuffer all = ByteBuffer.allocate(24 + moov.capacity());
        all.put(ftyp.array()).put(moov.array());
        return all.array();
    }
}
