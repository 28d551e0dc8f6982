/*
 * The ticket sign-in part of the stand-in server (see StandInServer); it is NOT the real service.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Signs ticket members in, from the data folder's {@code ticket_members.json}: each record has
 * "email", "password", the member's accounts "hostMember" and "archticsMember" (each with its "id";
 * either may be left out), "doNotSell" and "orders".
 * <ul>
 * <li>{@code POST /tickets/v1/sign_in} with {@code {"email","password"}} answers a token for each of the
 * member's accounts and the accounts themselves:
 * {@code {"tokens":{"host":{accessToken,refreshToken,hmacUserId,doNotSell,expiresAt},"archtics":{...}},
 * "member":{hostMember,archticsMember}}}, {@code hmacUserId} being the account's id; access tokens hold
 * for a day ({@code expiresAt} in seconds since the epoch). An unknown email (any case) or a wrong
 * password answers 401.</li>
 * <li>{@code GET /tickets/v1/orders} with {@code Authorization: Bearer <accessToken>} answers
 * {@code {"orders":[...]}}, the member's orders; a missing, unknown or expired token answers 401.</li>
 * </ul>
 */
final class TicketAccounts {

    private static final String PREFIX = "/tickets/v1/";
    private static final long TOKEN_SECONDS = 24 * 60 * 60;

    private final StandInServer server;
    /** The signed-in members' emails and expiry times, by access token; guarded by itself. */
    private final Map<String, Object[]> sessions = new HashMap<>();

    private TicketAccounts(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        TicketAccounts accounts = new TicketAccounts(server);
        server.route(PREFIX, exchange -> () -> accounts.answer(exchange));
    }

    private Object answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        if (method.equals("POST") && path.equals("sign_in")) {
            return signIn(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        } else if (method.equals("GET") && path.equals("orders")) {
            Map<String, Object> member = member(signedInEmail(exchange.getRequestHeaders().getFirst("Authorization")));
            return Map.of("orders", member == null ? List.of() : member.getOrDefault("orders", List.of()));
        }
        throw new StandInServer.HttpError(404, "no such path: " + method + " " + exchange.getRequestURI().getPath());
    }

    private Object signIn(String body) {
        if (!(StandInServer.parseJson(body) instanceof Map<?, ?> credentials)) {
            throw new StandInServer.HttpError(400, "the body must be a JSON object");
        }
        Map<String, Object> member = member(String.valueOf(credentials.get("email")));
        if (member == null || !String.valueOf(member.get("password")).equals(String.valueOf(credentials.get("password")))) {
            throw new StandInServer.HttpError(401, "wrong email or password");
        }
        long expiresAt = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        Map<String, Object> tokens = new LinkedHashMap<>();
        Map<String, Object> accounts = new LinkedHashMap<>();
        for (String backend : new String[] {"host", "archtics"}) {
            if (!(member.get(backend + "Member") instanceof Map<?, ?> account)) {
                continue;
            }
            String accessToken = UUID.randomUUID().toString();
            synchronized (sessions) {
                sessions.put(accessToken, new Object[] {member.get("email"), expiresAt});
            }
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("accessToken", accessToken);
            token.put("refreshToken", UUID.randomUUID().toString());
            token.put("hmacUserId", account.get("id"));
            token.put("doNotSell", Boolean.TRUE.equals(member.get("doNotSell")));
            token.put("expiresAt", expiresAt);
            tokens.put(backend, token);
            accounts.put(backend + "Member", account);
        }
        return Map.of("tokens", tokens, "member", accounts);
    }

    /** The email of the session the header's bearer token opened, failing with 401 when there is none. */
    private String signedInEmail(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        Object[] session;
        synchronized (sessions) {
            session = sessions.get(token);
        }
        if (session == null || (long) session[1] <= System.currentTimeMillis() / 1000) {
            throw new StandInServer.HttpError(401, "not signed in");
        }
        return (String) session[0];
    }

    /** The member record with this email (any case), or null. */
    private Map<String, Object> member(String email) {
        return server.withRecords("ticket_members", rows -> rows.stream()
                .filter(row -> email.equalsIgnoreCase(String.valueOf(row.get("email"))))
                .findFirst().orElse(null));
    }
}
