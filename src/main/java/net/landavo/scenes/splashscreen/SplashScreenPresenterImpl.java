/*
 * Drives the splash screen: after showData stores the view, migrateLegacyToken copies a legacy
 * token and currency into AppState, and loadCurrency asks CurrencyRepository for the stored
 * currency with this object as the callback. onSuccess saves the result and tells the view to move
 * on. onError passes the view a retry request that, through perform, calls loadCurrency again.
 */
package net.landavo.scenes.splashscreen;

import android.util.Log;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.OldToken;
import net.landavo.commonnetwork.models.Token;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.session.LegacyStateStore;
import net.landavo.utils.loaders.ItemListener;
import net.landavo.utils.currency.CurrencyRepository;
import net.landavo.utils.offline.CallbackRetryRequest;

public class SplashScreenPresenterImpl implements SplashScreenPresenter, ItemListener.ItemCallback<Currency>, CallbackRetryRequest.RetryAction {

    private SplashScreenView view;
    private CurrencyRepository currencyFetcher;
    private final AppState preferences;
    private final LegacyStateStore legacyTokens;

    public SplashScreenPresenterImpl(ResourceStrings strings, AppState appState, LegacyStateStore legacyStateStore) {
        this.currencyFetcher = new CurrencyRepository(strings);
        this.preferences = appState;
        this.legacyTokens = legacyStateStore;
    }

    @Override
    public void perform() {
        loadCurrency();
    }

    @Override
    public void onError(String message, ErrorType errorType) {
        Log.d("SplashScreenPresenter", message);
        view.showError(message, new CallbackRetryRequest(this));
    }

    @Override
    public void onSuccess(Currency currency) {
        // Stored before navigateNext, so the currency model is already in AppState when the next
        // screen is scheduled.
        preferences.withCurrencyModel(currency);
        view.navigateNext();
    }

    @Override
    public void showData(SplashScreenView view) {
        this.view = view;
        view.onPresenterAttached();
    }

    @Override
    public void loadCurrency() {
        // view must already be set by showData, or this line throws NullPointerException.
        view.showProgress();
        currencyFetcher.fetch(preferences.getCurrency(), this);
    }

    @Override
    public void migrateLegacyToken() {
        OldToken token = legacyTokens.popKidToken();
        // An existing access token wins; the legacy one is converted only when AppState has none.
        if(token != null && preferences.getAccessToken() == null){
            Token accessToken = new Token(token);
            preferences.withAccessToken(accessToken);
        }
        String currency = legacyTokens.popCurrency();
        // A null or empty legacy currency leaves the current one untouched.
        if(currency != null && !currency.isEmpty()){
            preferences.withCurrency(currency);
        }
    }
}
