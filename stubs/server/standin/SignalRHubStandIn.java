/*
 * A stand-in for the realtime transcript's SignalR hub, a part of the stand-in server. It is NOT an
 * ASP.NET SignalR hub: it speaks the negotiation, the long-polling transport and the JSON hub
 * protocol that the com.microsoft.signalr Java client uses, answers the client's invocations, and
 * sends each connection the transcript lines of the data folder's signalr_transcript.json.
 */
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hubs at {@code /signalr/<hub>} (any name), offering the LongPolling transport only:
 * <ul>
 * <li>{@code POST /signalr/<hub>/negotiate} opens a connection and answers its id and token.</li>
 * <li>{@code GET /signalr/<hub>?id=<token>} polls: the first poll answers at once, later ones with
 * the messages waiting for the connection, or a ping after POLL_MILLIS without any, or 204 once the
 * connection is closed (which ends it).</li>
 * <li>{@code POST /signalr/<hub>?id=<token>} takes the client's messages (each ending in 0x1E): the
 * handshake is answered with {} (or an error for a protocol other than json), an invocation with its
 * completion when it carries an invocation id, and the connection's first invocation starts its
 * transcript; a close message closes the connection.</li>
 * <li>{@code DELETE /signalr/<hub>?id=<token>} closes the connection.</li>
 * </ul>
 * Each record of signalr_transcript, {"target", "arguments": [...], "after_ms"}, is sent as an
 * invocation of target with those arguments, after_ms (else 1000) after the one before it, the list
 * over and over (read anew each round) until the connection closes.
 */
final class SignalRHubStandIn {

    private static final String RECORD_SEPARATOR = "\u001e";
    /** How long a poll waits for a message before answering with a ping. */
    private static final long POLL_MILLIS = 10_000;
    /** Wakes a waiting poll when its connection closes. */
    private static final String CLOSED = "";

    private final StandInServer server;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    /** One client's connection: what waits to be sent to it, and how far it has come. */
    private static final class Connection {
        final BlockingQueue<String> outbox = new LinkedBlockingQueue<>();
        volatile boolean polled;
        volatile boolean handshaken;
        volatile boolean feeding;
        volatile boolean closed;
    }

    private SignalRHubStandIn(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        SignalRHubStandIn hub = new SignalRHubStandIn(server);
        server.serve("/signalr/", hub::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && exchange.getRequestURI().getPath().endsWith("/negotiate")) {
            String token = UUID.randomUUID().toString();
            connections.put(token, new Connection());
            Map<String, Object> negotiation = new LinkedHashMap<>();
            negotiation.put("negotiateVersion", 1);
            negotiation.put("connectionId", token);
            negotiation.put("connectionToken", token);
            negotiation.put("availableTransports", List.of(Map.of("transport", "LongPolling", "transferFormats", List.of("Text"))));
            StandInServer.answer(exchange, () -> negotiation);
            return;
        }
        String id = StandInServer.queryParameter(exchange.getRequestURI().getRawQuery(), "id");
        Connection connection = id == null ? null : connections.get(id);
        if (connection == null) {
            reply(exchange, 404, "no such connection: " + id);
        } else if (method.equals("GET")) {
            poll(exchange, id, connection);
        } else if (method.equals("POST")) {
            try {
                receive(connection, new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                reply(exchange, 200, "");
            } catch (StandInServer.HttpError e) {
                reply(exchange, e.status, e.getMessage());
            }
        } else if (method.equals("DELETE")) {
            close(connection);
            reply(exchange, 202, "");
        } else {
            reply(exchange, 405, "not a hub method: " + method);
        }
    }

    private void poll(HttpExchange exchange, String id, Connection connection) throws IOException {
        if (!connection.polled) {
            // The transport's first poll only tells it that the connection is there.
            connection.polled = true;
            reply(exchange, 200, "");
            return;
        }
        StringBuilder messages = new StringBuilder();
        try {
            String first = connection.closed ? null : connection.outbox.poll(POLL_MILLIS, TimeUnit.MILLISECONDS);
            if (first != null) {
                List<String> more = new ArrayList<>();
                connection.outbox.drainTo(more);
                messages.append(first).append(String.join("", more));
            } else if (!connection.closed) {
                messages.append(record(Map.of("type", 6)));
            }
        } catch (InterruptedException e) {
            // The server is stopping.
            Thread.currentThread().interrupt();
        }
        if (connection.closed && messages.length() == 0) {
            connections.remove(id);
            reply(exchange, 204, "");
        } else {
            reply(exchange, 200, messages.toString());
        }
    }

    /** Handles the client's messages, each a JSON object ending in the record separator. */
    private void receive(Connection connection, String body) {
        for (String text : body.split(RECORD_SEPARATOR)) {
            if (text.isBlank()) {
                continue;
            }
            if (!(StandInServer.parseJson(text) instanceof Map<?, ?> map)) {
                throw new StandInServer.HttpError(400, "a hub message must be a JSON object: " + text);
            }
            Map<String, Object> message = StandInServer.asMap(map);
            if (!connection.handshaken) {
                connection.handshaken = true;
                connection.outbox.add(record("json".equals(message.get("protocol")) ? Map.of()
                        : Map.of("error", "the hub speaks the json protocol, not " + message.get("protocol"))));
                continue;
            }
            String type = StandInServer.text(message.get("type"));
            if (type.equals("1")) {
                if (message.get("invocationId") != null) {
                    connection.outbox.add(record(Map.of("type", 3, "invocationId", message.get("invocationId"))));
                }
                if (!connection.feeding) {
                    connection.feeding = true;
                    server.background(() -> feed(connection));
                }
            } else if (type.equals("7")) {
                close(connection);
            }
        }
    }

    /** Sends the transcript lines to the connection at their pace until it closes. */
    private void feed(Connection connection) {
        try {
            while (!connection.closed) {
                List<Map<String, Object>> lines = server.withRecords("signalr_transcript", ArrayList::new);
                if (lines.isEmpty()) {
                    return;
                }
                for (Map<String, Object> line : lines) {
                    Thread.sleep(line.get("after_ms") instanceof Number after ? after.longValue() : 1_000);
                    if (connection.closed) {
                        return;
                    }
                    Map<String, Object> invocation = new LinkedHashMap<>();
                    invocation.put("type", 1);
                    invocation.put("target", line.get("target"));
                    invocation.put("arguments", line.get("arguments"));
                    connection.outbox.add(record(invocation));
                }
            }
        } catch (InterruptedException e) {
            // The server stopped.
        }
    }

    private static void close(Connection connection) {
        connection.closed = true;
        connection.outbox.add(CLOSED);
    }

    private static String record(Map<String, Object> message) {
        return StandInServer.toJson(message) + RECORD_SEPARATOR;
    }

    /** Answers {@code body} as text; an empty body is sent as none. */
    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        if (body.isEmpty()) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        } else {
            StandInServer.respond(exchange, status, "text/plain; charset=utf-8", body.getBytes(UTF_8));
        }
    }
}
