import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server (the bookstore and the comic circle), JDK only. It serves the
 * data of a JSON file and changes it in memory: likes, deletions and reports are done for real.
 *
 *     java stubs/server/AppServer.java [port] [data file]
 *
 * The defaults are 8088, where the app's base-URL setting (R.string.base_url) points, and
 * stubs/server/data.json. It listens on this machine only.
 *
 *   GET  /bookstore/{categoryId}                      the bookstore of a category
 *   GET  /circle/topics                               {"list": topics}
 *   GET  /circle/posts?type=&topicId=&page=&pageSize= {"list": posts of that page, "isLastPage"}
 *   POST /circle/like?id=&status=                     flips the like of a post from the status
 *                                                     the reader saw; gives the post
 *   POST /circle/delete?id=                           deletes a post; gives it
 *   POST /circle/report?id=&reason=                   records a report; gives it
 *
 * An unknown id answers 404.
 */
public final class AppServer {

    private final Map<String, Object> data;
    private final List<Object> reports = new ArrayList<>();

    private AppServer(Map<String, Object> data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/server/data.json");
        AppServer app = new AppServer(Json.object(new Json(Files.readString(file)).value()));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", app::handle);
        server.start();
        System.out.println("AppServer on http://localhost:" + port + "/ with " + file);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] path = exchange.getRequestURI().getPath().split("/");
        Object answer = null;
        if (path.length == 3 && path[1].equals("bookstore")) {
            answer = Json.object(data.get("bookstore")).get(path[2]);
        } else if (path.length == 3 && path[1].equals("circle")) {
            answer = circle(path[2], query);
        }
        byte[] body = (answer == null ? "{\"message\":\"not found\"}" : Json.write(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object circle(String action, Map<String, String> query) {
        List<Object> posts = Json.list(data.get("posts"));
        if (action.equals("topics")) {
            return Map.of("list", data.get("topics"));
        }
        if (action.equals("posts")) {
            List<Object> matching = new ArrayList<>();
            for (Object post : posts) {
                Map<String, Object> p = Json.object(post);
                if (number(p.get("circleType")) == number(query.get("type")) && number(p.get("topicId")) == number(query.get("topicId"))) {
                    matching.add(post);
                }
            }
            int size = (int) number(query.get("pageSize"));
            int from = Math.min(((int) number(query.get("page")) - 1) * size, matching.size());
            int to = Math.min(from + size, matching.size());
            return Map.of("list", matching.subList(from, to), "isLastPage", to >= matching.size());
        }
        Map<String, Object> post = null;
        for (Object candidate : posts) {
            if (number(Json.object(candidate).get("id")) == number(query.get("id"))) {
                post = Json.object(candidate);
            }
        }
        if (post == null) {
            return null;
        }
        switch (action) {
            case "like":
                boolean liked = number(query.get("status")) == 1;
                post.put("likeStatus", liked ? 0 : 1);
                post.put("likeCount", (long) number(post.get("likeCount")) + (liked ? -1 : 1));
                return post;
            case "delete":
                posts.remove(post);
                return post;
            case "report":
                Map<String, Object> report = Map.of("id", post.get("id"), "reason", query.getOrDefault("reason", ""));
                reports.add(report);
                return report;
            default:
                return null;
        }
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** Reads and writes JSON: objects, arrays, strings, numbers, true, false and null. */
    static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(Object value) {
            return (Map<String, Object>) value;
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object value) {
            return (List<Object>) value;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                while (next() != '}') {
                    String key = string();
                    next();
                    at++;
                    map.put(key, value());
                    if (next() == ',') {
                        at++;
                    }
                }
                at++;
                return map;
            }
            if (c == '[') {
                List<Object> items = new ArrayList<>();
                at++;
                while (next() != ']') {
                    items.add(value());
                    if (next() == ',') {
                        at++;
                    }
                }
                at++;
                return items;
            }
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && ",}] \n\r\t".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            switch (word) {
                case "true":
                    return true;
                case "false":
                    return false;
                case "null":
                    return null;
                default:
                    return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
            }
        }

        private char next() {
            skipSpace();
            return text.charAt(at);
        }

        private void skipSpace() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
                if (c == '\\') {
                    c = text.charAt(at++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(at, at + 4), 16);
                        at += 4;
                    } else if ("nrt".indexOf(c) >= 0) {
                        c = "\n\r\t".charAt("nrt".indexOf(c));
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(entry.getKey())).append(':').append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            if (value instanceof String) {
                return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
            }
            return String.valueOf(value);
        }
    }
}
