/*
 * Checks that values stored by one AppState are read back by a fresh AppState over the same
 * context: the currency, the access token and the unique id. It also checks that a token set to
 * null stays cleared for later instances.
 */
package net.landavo.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.landavo.Server;
import net.landavo.commonnetwork.models.Token;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void valuesOutliveTheInstanceThatStoredThem() {
        Token token = new Gson().fromJson("{\"access_token\":\"abc\"}", Token.class);
        AppState first = new AppState(Server.context())
                .withCurrency("USD")
                .withAccessToken(token);
        String id = first.getAppUniqueId();

        AppState second = new AppState(Server.context());
        assertEquals("USD", second.getCurrency());
        assertEquals("abc", second.getAccessToken().getAccessToken());
        // The first instance only reads the id and never sets it, yet the second instance must
        // return that same id.
        assertEquals(id, second.getAppUniqueId());

        second.withAccessToken(null);
        assertNull(new AppState(Server.context()).getAccessToken());
    }
}
