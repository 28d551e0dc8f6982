/*
 * A stand-in for the Fortress member-access API, a part of the stand-in server (registered in
 * StandInServer.start). It is NOT the real service: it keeps the members and tickets it is given as
 * records of the data folder and answers the member_access paths the app calls from them.
 *
 * fortress_members.json: one record per member: "externalRef" (the ticketing account id the app
 * sends), "memberID", "acn", "firstName", "lastName", "email", "dob", "retailDiscountLevel",
 * "barcode", "ecashBalanceInDollars", "ecashEnabled" (1 or 0), "portalUrl" (the member portal the
 * SSO link opens), "cards" [{"memberTokenID", "lastFourDigits", "cardTypeMobileImageURL",
 * "isFrozenToken"}] and "transactions" [{"transactionDate", "description", "amountInDollars"}].
 * fortress_tickets.json: one record per upcoming ticket: "ownerExternalRef", "acn", "eventTypeID"
 * (1 a voucher, 3 a parking pass), "barcodeText", "prD_Title", "prD_ValidDate", "area", "row",
 * "seat", "balanceInDollars", "mobileHomeTeamLogo_URL", "mobileAwayTeamLogo_URL".
 *
 * Freezing a card, the e-cash switch, transfers to a voucher and top-ups change these records, and
 * transfers and top-ups add a transaction, so later reads show the change. The qrcode path draws
 * the given data as a PNG barcode or QR code with ZXing core (on the class path; see README).
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

final class FortressStandIn {

    private static final String PREFIX = "/fortress/member_access/";
    private static final String MEMBERS = "fortress_members";
    private static final String TICKETS = "fortress_tickets";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final StandInServer server;
    /** Reference numbers of the changes made, as the service numbers its transactions. */
    private final AtomicInteger reference = new AtomicInteger(1000);

    private FortressStandIn(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        FortressStandIn fortress = new FortressStandIn(server);
        server.route(PREFIX, exchange -> () -> fortress.answer(exchange));
        server.serve(PREFIX + "qrcode", fortress::qrcode);
    }

    private Object answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        return switch (method + " " + path[0] + "/" + (path.length - 1)) {
            case "GET aggregated_user_info/1" -> member(path[1], this::aggregated);
            case "GET sso_login/1" -> member(path[1], this::ssoLogin);
            case "GET user/1" -> member(path[1], this::profile);
            case "GET recent_transactions/2" -> member(path[1], member -> {
                requireField(member, "memberID", path[2]);
                List<Object> transactions = new ArrayList<>(list(member, "transactions"));
                java.util.Collections.reverse(transactions);
                return Map.of("result", result(ok(), "transactions", transactions));
            });
            case "GET upcoming_tickets/1" -> upcomingTickets(path[1]);
            case "PUT card_freeze/0" -> freeze(object(body));
            case "PUT change_ecash_settings/0" -> changeECash(object(body));
            case "POST transfer_funds/0" -> transfer(object(body));
            case "POST topup_account/0" -> topUp(object(body));
            default -> throw new StandInServer.HttpError(404, "no such path: " + method + " " + exchange.getRequestURI().getPath());
        };
    }

    private interface MemberAnswer {
        Object of(Map<String, Object> member);
    }

    /** Answers from the member with that externalRef, holding the records' lock. */
    private Object member(String externalRef, MemberAnswer answer) {
        return server.withRecords(MEMBERS, members -> answer.of(find(members, "externalRef", externalRef)));
    }

    private Object aggregated(Map<String, Object> member) {
        Map<String, Object> userInfo = pick(member, "firstName", "lastName", "retailDiscountLevel");
        userInfo.put("userId", member.get("externalRef"));
        Map<String, Object> account = pick(member, "memberID", "acn", "firstName", "lastName", "ecashBalanceInDollars");
        account.put("ecashBalanceInPence", money(member.get("ecashBalanceInDollars")).movePointRight(2).intValue());
        Map<String, Object> barcode = result(ok(), "members", List.of(account));
        barcode.put("barcode", member.get("barcode"));
        barcode.put("externalRefNumber", member.get("externalRef"));
        Map<String, Object> cards = result(ok(), "cards", list(member, "cards"));
        cards.put("memberID", member.get("memberID"));
        cards.put("ecashEnabled", member.get("ecashEnabled"));
        Map<String, Object> info = result(ok(), "userInfo", userInfo);
        info.put("digitalBarcode", barcode);
        info.put("paymentCardList", cards);
        return Map.of("result", info);
    }

    private Object ssoLogin(Map<String, Object> member) {
        if (member.get("portalUrl") == null) {
            throw new StandInServer.HttpError(404, "no member portal for " + member.get("externalRef"));
        }
        String url = member.get("portalUrl") + "?member=" + member.get("externalRef") + "&token=" + UUID.randomUUID();
        return Map.of("result", result(ok(), "url", url));
    }

    private Object profile(Map<String, Object> member) {
        Map<String, Object> profile = pick(member, "firstName", "lastName", "email", "dob");
        profile.put("userId", member.get("externalRef"));
        profile.put("ResultObject", ok());
        return profile;
    }

    /** The owner's tickets valid from today on, oldest first. */
    private Object upcomingTickets(String externalRef) {
        String today = LocalDate.now().atStartOfDay().format(DATE);
        List<Object> tickets = new ArrayList<>();
        server.withRecords(TICKETS, rows -> {
            for (Map<String, Object> row : rows) {
                if (externalRef.equals(String.valueOf(row.get("ownerExternalRef")))
                        && String.valueOf(row.get("prD_ValidDate")).compareTo(today) >= 0) {
                    Map<String, Object> ticket = new LinkedHashMap<>(row);
                    ticket.remove("ownerExternalRef");
                    ticket.put("balanceInPence", money(row.get("balanceInDollars")).movePointRight(2).intValue());
                    tickets.add(ticket);
                }
            }
            return null;
        });
        tickets.sort((a, b) -> String.valueOf(StandInServer.asMap(a).get("prD_ValidDate"))
                .compareTo(String.valueOf(StandInServer.asMap(b).get("prD_ValidDate"))));
        return Map.of("result", result(ok(), "accountTickets", tickets));
    }

    /** "enabled" 1 makes the card usable, 0 freezes it. */
    private Object freeze(Map<String, Object> request) {
        return server.withRecords(MEMBERS, members -> {
            Map<String, Object> member = find(members, "memberID", request.get("memberId"));
            for (Object item : list(member, "cards")) {
                Map<String, Object> card = StandInServer.asMap(item);
                if (StandInServer.text(card.get("memberTokenID")).equals(StandInServer.text(request.get("memberTokenId")))) {
                    card.put("isFrozenToken", "1".equals(StandInServer.text(request.get("enabled"))) ? 0 : 1);
                    return Map.of("result", result(ok(), "currentActiveCard", card));
                }
            }
            return Map.of("result", failure(2, "No card " + request.get("memberTokenId") + " for this member"));
        });
    }

    private Object changeECash(Map<String, Object> request) {
        return server.withRecords(MEMBERS, members -> {
            Map<String, Object> member = find(members, "memberID", request.get("memberId"));
            member.put("ecashEnabled", "1".equals(StandInServer.text(request.get("useCashbackFunds"))) ? 1 : 0);
            return Map.of("result", ok());
        });
    }

    /** Moves e-cash from the member's account to a voucher of the target account. */
    private Object transfer(Map<String, Object> request) {
        List<Object> tickets = new ArrayList<>();
        for (Object item : request.get("transfer_funds") instanceof List<?> list ? list : List.of()) {
            Map<String, Object> order = StandInServer.asMap(item);
            Map<String, Object> ticket = new LinkedHashMap<>();
            for (String field : List.of("sourceMemberID", "sourceACN", "targetACN")) {
                ticket.put(field, order.get(field));
            }
            ticket.put("sourceExternalRefNumber", order.get("sourceExternalRef"));
            ticket.put("targetExternalRefNumber", order.get("targetExternalRef"));
            ticket.put("uniqID", reference.incrementAndGet());
            ticket.putAll(server.withRecords(MEMBERS, members -> {
                Map<String, Object> member = find(members, "memberID", order.get("sourceMemberID"));
                requireField(member, "acn", order.get("sourceACN"));
                BigDecimal amount = money(order.get("amountInDollars"));
                BigDecimal balance = money(member.get("ecashBalanceInDollars"));
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    return failure(3, "Insufficient funds");
                }
                Map<String, Object> voucher = server.withRecords(TICKETS, rows -> rows.stream()
                        .filter(row -> String.valueOf(row.get("ownerExternalRef")).equals(String.valueOf(order.get("targetExternalRef")))
                                && StandInServer.text(row.get("acn")).equals(StandInServer.text(order.get("targetACN"))))
                        .findFirst().orElse(null));
                if (voucher == null) {
                    return failure(2, "No ticket " + order.get("targetACN") + " for this account");
                }
                voucher.put("balanceInDollars", money(voucher.get("balanceInDollars")).add(amount));
                Map<String, Object> done = ok();
                done.put("targetACNType", voucher.get("eventTypeID"));
                done.put("barcodeText", voucher.get("barcodeText"));
                spend(member, amount.negate(), "Transfer to " + voucher.get("prD_Title"));
                return done;
            }));
            tickets.add(ticket);
        }
        return Map.of("result", result(ok(), "tickets", tickets));
    }

    /** Adds the amount to the member's e-cash, charged to the member's first card unless it is frozen. */
    private Object topUp(Map<String, Object> request) {
        return server.withRecords(MEMBERS, members -> {
            Map<String, Object> member = find(members, "memberID", request.get("memberID"));
            requireField(member, "acn", request.get("acn"));
            List<Object> cards = list(member, "cards");
            BigDecimal amount = money(request.get("amount"));
            if (cards.isEmpty() || "1".equals(StandInServer.text(StandInServer.asMap(cards.get(0)).get("isFrozenToken")))) {
                return Map.of("result", failure(4, "No usable backup card"));
            } else if (amount.signum() <= 0) {
                return Map.of("result", failure(5, "The amount must be above zero"));
            }
            Map<String, Object> card = StandInServer.asMap(cards.get(0));
            int tref = spend(member, amount, "Top up from card *" + card.get("lastFourDigits"));
            Map<String, Object> done = pick(member, "memberID", "acn");
            done.putAll(ok());
            done.put("realMemberID", member.get("memberID"));
            done.put("amount", amount);
            done.put("action", "TopUp");
            done.put("allowToSpend", "1");
            done.put("totalBalance", money(member.get("ecashBalanceInDollars")).toPlainString());
            done.put("tref", tref);
            done.put("uniqID", tref);
            return Map.of("result", done);
        });
    }

    /** Changes the member's e-cash by {@code amount} and records the transaction; returns its number. */
    private int spend(Map<String, Object> member, BigDecimal amount, String description) {
        member.put("ecashBalanceInDollars", money(member.get("ecashBalanceInDollars")).add(amount));
        int tref = reference.incrementAndGet();
        Map<String, Object> transaction = new LinkedHashMap<>();
        transaction.put("transactionDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE));
        transaction.put("description", description);
        transaction.put("amountInDollars", amount);
        transaction.put("tref", tref);
        List<Object> transactions = new ArrayList<>(list(member, "transactions"));
        transactions.add(transaction);
        member.put("transactions", transactions);
        return tref;
    }

    /** GET qrcode?data=&size=WxH&type=barcode|qrcode: the data drawn as a PNG image. */
    private void qrcode(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String data = StandInServer.queryParameter(query, "data");
        String size = StandInServer.queryParameter(query, "size");
        String type = StandInServer.queryParameter(query, "type");
        if (data == null || data.isEmpty() || size == null || !size.matches("\\d{1,4}x\\d{1,4}")) {
            StandInServer.answer(exchange, () -> {
                throw new StandInServer.HttpError(400, "qrcode needs data and a size such as 300x300");
            });
            return;
        }
        String[] sides = size.split("x");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(data, "qrcode".equals(type) ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128,
                    Integer.parseInt(sides[0]), Integer.parseInt(sides[1]));
        } catch (WriterException | IllegalArgumentException e) {
            StandInServer.answer(exchange, () -> {
                throw new StandInServer.HttpError(400, "cannot draw " + data + ": " + e.getMessage());
            });
            return;
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.respond(exchange, 200, "image/png", png.toByteArray());
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String field, Object value) {
        return rows.stream().filter(row -> StandInServer.text(row.get(field)).equals(StandInServer.text(value)))
                .findFirst().orElseThrow(() -> new StandInServer.HttpError(404, "no member with " + field + " " + value));
    }

    private static void requireField(Map<String, Object> member, String field, Object value) {
        if (!StandInServer.text(member.get(field)).equals(StandInServer.text(value))) {
            throw new StandInServer.HttpError(404, "the member has no " + field + " " + value);
        }
    }

    private static List<Object> list(Map<String, Object> record, String field) {
        return record.get(field) instanceof List<?> list ? new ArrayList<>(list) : new ArrayList<>();
    }

    private static Map<String, Object> pick(Map<String, Object> record, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) {
            out.put(field, record.get(field));
        }
        return out;
    }

    private static BigDecimal money(Object value) {
        try {
            return new BigDecimal(StandInServer.text(value)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new StandInServer.HttpError(400, "not an amount: " + value);
        }
    }

    private static Map<String, Object> object(String body) {
        if (!(StandInServer.parseJson(body) instanceof Map<?, ?> map)) {
            throw new StandInServer.HttpError(400, "the body must be a JSON object");
        }
        return StandInServer.asMap(map);
    }

    private static Map<String, Object> ok() {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("errorCode", "S");
        status.put("errorNumber", 0);
        status.put("errorDesc", "Success");
        return status;
    }

    private static Map<String, Object> failure(int number, String description) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("errorCode", "E");
        status.put("errorNumber", number);
        status.put("errorDesc", description);
        return status;
    }

    private static Map<String, Object> result(Map<String, Object> status, String field, Object value) {
        status.put(field, value);
        return status;
    }
}
