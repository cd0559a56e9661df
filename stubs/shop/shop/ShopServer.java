// Stand-in for the shop server (the app's backend), used by tests and the start class.
package shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop server: an in-memory HTTP server on 127.0.0.1 answering the app's ApiService
 * calls from a store seeded from seed.json (beside this file). Replies: {"code":1|0,"msg":..,"data":..}.
 * It also serves the pictures the data names (/img/..., /upload/...), a plain solid PNG each.
 */
public class ShopServer {
    static final Gson GSON = new Gson();
    private static final Map<String, String> CODES = new HashMap<>();
    private HttpServer http;
    private JsonObject store;

    public static ShopServer start() {
        ShopServer server = new ShopServer();
        server.reset();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/") || path.startsWith("upload/")) {
                picture(ex, path);
                return;
            }
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body.toString("UTF-8")));
            if (ct != null && ct.startsWith("multipart/")) params.putAll(parts(body.toString("ISO-8859-1")));
            JsonObject reply;
            int status = 200;
            synchronized (server) {
                try {
                    reply = new Shop(server.store, params).handle(path);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Shop.o("code", 0, "msg", String.valueOf(e));
                    status = 500;
                }
            }
            // The store names its own pictures by path (/img/..., /upload/...): answered as this server's addresses.
            byte[] out = GSON.toJson(reply).replaceAll("(?<=[\";])/(img|upload)/", Matcher.quoteReplacement(server.url()) + "$1/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.http.start();
        return server;
    }

    /** A picture the data names: a plain solid PNG, its colour taken from its name. */
    private static void picture(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int i = 0; i < 120 * 120; i++) img.setRGB(i % 120, i / 120, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Fresh data from the seed, in place (the app keeps its base URL). */
    public synchronized void reset() {
        store = seed();
        CODES.clear();
    }

    /** The live store: one JSON array per table (users, goods, cart, orders...), see seed.json. */
    public JsonObject store() {
        return store;
    }

    /** The login code getCode last sent to a phone (no SMS gateway here). */
    public static String code(String phone) {
        synchronized (CODES) {
            return CODES.get(phone);
        }
    }

    static void putCode(String phone, String code) {
        synchronized (CODES) {
            CODES.put(phone, code);
        }
    }

    private static JsonObject seed() {
        try {
            File f = new File("stubs/shop/shop/seed.json");
            InputStream in = f.exists() ? Files.newInputStream(f.toPath()) : ShopServer.class.getResourceAsStream("seed.json");
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return m;
    }

    /** Text fields of a multipart body; a file part only gives its field name and file name. */
    private static Map<String, String> parts(String body) {
        Map<String, String> m = new HashMap<>();
        for (String p : body.split("\r\n--")) {
            java.util.regex.Matcher h = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(p);
            int i = p.indexOf("\r\n\r\n");
            if (!h.find() || i < 0) continue;
            String v = h.group(3) != null ? h.group(3) : p.substring(i + 4).trim();
            m.put(h.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static JsonElement tree(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    static JsonArray arr(JsonObject store, String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }
}
