/*
 * Checks CountryHelper.isCountryMatches and TransferUrlUtils.getTransferUrl under Robolectric
 * against the sample data that StandInRule provides. setUp starts that data, keeps its host URL,
 * points the ticket base URL setting at it, and only then fetches TMLoginApi. signIn registers a
 * login listener, logs in, and passes the listener's holder to StandInRule.await. The country test
 * compares results before and after signIn, and the transfer test also fetches orders and checks
 * the URLs for the first two tickets.
 */
package com.ticketmaster.tickets.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ticketmaster.authenticationsdk.AuthToken;
import com.ticketmaster.authenticationsdk.TMMemberInfo;
import com.ticketmaster.tickets.TmxGlobalConstants;
import com.ticketmaster.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.ticketmaster.tickets.login.TMLoginApi;
import com.vellator.dfe.DFEManager;
import com.vellator.dfe.StandInRule;
import com.vellator.ignite.microsdk.component.ticketcontroller.TicketControllerTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** CountryHelper and TransferUrlUtils on the sample member, signed in at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignedInMemberTest {

    /**
     * A JUnit rule wraps each test, including setUp, so the rule is in place when setUp starts its
     * sample data.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private TMLoginApi loginApi;
    /**
     * Host URL of the sample data. The expected transfer URL appends "tickets/v1/transfers.json"
     * straight onto it, so the test relies on this URL ending with a slash.
     */
    private String standInUrl;

    @Before
    public void setUp() throws Exception {
        DFEManager manager = standIn.sampleData().start();
        standInUrl = manager.getConfig().getHostURL();
        TicketControllerTest.pointAt(TmxGlobalConstants.BASE_URL_SETTING, manager);
        loginApi = TMLoginApi.getInstance(app);
    }

    private void signIn() throws InterruptedException {
        AtomicReference<TMMemberInfo> signedIn = new AtomicReference<>();
        loginApi.addLoginListener(new TMLoginApi.LoginListener() {
            @Override
            public void onLoginSuccess(TMLoginApi.BackendName source, TMMemberInfo memberInfo, AuthToken token) {
                // Only a successful login fills signedIn, because onLoginFailure and onLogout
                // leave it empty.
                signedIn.set(memberInfo);
            }

            @Override
            public void onLoginFailure() {
            }

            @Override
            public void onLogout() {
            }
        });
        loginApi.login("fan@example.com", "gold-and-blue");
        StandInRule.await(signedIn);
    }

    @Test
    public void theCountryMatchesAgainstTheSignedInMembersAccounts() throws Exception {
        // Before signIn, "US" with true yields COUNTRY_ERROR, not COUNTRY_NOMATCH.
        assertEquals(CountryHelper.COUNTRY_ERROR, CountryHelper.isCountryMatches(app, "US", true));
        signIn();

        assertEquals(CountryHelper.COUNTRY_MATCH, CountryHelper.isCountryMatches(app, "US", true));
        // After signIn, "US" matches with either flag, while "CA" with true and "MX" with false do
        // not.
        assertEquals(CountryHelper.COUNTRY_NOMATCH, CountryHelper.isCountryMatches(app, "CA", true));
        assertEquals(CountryHelper.COUNTRY_MATCH, CountryHelper.isCountryMatches(app, "US", false));
        assertEquals(CountryHelper.COUNTRY_NOMATCH, CountryHelper.isCountryMatches(app, "MX", false));
    }

    @Test
    public void transferUrlsNameTheHostOrderByItsReferenceAndOthersByTheirEvent() throws Exception {
        signIn();
        AtomicReference<List<EventTicket>> orders = new AtomicReference<>();
        loginApi.fetchOrders(new TMLoginApi.OrdersListener() {
            @Override
            public void onOrders(List<EventTicket> list) {
                orders.set(list);
            }

            @Override
            public void onError(int errorCode, String errorData) {
            }
        });
        List<EventTicket> tickets = StandInRule.await(orders);

        String transfers = standInUrl + "tickets/v1/transfers.json";
        // These two expectations depend on the order that fetchOrders returns: the first ticket
        // yields orderId 31-52001-R and the second IND1115, both with streamingEvent=false.
        assertEquals(transfers + "?orderId=31-52001-R&streamingEvent=false", TransferUrlUtils.getTransferUrl(tickets.get(0)));
        assertEquals(transfers + "?orderId=IND1115&streamingEvent=false", TransferUrlUtils.getTransferUrl(tickets.get(1)));
    }
}
