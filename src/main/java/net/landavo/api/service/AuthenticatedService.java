/*
 * Base for services whose calls need the session's access token: it keeps the AppState and formats
 * the token as a bearer header, which subclasses pass into their API calls.
 */
package net.landavo.api.service;

import net.landavo.session.AppState;

public class AuthenticatedService<S, P> extends ServiceClient<S, P> {
    private AppState tokenProvider;

    public AuthenticatedService(String baseUrl, Class<S> service, AppState tokenProvider) {
        super(baseUrl, service);
        this.tokenProvider = tokenProvider;
    }

    protected String buildAuthHeader() {
        return bearer(tokenProvider
                .getAccessToken() == null ?
                null : tokenProvider
                .getAccessToken()
                .getAccessToken());
    }

    /**
     * Only adds the scheme and a space, so abc becomes "Bearer abc"; the token itself is neither
     * checked nor encoded here.
     */
    protected String bearer(String auth) {
        return "Bearer " + auth;
    }
}
