package stubs.provisioning;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's download site: serves the builds found in one folder, each named
 * {name}-{versionCode}.apk (the highest version code is the current one). Under any base path it answers
 * GET {base}/ver and GET {base} with the version page the app parses ("[versionCode]" first, then the line
 * var arr = ["{apk name}"];), GET {base}/{apk name} with the file, and a POSTed SOAP CheckForUpdate
 * (AppVersion "name.code") with whether that build is older. Point the app at it with the PTT_PREFS
 * setting download_url = http://127.0.0.1:port/android.
 */
public final class UpdateServer {

    private static final Pattern BUILD = Pattern.compile(".*-(\\d+)\\.apk");
    private static HttpServer server;
    private static File folder;

    private UpdateServer() {}

    /** Serves the folder given by the system property stubs.update.dir (default stubs/servers/updates). */
    public static int start(int port) throws IOException {
        return start(port, new File(System.getProperty("stubs.update.dir", "stubs/servers/updates")));
    }

    public static synchronized int start(int port, File buildsFolder) throws IOException {
        folder = buildsFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", UpdateServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The newest build in the folder, or null when it holds none. */
    static synchronized File latest() {
        File best = null;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (BUILD.matcher(f.getName()).matches() && (best == null || versionOf(best) < versionOf(f))) {
                    best = f;
                }
            }
        }
        return best;
    }

    static int versionOf(File build) {
        Matcher m = BUILD.matcher(build.getName());
        return m.matches() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File latest = latest();
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, 200, "text/xml; charset=utf-8", checkForUpdate(body, latest).getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".apk")) {
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile() && BUILD.matcher(file.getName()).matches()) {
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else if (latest == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            String page = "<html><head><script>\nvar ver = [" + versionOf(latest) + "];\nvar arr = [\"" + latest.getName()
                    + "\"];\n</script></head><body>" + latest.getName() + "</body></html>\n";
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String checkForUpdate(String soap, File latest) {
        Matcher m = Pattern.compile("<AppVersion>[^<]*?\\.?(\\d+)</AppVersion>").matcher(soap);
        if (!m.find()) {
            return "<Response><RetCode>201</RetCode><Desc>AppVersion missing</Desc></Response>";
        }
        int client = Integer.parseInt(m.group(1));
        boolean newer = latest != null && versionOf(latest) > client;
        String name = newer ? latest.getName() : "";
        return "<Response><RetCode>200</RetCode><Desc>CheckForUpdate</Desc><UpdateAvailable>" + newer + "</UpdateAvailable>"
                + (newer ? "<MandatoryUpdate>false</MandatoryUpdate><Priority>normal</Priority><LatestVersion>"
                + name.substring(0, name.lastIndexOf('-')) + "</LatestVersion><VersionDetails>" + versionOf(latest)
                + "</VersionDetails><DeliveryURL>" + name + "</DeliveryURL>" : "")
                + "</Response>";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
