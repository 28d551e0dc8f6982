/*
 * Builds the transfer endpoint URLs, each starting with TMX_BASE_URL followed by TMX_URL_CONFIG.
 * Ids and flags are appended verbatim into the path and the query string. getTransferUrl and
 * getTransferUrlForMfa share one query builder and differ only in their path.
 */
package com.ticketmaster.tickets.util;

import com.ticketmaster.tickets.TmxGlobalConstants;
import com.ticketmaster.tickets.event_tickets.TmxEventTicketsResponseBody;

public class TransferUrlUtils {

    private TransferUrlUtils() {
    }

    /**
     * For transferId "T1", orderId "O2" and streamingEvent true, the result ends in
     * "/transfers/T1.json?orderId=O2&streamingEvent=true".
     */
    public static String getCancelTransferUrl(String transferId, String orderId,
                                              boolean streamingEvent) {
        StringBuilder urlBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers/");
        urlBuilder.append(transferId);
        urlBuilder.append(".json");
        urlBuilder.append("?orderId=");
        urlBuilder.append(orderId);
        urlBuilder.append("&streamingEvent=");
        urlBuilder.append(streamingEvent);

        return urlBuilder.toString();
    }

    public static String getTransferUrl(TmxEventTicketsResponseBody.EventTicket transferredTicket) {
        StringBuilder urlBuilder = new StringBuilder(
                TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers" + ".json");
        urlBuilder.append(getTransferParametersString(transferredTicket));

        return urlBuilder.toString();
    }

    /**
     * Same query as getTransferUrl, but under the "/mfa/transfers.json" path.
     */
    public static String getTransferUrlForMfa(TmxEventTicketsResponseBody.EventTicket transferredTicket) {
        StringBuilder urlBuilder = new StringBuilder(
                TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/mfa/transfers" + ".json");
        urlBuilder.append(getTransferParametersString(transferredTicket));

        return urlBuilder.toString();
    }

    /**
     * Produces "?orderId=<id>&streamingEvent=<flag>", where the id is chosen by ticket type below;
     * separator only holds the next delimiter to append.
     */
    private static String getTransferParametersString(TmxEventTicketsResponseBody.EventTicket transferredTicket) {
        StringBuilder urlBuilder = new StringBuilder();
        char separator = '?';
        urlBuilder.append(separator);
        urlBuilder.append("orderId");
        separator = '=';
        urlBuilder.append(separator);

        // Host tickets of streaming or TMTT events are identified by the reference order id
        if (transferredTicket.mIsHostTicket) {
            if ((transferredTicket.mStreamingEvent || transferredTicket.mUseTmtt)) {
                urlBuilder.append(transferredTicket.mRefOrderId);
            } else {
                urlBuilder.append(transferredTicket.mOrderId);
            }
        } else {
            // Tickets that are not host tickets send their event id under the orderId key.
            urlBuilder.append(transferredTicket.mEventId);
        }

        separator = '&';
        urlBuilder.append(separator)
                .append("streamingEvent")
                .append('=')
                .append(transferredTicket.mStreamingEvent);

        return urlBuilder.toString();
    }



    /**
     * The query carries eventId instead of orderId; for example, "123" gives a URL ending in
     * "/transfers.json?eventId=123".
     */
    public static String createArchticsTransferDetailsUrl(String eventId) {
        String baseUrl = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/transfers.json";
        return baseUrl.concat("?eventId=" + eventId);
    }
}
