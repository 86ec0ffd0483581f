/*
 * Update server stand-in for the host runs (the real server can't be had): a small HTTP server on
 * loopback that answers the app's version query from the APK files in a folder, named
 * AdvanceAndroidV2_x.y.z.apk (version and size from the files, release notes from a .txt beside
 * each, if any), and serves each file under firmwareFile/upload/.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateServer {
    private static final Pattern APK = Pattern.compile("AdvanceAndroidV2_(\\d)\\.(\\d)\\.(\\d)\\.apk");
    private final HttpServer server;
    private final File folder;

    public UpdateServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/firmwareFile/getNewestFile", this::newest);
        server.createContext("/firmwareFile/upload/", this::upload);
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void newest(HttpExchange exchange) throws IOException {
        File best = null;
        int bestVersion = -1;
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            Matcher m = APK.matcher(file.getName());
            if (m.matches()) {
                int version = Integer.parseInt(m.group(1) + m.group(2) + m.group(3));
                if (version > bestVersion) {
                    best = file;
                    bestVersion = version;
                }
            }
        }
        if (best == null) {
            reply(exchange, 404, new byte[0]);
            return;
        }
        File notes = new File(folder, best.getName() + ".txt");
        String readme = notes.exists() ? new String(Files.readAllBytes(notes.toPath()), StandardCharsets.UTF_8) : "";
        JsonObject json = new JsonObject();
        json.addProperty("fileName", best.getName());
        json.addProperty("fileURL", "/firmwareFile/upload/" + best.getName());
        json.addProperty("version", bestVersion);
        json.addProperty("fileSize", best.length());
        json.addProperty("readme", readme);
        json.addProperty("readme_en", readme);
        reply(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange exchange) throws IOException {
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (!APK.matcher(file.getName()).matches() || !file.exists()) {
            reply(exchange, 404, new byte[0]);
            return;
        }
        reply(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
