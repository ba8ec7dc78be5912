package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit is not on Maven Central; the real one is a
 * native FFmpeg build). It runs a command on a background thread and calls back like the real
 * one, for the commands this app gives: "-i IN [options] OUT". It does only what needs no codec:
 * raw 16-bit PCM to WAV (input "-f s16le -ar R -ac C"), WAV to raw PCM (output "-f s16le"), and a
 * plain copy of IN to OUT for every other conversion (video compression keeps the input's bytes).
 * A missing input ends the session with return code 1, as ffmpeg does.
 */
public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ffmpeg-kit-stand-in");
        t.setDaemon(true);
        return t;
    });

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeAsync(command, completeCallback, null, null);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return start(command, split(command), completeCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return start(String.join(" ", arguments), Arrays.asList(arguments), completeCallback);
    }

    private static FFmpegSession start(String command, List<String> args, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(command);
        EXECUTOR.execute(() -> {
            session.running();
            try {
                session.complete(run(args));
            } catch (Exception e) {
                session.fail(e);
            }
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    static List<String> split(String command) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false, any = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) out.add(cur.toString());
                cur.setLength(0);
                any = false;
            } else {
                cur.append(c);
                any = true;
            }
        }
        if (any) out.add(cur.toString());
        return out;
    }

    private static int run(List<String> args) throws IOException {
        String input = null, inFormat = null, outFormat = null;
        int rate = 16000, channels = 1;
        String pendingFormat = null;
        for (int i = 0; i < args.size() - 1; i++) {
            String a = args.get(i);
            String v = args.get(i + 1);
            switch (a) {
                case "-i": input = v; inFormat = pendingFormat; pendingFormat = null; i++; break;
                case "-f": pendingFormat = v; i++; break;
                case "-ar": if (input == null) rate = Integer.parseInt(v); i++; break;
                case "-ac": if (input == null) channels = Integer.parseInt(v); i++; break;
                default: break;
            }
        }
        outFormat = pendingFormat;
        if (input == null || args.size() < 3) return 1;
        File in = new File(input);
        File out = new File(args.get(args.size() - 1));
        if (!in.isFile()) return 1;
        byte[] data = read(in);
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            if ("s16le".equals(inFormat) && out.getName().toLowerCase().endsWith(".wav")) {
                os.write(wavHeader(data.length, rate, channels));
                os.write(data);
            } else if ("s16le".equals(outFormat)) {
                os.write(pcmOf(data));
            } else {
                os.write(data);
            }
        }
        return ReturnCode.SUCCESS;
    }

    private static byte[] read(File f) throws IOException {
        try (InputStream is = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }

    /** The samples of a RIFF/WAVE file ("data" chunk), or the bytes as they are if not a WAV. */
    private static byte[] pcmOf(byte[] data) {
        if (data.length < 12 || !new String(data, 0, 4).equals("RIFF") || !new String(data, 8, 4).equals("WAVE")) {
            return data;
        }
        int pos = 12;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4);
            int size = ByteBuffer.wrap(data, pos + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (id.equals("data")) {
                int len = Math.max(0, Math.min(size, data.length - pos - 8));
                byte[] pcm = new byte[len];
                System.arraycopy(data, pos + 8, pcm, 0, len);
                return pcm;
            }
            pos += 8 + size + (size & 1);
        }
        return new byte[0];
    }

    private static byte[] wavHeader(int dataLength, int rate, int channels) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(rate).putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }
}
