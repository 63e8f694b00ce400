// Stand-in for the app's backend (the AppPlatform API, the upload host and the media host), for
// tests and local runs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's POSTs on 127.0.0.1 in the envelope it parses ({"state","message","result"}
 * or "path" for uploads), always with HTTP 200, and serves stored media on GET. Data lives in
 * {@link Store}; read-only catalogue rows come from seed.json beside this class.
 * <p>
 * Point the app at it with the system property {@code baseapp.server=}{@link #baseUrl()}: API
 * calls then arrive as /AppPlatform/&lt;path&gt;, uploads as /file/&lt;path&gt;, media as
 * /file/&lt;stored path&gt; or /&lt;stored path&gt;.
 * <p>
 * Endpoints are added per area (one class per path family, like {@link AccountApi}) with
 * {@link #on}. Every non-open endpoint checks the caller: a request whose userId names no user,
 * or whose tokenInfo header is not that user's current token, gets state 400 (the app's forced
 * logout).
 */
public class StubServer {

    /** One endpoint: builds the reply envelope (see {@link #ok}, {@link #empty}, {@link #state}). */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** A parsed request: form, query string, JSON or multipart parameters, headers and files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public String token = "";
        /** The user named by the userId parameter, null when there is none. */
        public JsonObject user;

        Req(String path) {
            this.path = path;
        }

        /** The parameter, or "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static final Gson GSON = new Gson();
    /** The seed files: the accounts' and one a job area. */
    private static final String[] SEEDS = {"seed.json", "seed-feed.json", "seed-community.json", "seed-learn.json",
            "seed-activity.json", "seed-college.json", "seed-growth.json", "seed-profile.json"};
    public final Store store = new Store();
    /** The SMS codes it handed out are checked by other areas too (membership booking). */
    final AccountApi account;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();

    private StubServer(int port) throws IOException {
        for (String name : SEEDS) {
            InputStream seed = StubServer.class.getResourceAsStream(name);
            if (seed != null) {
                store.loadSeed(new InputStreamReader(seed, StandardCharsets.UTF_8));
            }
        }
        on("uploadpicToOss.do", true, req -> upload(req, "uploadpics/"));
        on("uploadVedioToOss.do", true, req -> upload(req, "uploadvedio/"));
        account = new AccountApi(this);
        new FeedApi(this);
        new CommunityApi(this);
        new LearnApi(this);
        new ActivityApi(this);
        new CollegeApi(this);
        new GrowthApi(this);
        new ProfileApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        // a connection whose request never arrives whole (the app dropped it) must not hold up the others
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts a server on the port, or on a free one of five digits when port is 0 (media URLs
     * "http://127.0.0.1:PPPPP/file/" are then 28 characters, the prefix EditorFootActivity cuts).
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        while (port == 0 && server.http.getAddress().getPort() < 10000) {
            server.stop();
            server = new StubServer(0);
        }
        return server;
    }

    /**
     * One server for the app in this JVM, whatever class loader asks (tests run in sandboxes):
     * when baseapp.server is unset, starts one on a free port and sets the property to it; when
     * it names a port here, starts one there unless that port is taken (by the server already
     * running). Call it before the app's NetHelper and AppValue load. Returns the address.
     */
    public static synchronized String startForApp() throws IOException {
        String url = System.getProperty("baseapp.server");
        if (url == null) {
            url = start(0).baseUrl();
            System.setProperty("baseapp.server", url);
        } else {
            try {
                start(java.net.URI.create(url).getPort());
            } catch (java.net.BindException alreadyRunning) {
                // the port is served already
            }
        }
        return url;
    }

    /** The value for the app's baseapp.server setting, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The absolute URL the app loads a stored media path (as uploads return it) from. */
    public String mediaUrl(String storedPath) {
        return baseUrl() + "file/" + storedPath;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; path as the app sends it (no leading slash). Open ones skip the token check. */
    public void on(String path, boolean isOpen, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
        open.put(path, isOpen);
    }

    public static JsonObject ok(Object result, String message) {
        JsonObject o = state(200, message);
        o.add("result", GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject ok(Object result) {
        return ok(result, "成功");
    }

    /** State 200 with no result: the app's "empty" path, showing message. */
    public static JsonObject empty(String message) {
        return state(200, message);
    }

    private static final String HTML = "__html";

    /** A web page (for the app's WebViews) instead of a JSON envelope. */
    public static JsonObject html(String page) {
        JsonObject o = new JsonObject();
        o.addProperty(HTML, page);
        return o;
    }

    public static JsonObject state(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject upload(Req req, String folder) {
        if (req.files.isEmpty()) {
            return empty("没有文件");
        }
        String name = req.fileNames.values().iterator().next();
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        String stored = folder + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ext;
        store.media.put(stored, req.files.values().iterator().next());
        JsonObject o = state(200, "上传成功");
        o.addProperty("path", stored);
        return o;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            path = path.replaceFirst("^(AppPlatform|file)/", "");
            byte[] bytes;
            synchronized (this) {
                bytes = "GET".equals(ex.getRequestMethod()) ? store.media.get(path) : null;
            }
            if (bytes != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                send(ex, 200, bytes);
                return;
            }
            Req req = parse(ex, path);
            Handler handler = handlers.get(path);
            JsonObject reply;
            if (handler == null) {
                System.err.println("stubserver: no endpoint for " + path + " " + req.params);
                reply = state(404, "未实现: " + path);
            } else if (!open.get(path) && !req.p("userId").isEmpty()
                    && (req.user == null || !req.token.equals(Store.str(req.user, "tokenInfo")))) {
                reply = state(400, "您的账号已在其他设备登录，请重新登录");
            } else {
                synchronized (this) {
                    reply = handler.handle(req);
                }
            }
            if (reply.has(HTML)) {
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
                send(ex, 200, reply.get(HTML).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req req = new Req(path);
        String token = ex.getRequestHeaders().getFirst("tokenInfo");
        req.token = token == null ? "" : token;
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        } else if (type.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        }
        synchronized (this) {
            req.user = store.find("users", "userId", req.p("userId"));
        }
        return req;
    }

    private static void form(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body; ISO-8859-1 keeps one char per byte, so file bytes survive. */
    private static void multipart(byte[] body, String boundary, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = NAME.matcher(head);
            Matcher file = FILE_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                req.files.put(name.group(1), bytes);
                req.fileNames.put(name.group(1), file.group(1));
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** java stubserver.StubServer [port]: runs until killed; prints the baseapp.server value. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("baseapp.server=" + server.baseUrl());
    }
}
