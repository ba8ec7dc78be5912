package stubs.keepalive;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the TCP keep-alive ("waker") server that TCPKeekAliveService connects to, on
 * localhost (protocol: gaps/ptt.md section 4). Each client first sends its 8-byte ID (big-endian).
 * The server then wakes every client every wakeIntervalMs with the frame "cw": a client without
 * push messaging echoes it (and refreshes its core); a client with push messaging answers "p", is
 * sent "p" back and registers with one DeviceTokenMessage ('l', u16 length, body). The client's own
 * keep-alive "ab" is counted; "r" (unregister) is answered "rs".
 */
public final class KeepAliveServer {

    /** One DeviceTokenMessage as the server parsed it. */
    public static final class DeviceToken {
        public final long clientId;
        public final String optcode, token, bundleId, osName, deviceModel, osVersion;
        public final boolean production;
        public final int pushServices;

        DeviceToken(long clientId, ByteBuffer b) {
            this.clientId = clientId;
            optcode = fixed(b, 4);
            token = string(b);
            production = b.get() != 0;
            bundleId = string(b);
            pushServices = b.getInt();
            osName = string(b);
            deviceModel = string(b);
            osVersion = string(b);
        }

        private static String fixed(ByteBuffer b, int n) {
            byte[] s = new byte[n];
            b.get(s);
            return new String(s, StandardCharsets.UTF_8);
        }

        private static String string(ByteBuffer b) {
            return fixed(b, b.getShort() & 0xffff);
        }
    }

    private static ServerSocket server;
    private static long wakeIntervalMs = 30000;
    private static final Map<Long, Socket> clients = new ConcurrentHashMap<>();
    private static final List<Long> idsSeen = new CopyOnWriteArrayList<>();
    private static final List<DeviceToken> deviceTokens = new CopyOnWriteArrayList<>();
    private static final AtomicInteger keepAlives = new AtomicInteger();
    private static final AtomicInteger echoes = new AtomicInteger();
    private static final AtomicInteger unregisters = new AtomicInteger();

    private KeepAliveServer() {
    }

    /** Listens on localhost (port 0: any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, wakeIntervalMs);
    }

    public static synchronized int start(int port, long wakeEveryMs) throws IOException {
        stop();
        wakeIntervalMs = wakeEveryMs;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        final ServerSocket s = server;
        Thread acceptor = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    Thread t = new Thread(() -> serve(client), "keepalive-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "keepalive-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        Thread waker = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Thread.sleep(wakeIntervalMs);
                } catch (InterruptedException e) {
                    return;
                }
                for (Long id : clients.keySet()) {
                    wake(id);
                }
            }
        }, "keepalive-wake");
        waker.setDaemon(true);
        waker.start();
        System.out.println("keep-alive server on 127.0.0.1:" + server.getLocalPort());
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            server = null;
        }
        for (Socket c : clients.values()) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    /** Sends the wake frame "cw" to the client with this ID; false when it is not connected. */
    public static boolean wake(long id) {
        Socket c = clients.get(id);
        if (c == null) {
            return false;
        }
        try {
            send(c, "cw");
            return true;
        } catch (IOException e) {
            clients.remove(id, c);
            return false;
        }
    }

    public static List<Long> clientIds() {
        return new ArrayList<>(idsSeen);
    }

    public static boolean isConnected(long id) {
        return clients.containsKey(id);
    }

    public static List<DeviceToken> deviceTokens() {
        return new ArrayList<>(deviceTokens);
    }

    /** The client keep-alives "ab" received. */
    public static int keepAlivesReceived() {
        return keepAlives.get();
    }

    /** The wake frames the clients echoed. */
    public static int echoesReceived() {
        return echoes.get();
    }

    public static int unregistersReceived() {
        return unregisters.get();
    }

    private static void send(Socket c, String frame) throws IOException {
        synchronized (c) {
            OutputStream out = c.getOutputStream();
            out.write(frame.getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    private static void serve(Socket c) {
        long id = 0;
        try (Socket socket = c) {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            id = in.readLong();
            idsSeen.add(id);
            clients.put(id, socket);
            System.out.println("keep-alive client " + id + " connected");
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) >= 0) {
                handle(socket, id, buf, n, in);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (id != 0) {
                clients.remove(id, c);
            }
        }
    }

    private static void handle(Socket socket, long id, byte[] buf, int n, DataInputStream in) throws IOException {
        int i = 0;
        while (i < n) {
            char ch = (char) buf[i];
            if (ch == 'l' && n - i >= 3) {
                int len = ((buf[i + 1] & 0xff) << 8) | (buf[i + 2] & 0xff);
                byte[] body = new byte[len];
                int have = Math.min(len, n - i - 3);
                System.arraycopy(buf, i + 3, body, 0, have);
                in.readFully(body, have, len - have);
                DeviceToken token = new DeviceToken(id, ByteBuffer.wrap(body));
                deviceTokens.add(token);
                System.out.println("keep-alive client " + id + " registered token " + token.token);
                i = n;
            } else if (ch == 'a' && i + 1 < n && buf[i + 1] == 'b') {
                keepAlives.incrementAndGet();
                i += 2;
            } else if (ch == 'c' && i + 1 < n) {
                echoes.incrementAndGet();
                i += 2;
            } else if (ch == 'p') {
                send(socket, "p");
                i += 1;
            } else if (ch == 'r') {
                unregisters.incrementAndGet();
                send(socket, "rs");
                i += 1;
            } else {
                i += 1;
            }
        }
    }
}
