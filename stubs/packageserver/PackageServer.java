// Stand-in for the app's package server (not to be had here): a small HTTP server on this machine's
// loopback for the two calls of Api.java. It keeps each package posted to english/save/package, in
// memory, and lists them all at english/user/getpackage as {"success":true,"data":[...]}.
// Start: mvn -q compile exec:java -Dexec.mainClass=packageserver.PackageServer
package packageserver;

import com.google.gson.Gson;
import com.mivenia.englishquran.RetrofitClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both handlers share the packages list, locking it for each add and copying it under the lock
 * before listing, so concurrent requests never see it mid-change; a wrong HTTP method gets status
 * 405 with success false, and each save answers with the stored row, its form fields URL-decoded
 * in posted order.
 */
public class PackageServer {

    private final List<Map<String, String>> packages = new ArrayList<>();
    private final HttpServer server;

    /** Serves on the loopback port that RetrofitClient.BASE_URL names. */
    public PackageServer() throws IOException {
        URI base = URI.create(RetrofitClient.BASE_URL);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        server.createContext(base.getPath() + "english/user/getpackage", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
                return;
            }
            synchronized (packages) {
                send(exchange, 200, new ArrayList<>(packages));
            }
        });
        server.createContext(base.getPath() + "english/save/package", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
                return;
            }
            Map<String, String> row = new LinkedHashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                row.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            synchronized (packages) {
                packages.add(row);
            }
            send(exchange, 200, List.of(row));
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, List<Map<String, String>> data) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", data != null);
        answer.put("data", data);
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new PackageServer();
        System.out.println("Package server stand-in on " + RetrofitClient.BASE_URL + " (Ctrl-C stops it)");
    }
}
