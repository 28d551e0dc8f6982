/*
 * A stand-in for the DFE content API, used by the app's runs and tests. It is NOT the real service:
 * it answers the data SDK's GraphQL-over-GET queries and record writes from JSON records held in
 * memory, loaded at start from a data folder holding one <root>.json array per GraphQL root field.
 * It also answers the Contentstack delivery API's entry reads, from contentstack_<uid>.json arrays.
 *
 * Other services' stand-ins are parts in this folder (package standin), each registered in start().
 * Run with the JDK and ZXing core (for the Fortress part's barcodes; README tells how to fetch it):
 *     javac -cp 'target/standin-lib/*' -d target/standin stubs/server/standin/*.java
 *     java -cp 'target/standin:target/standin-lib/*' standin.StandInServer <data-folder> <port>
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.IntStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the DFE content API, serving records from memory.
 * <ul>
 * <li>{@code GET .../graphql?query={root(arg:value,...){field nested{field}}}} answers
 * {@code {"data":{"root":[records]}}}: {@code limit}, {@code offset}, {@code sort_by} and
 * {@code order_by} (ASC or DESC) page and sort, every other argument filters on the field of the same
 * name, and only the selected fields are returned (whole records when nothing is selected).</li>
 * <li>{@code PUT /v1/records/<root>} upserts the body record by its "uid", {@code POST} appends it;
 * both answer the stored record.</li>
 * <li>{@code DELETE /v1/records/<root>[/<uid>]} removes that uid's records (or all the root's) and
 * answers {@code {"deleted":N}}.</li>
 * <li>{@code GET /v3/content_types/<uid>/entries[?environment=<env>]} (the Contentstack delivery API)
 * answers {@code {"entries":[records]}} from the records of {@code contentstack_<uid>}; a record
 * carrying "environment" is answered only for that environment.</li>
 * </ul>
 * Errors answer {@code {"errors":[{"message":"..."}]}}: 400 for malformed JSON or queries, 404 for
 * unknown paths.
 */
public final class StandInServer {

    private static final String RECORDS_PREFIX = "/v1/records/";

