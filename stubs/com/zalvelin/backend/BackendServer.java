// Stand-in for the app's backend, which can't be had: a local HTTP server with just the endpoints
// that the app's Retrofit interfaces declare, its state in memory (BackendState, seeded from
// seed.json); it serves a placeholder video and image for the media URLs it hands out.
package com.zalvelin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code main(port)}; the app reaches it when the debug panel's "Server url" setting
 * holds {@link #apiBaseUrl()} (http://HOST:PORT/api/v2/).
 */
public final class BackendServer {

    public static final String API_PATH = "/api/v2/";

    private final BackendState state = new BackendState();
    private final byte[] png = Placeholders.png();
    private final byte[] mp4 = Placeholders.mp4();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Listens on the given address (port 0 picks a free one). */
    public static BackendServer start(InetSocketAddress address) throws IOException {
        return new BackendServer(address);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(new InetSocketAddress(port));
        System.out.println("Backend stand-in listening on port " + backend.port() + ". Set the app's debug panel"
                + " \"Server url\" to http://<this machine's address>:" + backend.port() + API_PATH
                + " (http://localhost:" + backend.port() + API_PATH + " on this machine).");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API base URL on the address this server listens on. */
    public String apiBaseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + port() + API_PATH;
    }

    /** The code last handed out for the number and not used yet (what the SMS would have said). */
    public String codeSentTo(String phone) {
        return state.codeSentTo(phone);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(exchange, path);
                return;
            }
            if (!path.startsWith(API_PATH)) throw new BackendState.ApiError(404, "no such endpoint");
            String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
            BackendState.User caller = state.userOf(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonElement answer = route(method, path.substring(API_PATH.length()), query(exchange),
                    body(exchange), origin, caller);
            send(exchange, 200, answer == null ? new JsonObject() : answer);
        } catch (BackendState.ApiError e) {
            send(exchange, e.status, error(e.getMessage()));
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            send(exchange, 400, error("bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, error(e.toString()));
        }
    }

    private JsonElement route(String method, String route, Map<String, String> q, JsonObject body,
                              String origin, BackendState.User caller) {
        String[] p;
        switch (method) {
            case "GET":
                if ((p = match(route, "user/channel/*")) != null) {
                    return state.publicUserChannel(origin, p[0], integer(q.get("limit")));
                }
                if (match(route, "user/username/available") != null) {
                    return state.isUsernameAvailable(caller, q.get("username"));
                }
                if ((p = match(route, "user/username/*")) != null) return state.usernameOf(p[0]);
                if (match(route, "user/username") != null) return state.username(signedIn(caller));
                if (match(route, "shared/channels") != null) return state.newSharedRingtones(signedIn(caller));
                if ((p = match(route, "media/channel/*")) != null) {
                    return state.channel(origin, p[0], integer(q.get("limit")), integer(q.get("page")), q.get("sort"));
                }
                if (match(route, "media/channels") != null) return state.channels(origin);
                if ((p = match(route, "media/media/*")) != null) return state.media(origin, p[0]);
                if (match(route, "search/tags") != null) {
                    return state.searchTags(origin, q.get("q"), integer(q.get("limit")));
                }
                if (match(route, "search/suggestions") != null) {
                    return state.suggestions(origin, q.get("q"), integer(q.get("limit")));
                }
                if (match(route, "search/content") != null) {
                    return state.content(origin, q.get("q"), integer(q.get("limit")), integer(q.get("page")));
                }
                break;
            case "POST":
                if (match(route, "user/username/set") != null) return state.setUsername(signedIn(caller), body);
                if (match(route, "auth/request-verification-code") != null) return state.requestCode(body);
                if (match(route, "auth/submit-verification-code") != null) return state.submitCode(body);
                if (match(route, "auth/verify-credentials") != null
                        || match(route, "auth/verify-truecaller-credentials") != null) {
                    return state.verifyCredentials(body);
                }
                if (match(route, "media/shared/request") != null) return state.askFriend(signedIn(caller), body);
                if (match(route, "shared/set") != null) return state.setPersonalMedia(origin, signedIn(caller), body);
                if (match(route, "shared/synced") != null) return state.sharedSynced(signedIn(caller), body);
                if (match(route, "shared/status") != null) return state.syncStatus(signedIn(caller), body);
                if (match(route, "shared/video-view-confirmation") != null) {
                    state.sharedVideoViewed(body);
                    return null;
                }
                if (match(route, "satellite/contacts") != null) return state.saveContacts(caller, body);
                if (match(route, "satellite/flagvideo") != null) return state.flag(body);
                if (match(route, "satellite/installation") != null) return state.installation(body);
                if (match(route, "media/channel") != null) return state.createChannel(origin, signedIn(caller), body);
                if (match(route, "media/view") != null) {
                    state.viewed(body);
                    return null;
                }
                if (match(route, "media/media/new") != null || match(route, "media/custom/new") != null) {
                    return state.createMedia(origin, signedIn(caller), body);
                }
                if (match(route, "media/custom/copy") != null) return state.copyMedia(origin, signedIn(caller), body);
                if ((p = match(route, "media/media/copy-to-my-public/*")) != null) {
                    return state.copyToMyPublic(origin, signedIn(caller), p[0]);
                }
                break;
            case "PUT":
                if ((p = match(route, "media/media/set/*")) != null) {
                    state.setAsRingtone(p[0]);
                    return null;
                }
                if ((p = match(route, "media/share/*")) != null) {
                    state.shared(p[0]);
                    return null;
                }
                if ((p = match(route, "media/media/like/*")) != null) {
                    state.like(caller, p[0]);
                    return null;
                }
                break;
            case "DELETE":
                if ((p = match(route, "media/media/*")) != null) return state.deleteMedia(signedIn(caller), p[0]);
                break;
            default:
                break;
        }
        throw new BackendState.ApiError(404, "no such endpoint: " + method + " " + route);
    }

    private static BackendState.User signedIn(BackendState.User caller) {
        if (caller == null) throw new BackendState.ApiError(401, "sign in first");
        return caller;
    }

    /** The parts of the route that stand at the pattern's "*"s, or null when it doesn't match. */
    private static String[] match(String route, String pattern) {
        String[] r = route.endsWith("/") ? route.substring(0, route.length() - 1).split("/") : route.split("/");
        String[] p = pattern.split("/");
        if (r.length != p.length) return null;
        String[] found = new String[p.length];
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) {
                found[n++] = URLDecoder.decode(r[i], StandardCharsets.UTF_8);
            } else if (!p[i].equals(r[i])) {
                return null;
            }
        }
        String[] out = new String[n];
        System.arraycopy(found, 0, out, 0, n);
        return out;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        boolean video = path.startsWith("/files/video/") && name.endsWith(".mp4");
        boolean image = path.startsWith("/files/thumb/") && name.endsWith(".png");
        if (!(video || image) || !state.isKnown(id)) throw new BackendState.ApiError(404, "no such file");
        // Every known video id gets the same fixed MP4 bytes and every known thumbnail id the same
        // fixed PNG bytes, whatever media the id belongs to.
        byte[] bytes = video ? mp4 : png;
        exchange.getResponseHeaders().set("Content-Type", video ? "video/mp4" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> out = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        }
    }

    private static Integer integer(String value) {
        return value == null ? null : Integer.valueOf(value);
    }

    private static JsonObject error(String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("reason", reason);
        return o;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
