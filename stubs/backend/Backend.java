// Stands in for the app's backend hosts and the public map services: one HTTPS server on 127.0.0.1:443.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every host is the same backend and requests are routed by path: the script name (the last path
 * segment) whatever its prefix, except chengprice.php, which credits the wallet under /app/ and pays
 * a trip under /api/. Parameters come from the query string and the form-encoded body.
 */
public final class Backend {
    private static HttpsServer server;
    private static Store store;
    private static Api api;
    private static MapServices maps;
    private static volatile long lastRequest;

    private Backend() {
    }

    /** A reply: status, content type, body, and the target of a redirect. */
    static final class Reply {
        int code = 200;
        String type;
        byte[] body;
        String location;

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static Reply text(String s) {
        return new Reply("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object o) {
        return new Reply("application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String s) {
        return new Reply("text/html; charset=utf-8", ("<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\">"
                + "</head><body>" + s + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static Reply png(byte[] b) {
        return new Reply("image/png", b);
    }

    /** The held state, for tests in the same JVM; null until start(). */
    public static Store store() {
        return store;
    }

    /** When the last request came in, so a test can wait until the app's requests have drained. */
    public static long lastRequest() {
        return lastRequest;
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            store = new Store(System.getProperty("backend.data", "stubs/backend/data.txt"));
            maps = new MapServices(store);
            api = new Api(store, maps);
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/keystore.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", Backend::exchange);
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private static void exchange(HttpExchange ex) {
        lastRequest = System.currentTimeMillis();
        Reply r;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new HashMap<>();
            parse(q, ex.getRequestURI().getRawQuery());
            parse(q, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (store) {
                r = route(host, path, q);
            }
            if (r == null) {
                r = text("not found: " + path);
                r.code = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = text("server error: " + e);
            r.code = 500;
        }
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            ex.getResponseBody().write(r.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void parse(Map<String, String> q, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Reply route(String host, String path, Map<String, String> q) {
        if (path.startsWith("/pics/")) {
            return png(MapServices.png(96, 0x406080 + (path.hashCode() & 0x3f3f3f)));
        }
        Reply r = maps.handle(host, path, q);
        if (r != null) return r;
        String script = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/driver/") || path.startsWith("/support/")) script = path.substring(1);
        else if (script.equals("chengprice.php") && path.startsWith("/api/")) script = "pay.php";
        return api.handle(script, "https://" + host + "/", q);
    }
}