    /** Records by GraphQL root field; guarded by synchronizing on the map itself. */
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    /** Runs the requests and the parts' background work; daemons, interrupted when the server stops. */
    private final ExecutorService threads = Executors.newCachedThreadPool(work -> {
        Thread thread = new Thread(work, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java standin.StandInServer <data-folder> <port>");
            System.exit(2);
        }
        StandInServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("DFE stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    /**
     * Loads every {@code <root>.json} in {@code dataDir} and starts serving on 127.0.0.1, each request
     * on a thread of its own (the realtime parts hold long polls open until a message comes).
     *
     * @param port the port to listen on, or 0 for a free one
     */
    public static StandInServer start(Path dataDir, int port) throws IOException {
        StandInServer server = new StandInServer();
        server.load(dataDir);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(server.threads);
        PubNubStandIn.register(server);
        SignalRHubStandIn.register(server);
        TicketAccounts.register(server);
        MessageCenterInbox.register(server);
        FortressStandIn.register(server);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    private void load(Path dataDir) throws IOException {
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("not a data folder: " + dataDir);
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path file : files) {
                Object value;
                try {
                    value = new Parser(Files.readString(file), false).jsonDocument();
                } catch (HttpError e) {
                    throw new IOException(file + ": " + e.getMessage(), e);
                }
                if (!(value instanceof List<?> list) || !list.stream().allMatch(Map.class::isInstance)) {
                    throw new IOException(file + ": expected a JSON array of objects");
                }
                String name = file.getFileName().toString();
                records.put(name.substring(0, name.length() - ".json".length()),
                        new ArrayList<>(list.stream().map(StandInServer::asMap).toList()));
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        answer(exchange, () -> {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("(.)/+$", "$1");
            if (method.equals("GET") && path.endsWith("/graphql")) {
                return graphql(queryParameter(exchange.getRequestURI().getRawQuery(), "query"));
            } else if (method.equals("GET") && path.matches("/v3/content_types/[^/]+/entries")) {
                return entries(path.split("/")[3], queryParameter(exchange.getRequestURI().getRawQuery(), "environment"));
            } else if (path.startsWith(RECORDS_PREFIX)) {
                return write(method, path, new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            }
            throw new HttpError(404, "no such path: " + method + " " + path);
        });
    }

    /** What a part of the stand-in answers: a value written as JSON. */
    interface Answer {
        Object get() throws IOException;
    }

    /** Serves the paths under {@code prefix} with {@code route}'s JSON answers (errors as in handle). */
    void route(String prefix, Function<HttpExchange, Answer> route) {
        http.createContext(prefix, exchange -> answer(exchange, route.apply(exchange)));
    }

    /** Serves the paths under {@code prefix} with {@code handler}, which writes its own responses. */
    void serve(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Runs {@code work} on the server's threads; it is interrupted when the server stops. */
    void background(Runnable work) {
        threads.execute(work);
    }

    /** Writes the answer as JSON; an HttpError (or any failure, as 500) becomes {"errors":[...]}. */
    static void answer(HttpExchange exchange, Answer answer) throws IOException {
        int status = 200;
        Object value;
        try {
            value = answer.get();
        } catch (RuntimeException e) {
            status = e instanceof HttpError error ? error.status : 500;
            String message = e instanceof HttpError ? e.getMessage() : String.valueOf(e);
            value = Map.of("errors", List.of(Map.of("message", message)));
        }
        respond(exchange, status, "application/json; charset=utf-8", toJson(value).getBytes(UTF_8));
    }

    static void respond(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs {@code work} on the live records of {@code root} (an empty list when none), holding their lock. */
    <T> T withRecords(String root, Function<List<Map<String, Object>>, T> work) {
        synchronized (records) {
            return work.apply(records.computeIfAbsent(root, key -> new ArrayList<>()));
        }
    }

    /** Parses a JSON text (objects as LinkedHashMaps, arrays as ArrayLists, numbers as BigDecimals). */
    static Object parseJson(String text) {
        return unwrap(new Parser(text, false).jsonDocument());
    }

    static String toJson(Object value) {
        return writeJson(value, new StringBuilder()).toString();
    }

    /** Returns the URL-decoded value of the first {@code name} parameter, or null. */
    static String queryParameter(String rawQuery, String name) {
        try {
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8).equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
                }
            }
            return null;
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "bad URL encoding: " + e.getMessage());
        }
    }

    /** Answers a Contentstack entries read: the records of {@code contentstack_<uid>} for the environment. */
    private Object entries(String contentType, String environment) {
        List<Map<String, Object>> rows;
        synchronized (records) {
            rows = new ArrayList<>(records.getOrDefault("contentstack_" + contentType, List.of()));
        }
        rows.removeIf(row -> row.containsKey("environment") && (environment == null || !matches(row, "environment", environment)));
        return Map.of("entries", rows);
    }

    /** Handles PUT, POST and DELETE on {@code /v1/records/<root>[/<uid>]}. */
    private Object write(String method, String path, String body) {
        String[] parts = path.substring(RECORDS_PREFIX.length()).split("/");
        boolean delete = method.equals("DELETE");
        if (parts[0].isEmpty() || parts.length > (delete ? 2 : 1)
                || !(delete || method.equals("PUT") || method.equals("POST"))) {
            throw new HttpError(404, "no such path: " + method + " " + path);
        }
        synchronized (records) {
            List<Map<String, Object>> rows = records.computeIfAbsent(parts[0], key -> new ArrayList<>());
            if (delete) {
                int before = rows.size();
                rows.removeIf(row -> parts.length == 1 || hasUid(row, parts[1]));
                return Map.of("deleted", before - rows.size());
            }
            if (!(parseJson(body) instanceof Map<?, ?> map)) {
                throw new HttpError(400, "the body must be a JSON object");
            }
            Map<String, Object> record = asMap(map);
            String uid = record.get("uid") == null ? null : text(record.get("uid"));
            int at = !method.equals("PUT") || uid == null ? -1
                    : IntStream.range(0, rows.size()).filter(i -> hasUid(rows.get(i), uid)).findFirst().orElse(-1);
            if (at >= 0) {
                rows.set(at, record);
            } else {
                rows.add(record);
            }
            return record;
        }
    }

    private static boolean hasUid(Map<String, Object> record, String uid) {
        return record.get("uid") != null && text(record.get("uid")).equals(uid);
    }

    /**
     * Undoes Gson's serialization of org.json objects: an object whose only key is "nameValuePairs"
     * holding an object stands for that inner object, at any depth.
     */
    private static Object unwrap(Object value) {
        if (value instanceof Map<?, ?> map) {
            if (map.size() == 1 && map.get("nameValuePairs") instanceof Map) {
                return unwrap(map.get("nameValuePairs"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            asMap(map).forEach((key, item) -> out.put(key, unwrap(item)));
            return out;
        }
        return value instanceof List<?> list ? list.stream().map(StandInServer::unwrap).toList() : value;
    }

    /** Answers one query: filters, then sort, then offset, then limit, then projection. */
    private Object graphql(String text) {
        if (text == null) {
            throw new HttpError(400, "missing the query parameter");
        }
        Query query = new Parser(text, true).query();
        List<Map<String, Object>> rows;
        synchronized (records) {
            rows = new ArrayList<>(records.getOrDefault(query.root(), List.of()));
        }
        String sortBy = null;
        boolean descending = false;
        int offset = 0;
        int limit = 0;
        for (Map.Entry<String, Object> arg : query.args().entrySet()) {
            String name = arg.getKey();
            Object wanted = arg.getValue();
            switch (name) {
                case "limit" -> limit = intArgument(name, wanted);
                case "offset" -> offset = intArgument(name, wanted);
                case "sort_by" -> sortBy = String.valueOf(wanted);
                case "order_by" -> descending = "DESC".equalsIgnoreCase(String.valueOf(wanted));
                default -> rows.removeIf(row -> !matches(row, name, wanted));
            }
        }
        if (sortBy != null) {
            rows.sort(order(sortBy, descending));
        }
        int from = Math.min(Math.max(offset, 0), rows.size());
        int to = limit > 0 ? Math.min(rows.size(), from + limit) : rows.size();
        List<Object> out = rows.subList(from, to).stream().map(row -> project(row, query.selection())).toList();
        return Map.of("data", Map.of(query.root(), out));
    }

    private static int intArgument(String name, Object value) {
        try {
            return new BigDecimal(String.valueOf(value)).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new HttpError(400, name + " must be a whole number, not " + value);
        }
    }

    /**
     * True when the record has {@code field} equal, as text, to {@code wanted} or one of its
     * elements; a field holding an array matches when any of its elements does.
     */
    private static boolean matches(Map<String, Object> record, String field, Object wanted) {
        if (!record.containsKey(field)) {
            return false;
        }
        List<?> actual = record.get(field) instanceof List<?> values ? values : java.util.Collections.singletonList(record.get(field));
        List<?> choices = wanted instanceof List<?> list ? list : List.of(wanted);
        return choices.stream().anyMatch(choice -> actual.stream().anyMatch(value -> text(choice).equals(text(value))));
    }

    /** Text for comparisons: numbers in plain form without trailing zeros, anything else as is. */
    static String text(Object value) {
        return value instanceof Number
                ? new BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
                : String.valueOf(value);
    }

    /** Orders by {@code field}: numbers numerically, else as strings; records lacking it go last. */
    private static Comparator<Map<String, Object>> order(String field, boolean descending) {
        return (a, b) -> {
            Object x = a.get(field);
            Object y = b.get(field);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : 1) : -1;
            }
            int c = x instanceof Number && y instanceof Number
                    ? new BigDecimal(x.toString()).compareTo(new BigDecimal(y.toString()))
                    : String.valueOf(x).compareTo(String.valueOf(y));
            return descending ? -c : c;
        };
    }

    /** Keeps the selected fields, recursively through objects and arrays; no selection keeps all. */
    private static Object project(Object value, Map<String, Object> selection) {
        if (selection.isEmpty()) {
            return value;
        } else if (value instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            selection.forEach((name, nested) -> {
                if (map.containsKey(name)) {
                    out.put(name, project(map.get(name), asMap(nested)));
                }
            });
            return out;
        }
        return value instanceof List<?> list ? list.stream().map(item -> project(item, selection)).toList() : value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    /** Appends {@code value} to {@code out} as JSON and returns {@code out}. */
    private static StringBuilder writeJson(Object value, StringBuilder out) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map || value instanceof List) {
            boolean object = value instanceof Map;
            out.append(object ? '{' : '[');
            String separator = "";
            for (Object item : object ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                out.append(separator);
                separator = ",";
                if (item instanceof Map.Entry<?, ?> entry && object) {
                    writeJson(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    item = entry.getValue();
                }
                writeJson(item, out);
            }
            out.append(object ? '}' : ']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                int escape = "\"\\\n\r\t".indexOf(c);
                out.append(escape >= 0 ? "\\" + "\"\\nrt".charAt(escape)
                        : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            out.append('"');
        }
        return out;
    }

    /** One parsed query: its root field, arguments, and selection (field name to nested selection). */
    private record Query(String root, Map<String, Object> args, Map<String, Object> selection) {
    }

    /** An error answered with its HTTP status. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Reads JSON (objects become LinkedHashMaps, arrays ArrayLists, numbers BigDecimals) or a query.
     * In a query, commas count as whitespace and argument values may also be bare words.
     */
    private static final class Parser {
        private final String s;
        private final boolean query;
        private int pos;

        Parser(String s, boolean query) {
            this.s = s;
            this.query = query;
        }

        Object jsonDocument() {
            Object value = value();
            end("unexpected text after the value");
            return value;
        }

        /** Parses {@code {root(name:value,...){selection}}}: exactly one root field. */
        Query query() {
            expect('{');
            String root = name("a root field name");
            Map<String, Object> args = new LinkedHashMap<>();
            if (consume('(')) {
                while (!consume(')')) {
                    String name = name("an argument name or ')'");
                    expect(':');
                    args.put(name, value());
                }
            }
            Map<String, Object> selection = consume('{') ? selection() : new LinkedHashMap<>();
            expect('}');
            end("unexpected text after the root field (only one root field is answered)");
            return new Query(root, args, selection);
        }

        private Object value() {
            char c = peek();
            if (c == '{' || c == '[') {
                pos++;
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                for (boolean first = true; !consume(c == '{' ? '}' : ']'); first = false) {
                    if (!first && !query) {
                        expect(',');
                    }
                    if (c == '[') {
                        list.add(value());
                        // The client's argument writer drops the opening quote of each later array
                        // element (["a",b"]), so a bare word may end in a stray quote.
                        if (query && pos < s.length() && s.charAt(pos) == '"') {
                            pos++;
                        }
                    } else if (peek() == '"') {
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } else {
                        throw bad("expected a field name");
                    }
                }
                return c == '{' ? map : list;
            } else if (c == '"') {
                return string();
            } else if (c == '-' || (c >= '0' && c <= '9')) {
                int start = pos;
                while (pos < s.length() && "+-.eE0123456789".indexOf(s.charAt(pos)) >= 0) {
                    pos++;
                }
                try {
                    return new BigDecimal(s.substring(start, pos));
                } catch (NumberFormatException e) {
                    throw bad("bad number");
                }
            }
            String word = name("a value");
            return query ? word : switch (word) {
                case "true" -> Boolean.TRUE;
                case "false" -> Boolean.FALSE;
                case "null" -> null;
                default -> throw bad("unexpected word " + word);
            };
        }

        /**
         * Reads fields up to the matching '}'. Only identifiers and braces count; anything else is
         * skipped, since selections come from a crude JSON-to-GraphQL conversion. A name followed by
         * '{' gets a nested selection; a '{' with no name before it adds its fields to this level.
         */
        private Map<String, Object> selection() {
            Map<String, Object> fields = new LinkedHashMap<>();
            String last = null;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                String name = identifier();
                if (name != null) {
                    last = name;
                    fields.putIfAbsent(name, new LinkedHashMap<String, Object>());
                } else if (c == '{') {
                    pos++;
                    Map<String, Object> nested = selection();
                    (last == null ? fields : asMap(fields.get(last))).putAll(nested);
                    last = null;
                } else {
                    pos++;
                    if (c == '}') {
                        return fields;
                    }
                }
            }
            throw bad("unclosed selection set");
        }

        /** Reads {@code [A-Za-z_][A-Za-z0-9_]*} at the cursor, or returns null. */
        private String identifier() {
            int start = pos;
            for (char c; pos < s.length(); pos++) {
                c = s.charAt(pos);
                boolean letter = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_';
                if (!letter && (pos == start || c < '0' || c > '9')) {
                    break;
                }
            }
            return pos > start ? s.substring(start, pos) : null;
        }

        /** Reads an identifier after any whitespace, or fails saying what was expected. */
        private String name(String expected) {
            skip();
            String name = identifier();
            if (name == null) {
                throw bad(pos < s.length() ? "expected " + expected : "unexpected end");
            }
            return name;
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            for (pos++; pos < s.length(); pos++) {
                char c = s.charAt(pos);
                if (c == '"') {
                    pos++;
                    return out.toString();
                } else if (c == '\\' && ++pos < s.length()) {
                    c = s.charAt(pos);
                    if (c == 'u') {
                        try {
                            c = (char) Integer.parseInt(s.substring(pos + 1, pos + 5), 16);
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            throw bad("bad \\u escape");
                        }
                        pos += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                out.append(c);
            }
            throw bad("unterminated string");
        }

        /** Returns the next character after any whitespace, failing at the end of the text. */
        private char peek() {
            skip();
            if (pos >= s.length()) {
                throw bad("unexpected end");
            }
            return s.charAt(pos);
        }

        /** Skips whitespace, then steps over {@code c} if it is next. */
        private boolean consume(char c) {
            skip();
            boolean found = pos < s.length() && s.charAt(pos) == c;
            pos += found ? 1 : 0;
            return found;
        }

        private void expect(char c) {
            if (peek() != c) {
                throw bad("expected '" + c + "'");
            }
            pos++;
        }

        private void end(String message) {
            skip();
            if (pos < s.length()) {
                throw bad(message);
            }
        }

        /** Skips whitespace, and commas too in a query (GraphQL ignores them). */
        private void skip() {
            while (pos < s.length() && (Character.isWhitespace(s.charAt(pos)) || query && s.charAt(pos) == ',')) {
                pos++;
            }
        }

        private HttpError bad(String message) {
            return new HttpError(400, "malformed " + (query ? "query" : "JSON") + " at position " + pos + ": " + message);
        }
    }
}
