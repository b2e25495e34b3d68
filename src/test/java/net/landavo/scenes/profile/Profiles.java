package net.landavo.scenes.profile;

import android.app.Activity;
import android.content.Intent;

import net.landavo.Screens;
import net.landavo.Server;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.loaders.ItemListener;

/** What the profile's tests do first: the splash's currency, a signed-in user, the profile tab. */
public final class Profiles {

    private Profiles() {
    }

    /** Starts the server, stores the currency as the splash does and signs in when asked. */
    public static AppState prepare(boolean signedIn) throws Exception {
        Server.start();
        AppState state = new AppState(Server.context());
        Currency[] loaded = new Currency[1];
        new CurrencyRepository(new ResourceStrings(Server.context())).fetch(state.getCurrency(),
                new ItemListener.ItemCallback<Currency>() {
                    @Override
                    public void onSuccess(Currency currency) {
                        loaded[0] = currency;
                    }

                    @Override
                    public void onError(String message, net.landavo.api.ErrorType error) {
                        throw new AssertionError(message);
                    }
                });
        Server.runUntil(() -> loaded[0] != null);
        state.withCurrencyModel(loaded[0]);
        if (signedIn) {
            Server.signIn(state);
        }
        return state;
    }

    /** The profile as the bottom bar's profile tab opens it. */
    public static Activity openProfile() throws Exception {
        Intent intent = new Intent(Server.context(), ProfileActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("selectedPositionArgument", 4);
        Activity profile = Screens.open(intent);
        Screens.run(2);
        return profile;
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
