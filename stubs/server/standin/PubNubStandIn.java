/*
 * A stand-in for the PubNub network, a part of the stand-in server. It is NOT PubNub: it speaks the
 * few calls of PubNub's HTTP interface that the pubnub-gson client (4.x) makes to publish, subscribe
 * (long polls with time tokens) and leave, and holds per channel the messages published to it. It
 * also publishes the records of the data folder's pubnub_messages.json at their pace. Subscribe keys
 * are taken as given: every key sees the same channels.
 */
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The PubNub calls, answered in PubNub's JSON shapes:
 * <ul>
 * <li>{@code GET /publish/<pub-key>/<sub-key>/0/<channel>/0/<message JSON>} stores the message under a
 * new time token and answers {@code [1,"Sent","<timetoken>"]}.</li>
 * <li>{@code GET /v2/subscribe/<sub-key>/<channel>[,<channel>...]/0?tt=<timetoken>} answers
 * {@code {"t":{"t":"<timetoken>","r":1},"m":[messages]}}: with tt=0 at once with the current time
 * token and no messages; else the channels' messages published after tt, waiting up to
 * HOLD_MILLIS for one (none: the same tt back).</li>
 * <li>{@code GET /v2/presence/sub-key/<sub-key>/channel/<channels>/leave} answers PubNub's OK.</li>
 * </ul>
 * Each record of pubnub_messages, {"channel", "after_ms", "message"}, is published after_ms (else 1000)
 * after the one before it, the list over and over (read anew each round), under the publisher
 * "stand-in".
 */
final class PubNubStandIn {

    /** How long a subscribe waits for a message before answering with none. */
    private static final long HOLD_MILLIS = 20_000;
    /** Messages kept per channel; older ones are dropped. */
    private static final int KEPT = 100;

    private final StandInServer server;
    /** Messages by channel, oldest first; guarded by this. */
    private final Map<String, List<Map<String, Object>>> channels = new HashMap<>();
    private long lastTimetoken;

    private PubNubStandIn(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        PubNubStandIn pubNub = new PubNubStandIn(server);
        server.route("/publish/", exchange -> () -> pubNub.publish(exchange));
        server.route("/v2/subscribe/", exchange -> () -> pubNub.subscribe(exchange));
        server.route("/v2/presence/", exchange -> () -> pubNub.leave(exchange));
        server.background(pubNub::pace);
    }

    private Object publish(HttpExchange exchange) {
        String[] path = segments(exchange, "/publish/<pub-key>/<sub-key>/0/<channel>/0/<message>", 8);
        String publisher = StandInServer.queryParameter(exchange.getRequestURI().getRawQuery(), "uuid");
        long timetoken = publish(path[5], StandInServer.parseJson(path[7]), publisher, path[3]);
        return List.of(1, "Sent", String.valueOf(timetoken));
    }

    private synchronized long publish(String channel, Object payload, String publisher, String subscribeKey) {
        long timetoken = nextTimetoken();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("a", "1");
        message.put("f", 0);
        message.put("i", publisher);
        message.put("p", Map.of("t", String.valueOf(timetoken), "r", 1));
        message.put("k", subscribeKey);
        message.put("c", channel);
        message.put("d", payload);
        message.put("b", channel);
        List<Map<String, Object>> kept = channels.computeIfAbsent(channel, key -> new ArrayList<>());
        kept.add(message);
        if (kept.size() > KEPT) {
            kept.remove(0);
        }
        notifyAll();
        return timetoken;
    }

    private Object subscribe(HttpExchange exchange) {
        String[] path = segments(exchange, "/v2/subscribe/<sub-key>/<channels>/0", 6);
        List<String> wanted = List.of(path[4].split(","));
        String tt = StandInServer.queryParameter(exchange.getRequestURI().getRawQuery(), "tt");
        long since;
        try {
            since = tt == null ? 0 : Long.parseLong(tt);
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, "tt must be a time token, not " + tt);
        }
        synchronized (this) {
            if (since == 0) {
                return envelope(nextTimetoken(), List.of());
            }
            long deadline = System.currentTimeMillis() + HOLD_MILLIS;
            List<Map<String, Object>> found = publishedAfter(wanted, since);
            try {
                for (long left; found.isEmpty() && (left = deadline - System.currentTimeMillis()) > 0; ) {
                    wait(left);
                    found = publishedAfter(wanted, since);
                }
            } catch (InterruptedException e) {
                // The server is stopping: answer with what there is.
                Thread.currentThread().interrupt();
            }
            return envelope(found.isEmpty() ? since : timetoken(found.get(found.size() - 1)), found);
        }
    }

    private Object leave(HttpExchange exchange) {
        segments(exchange, "/v2/presence/sub-key/<sub-key>/channel/<channels>/leave", 8);
        if (!exchange.getRequestURI().getRawPath().endsWith("/leave")) {
            throw new StandInServer.HttpError(404, "only leave is answered: " + exchange.getRequestURI().getPath());
        }
        return Map.of("status", 200, "message", "OK", "action", "leave", "service", "Presence");
    }

    /** Publishes the records of pubnub_messages at their pace until the server stops. */
    private void pace() {
        try {
            while (true) {
                List<Map<String, Object>> messages = server.withRecords("pubnub_messages", ArrayList::new);
                if (messages.isEmpty()) {
                    Thread.sleep(1_000);
                }
                for (Map<String, Object> message : messages) {
                    Thread.sleep(message.get("after_ms") instanceof Number after ? after.longValue() : 1_000);
                    publish(String.valueOf(message.get("channel")), message.get("message"), "stand-in", "");
                }
            }
        } catch (InterruptedException e) {
            // The server stopped.
        }
    }

    /** The messages of the channels with a time token above {@code since}, in time token order. */
    private List<Map<String, Object>> publishedAfter(List<String> wanted, long since) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String channel : wanted) {
            for (Map<String, Object> message : channels.getOrDefault(channel, List.of())) {
                if (timetoken(message) > since) {
                    found.add(message);
                }
            }
        }
        found.sort((a, b) -> Long.compare(timetoken(a), timetoken(b)));
        return found;
    }

    /** A time token: 100 ns units since the epoch, rising with each call. */
    private long nextTimetoken() {
        lastTimetoken = Math.max(System.currentTimeMillis() * 10_000, lastTimetoken + 1);
        return lastTimetoken;
    }

    private static long timetoken(Map<String, Object> message) {
        return Long.parseLong((String) StandInServer.asMap(message.get("p")).get("t"));
    }

    private static Map<String, Object> envelope(long timetoken, List<Map<String, Object>> messages) {
        return Map.of("t", Map.of("t", String.valueOf(timetoken), "r", 1), "m", messages);
    }

    /** The URL-decoded segments of the request's path (the first is empty), which must be {@code count}. */
    private static String[] segments(HttpExchange exchange, String shape, int count) {
        String[] raw = exchange.getRequestURI().getRawPath().split("/", -1);
        if (raw.length != count) {
            throw new StandInServer.HttpError(404, "expected " + shape + ", not " + exchange.getRequestURI().getPath());
        }
        String[] decoded = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            decoded[i] = URLDecoder.decode(raw[i], UTF_8);
        }
        return decoded;
    }
}
