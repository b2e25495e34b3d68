/*
 * Checks how service calls turn server replies into an Answer: its status, parsed data, error type
 * and message. Requests go to the local server, which is started before each test. The last test
 * aims at a port nothing listens on, so the connection fails.
 */
package net.landavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

import net.landavo.R;
import net.landavo.Server;
import net.landavo.api.service.CartService;
import net.landavo.api.service.CurrencyService;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.parameters.RequestParameters;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;

@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {
    private final ResourceStrings strings = new ResourceStrings(Server.context());

    @Before
    public void startServer() throws Exception {
        Server.start();
    }

    @Test
    public void currencyServiceGetsOneCurrencyAndTheList() throws Exception {
        CurrencyService service = new CurrencyService(strings.getVersionedPath(R.string.api_host));

        Server.Answer<Currency> one = new Server.Answer<>();
        service.getCurrency("USD", one);
        assertEquals(200, one.await().status);
        assertEquals("$", one.data.getSymbol());
        assertEquals(1.08, one.data.getRate(), 0.0001);

        RequestParameters parameters = new RequestParameters();
        // A limit of 3 should return only three currencies, so the list size shows that the
        // parameter reached the server.
        parameters.setLimit(3);
        Server.Answer<List<Currency>> list = new Server.Answer<>();
        service.getCurrencies(parameters, list);
        assertEquals(3, list.await().data.size());
        assertEquals("EUR", list.data.get(0).getCode());
    }

    @Test
    public void anErrorStatusGivesTheFirstMessageOfTheEnvelope() throws Exception {
        Server.Answer<Currency> answer = new Server.Answer<>();
        new CurrencyService(strings.getVersionedPath(R.string.api_host)).getCurrency("XYZ", answer);

        // A 404 is an ordinary error, and its message is the first one in the reply's envelope.
        assertEquals(404, answer.await().status);
        assertEquals(ErrorType.NORMAL, answer.error);
        assertEquals("Currency XYZ is not supported.", answer.message);
    }

    @Test
    public void status422IsASuccessWithoutABody() throws Exception {
        AppState state = new AppState(Server.context());
        Server.signIn(state);
        CartService cart = new CartService(strings.getSuffixedPath(R.string.api_host, "v2"), state);

        Server.Answer<Void> answer = new Server.Answer<>();
        // Quantity 0 draws a 422. The answer carries no message, which shows the client counts
        // that status as a success and reads no body.
        cart.addCartItem(101, 0, false, null, null, answer);

        assertEquals(422, answer.await().status);
        assertNull(answer.message);
    }

    @Test
    public void aRefusedConnectionIsANetworkError() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves that
        // port with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Server.Answer<Currency> answer = new Server.Answer<>();
        new CurrencyService("http://localhost:" + closedPort + "/store/v1/").getCurrency("EUR", answer);

        assertEquals(ErrorType.NETWORK_CONNECTION, answer.await().error);
        // No HTTP status ever arrives, so the answer keeps -1.
        assertEquals(-1, answer.status);
    }
}
