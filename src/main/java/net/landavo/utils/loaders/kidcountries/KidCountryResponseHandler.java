/*
 * Handles the response to the country list request. On success it replaces the KidCountryCache
 * contents with the results and passes the same results to the callback. On error it forwards only
 * the message and error type, dropping the status code.
 */
package net.landavo.utils.loaders.kidcountries;

import net.landavo.api.ErrorType;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.kid.KidArrayResponseModel;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.utils.loaders.ListLoader;

class KidCountryResponseHandler implements ResponseListener<KidArrayResponseModel<KidCountry>> {

    final KidCountryLoader owner;
    final ListLoader.ListCallback<KidCountry> callback;

    KidCountryResponseHandler(KidCountryLoader owner, ListLoader.ListCallback<KidCountry> listener) {
        this.owner = owner;
        callback = listener;
    }

    @Override
    public void onSuccess(int responseCode, KidArrayResponseModel<KidCountry> responseBody) {
        // The cache is updated even when the callback is null, so a load whose caller has no
        // listener still fills it for later loads.
        KidCountryCache.setCountries(responseBody.getResults());

        if (callback != null) {
            callback.onSuccess(responseBody.getResults());
        }
    }

    @Override
    public void onError(String localizedError, ErrorType serverError, int statusCode) {
        if (callback != null) {
            callback.onError(localizedError, serverError);
        }
    }
}
