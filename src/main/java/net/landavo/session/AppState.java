/*
 * Facade over AppStateDatabase that gives the app typed access to saved session state, such as
 * currency, language, region, access token and launch flags. Every setter writes to the database
 * at once, and most return this so several updates can be chained. Getters read the stored value
 * on each call, with no caching. Each instance opens its own database helper in its constructor.
 */
package net.landavo.session;

import android.content.Context;

import java.util.UUID;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.Token;
import net.landavo.data.session.language.Language;

public class AppState {
    private AppStateDatabase store;

    public AppState(Context context) {
        store = new AppStateDatabase(context);
    }

    public AppState withNewUniqueId() {
        // The fromString round trip yields the same canonical 36-character text as
        // randomUUID().toString(). The new id replaces any previously stored one.
        String appId = UUID.fromString(UUID.randomUUID().toString()).toString();
        store.setAppUniqueId(appId);
        return this;
    }

    public AppState withCurrency(String currency) {
        store.setCurrency(currency);
        return this;
    }

    public AppState withLanguage(Language language) {
        store.setLanguage(language);
        return this;
    }

    public AppState withCurrencyModel(Currency currencyModel) {
        store.setCurrencyModel(currencyModel);
        return this;
    }

    public AppState withRegion(Region region) {
        store.setRegion(region);
        return this;
    }

    public AppState withAccessToken(Token accessToken) {
        store.setAccessToken(accessToken);
        return this;
    }

    public void setActiveTickets(int activeTickets) {
        store.setActiveTickets(activeTickets);
    }

    public void setLastUsedPayment(Integer paymentId) {
        store.setLastUsedPayment(paymentId);
    }

    public AppState clearFirstLaunchFlag() {
        // Stores false; until this runs, isAppLaunchedFirstTime reports true because the database
        // treats a missing flag as true.
        store.setAppLaunchedFirstTime(false);
        return this;
    }

    public void setIntroDisplayedOnce(boolean isVisible) {
        store.setIntroDisplayedOnce(isVisible);
    }

    public AppState withLiveChatSessionId(String sessionId) {
        store.setLiveChatSessionId(sessionId);
        return this;
    }

    public Token getAccessToken() {
        // Returns null if no token has been stored.
        return store.getAccessToken();
    }

    public int getActiveTickets() {
        return store.getActiveTickets();
    }

    public String getCurrency() {
        return store.getCurrency();
    }

    public Currency getCurrencyModel() {
        return store.getCurrencyModel();
    }

    public Language getLanguage() {
        return store.getLanguage();
    }

    public Integer getLastUsedPayment() {
        return store.getLastUsedPayment();
    }

    public String getLiveChatSessionId() {
        return store.getLiveChatSessionId();
    }

    public Region getRegion() {
        return store.getRegion();
    }

    public String getAppUniqueId() {
        return store.getAppUniqueId();
    }

    public boolean isAppLaunchedFirstTime() {
        return store.isAppLaunchedFirstTime();
    }

    public boolean isIntroDisplayedOnce() {
        return store.isIntroDisplayedOnce();
    }
}
