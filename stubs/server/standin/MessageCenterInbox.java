/*
 * The message center part of the stand-in server (see StandInServer); it is NOT the real service.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app users' message center inbox, from the data folder's {@code message_center.json}: records
 * with "id", "title", "body", "sent_date" and "unread".
 * <ul>
 * <li>{@code GET /message_center/messages} answers {@code {"messages":[...]}}, newest first;</li>
 * <li>{@code POST /message_center/messages} with {@code {"title","body"}} sends a message: it is
 * stored unread with a new id and the current time, and answered;</li>
 * <li>{@code POST /message_center/messages/<id>/read} marks that message read and answers it (404 for
 * an unknown id).</li>
 * </ul>
 */
final class MessageCenterInbox {

    private static final String PREFIX = "/message_center/messages";
    private static final String ROOT = "message_center";

    private MessageCenterInbox() {
    }

    static void register(StandInServer server) {
        server.route(PREFIX, exchange -> () -> answer(server, exchange));
    }

    private static Object answer(StandInServer server, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("(.)/+$", "$1");
        if (method.equals("GET") && path.equals(PREFIX)) {
            return Map.of("messages", server.withRecords(ROOT, rows -> {
                List<Map<String, Object>> messages = new ArrayList<>(rows);
                messages.sort((a, b) -> String.valueOf(b.get("sent_date")).compareTo(String.valueOf(a.get("sent_date"))));
                return messages;
            }));
        } else if (method.equals("POST") && path.equals(PREFIX)) {
            if (!(StandInServer.parseJson(new String(exchange.getRequestBody().readAllBytes(), UTF_8)) instanceof Map<?, ?> sent)) {
                throw new StandInServer.HttpError(400, "the body must be a JSON object");
            }
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", UUID.randomUUID().toString());
            message.put("title", sent.get("title"));
            message.put("body", sent.get("body"));
            message.put("sent_date", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            message.put("unread", true);
            return server.withRecords(ROOT, rows -> {
                rows.add(message);
                return message;
            });
        } else if (method.equals("POST") && path.matches(PREFIX + "/[^/]+/read")) {
            String id = path.split("/")[3];
            return server.withRecords(ROOT, rows -> {
                for (Map<String, Object> row : rows) {
                    if (id.equals(String.valueOf(row.get("id")))) {
                        row.put("unread", false);
                        return row;
                    }
                }
                throw new StandInServer.HttpError(404, "no such message: " + id);
            });
        }
        throw new StandInServer.HttpError(404, "no such path: " + method + " " + path);
    }
}
