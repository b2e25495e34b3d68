/*
 * Runs the catalog search for one store against the search service and hands the outcome back on
 * the Android main thread. The query is URL-encoded and the parameter object is turned into a
 * query map by helpers inherited from ServiceClient, and the basic-auth header is built from the
 * user and password given to the constructor. The inherited response and failure handlers then
 * call the listener.
 */
package net.landavo.scenes.search.api;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Credentials;

import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.ServiceClient;
import net.landavo.scenes.search.network.models.SearchResult;
import net.landavo.scenes.search.network.models.parameters.SearchParameters;

public class SearchRepository extends ServiceClient<SearchService, SearchParameters> {

    private final String user;
    private final String password;

    public SearchRepository(String baseUrl, String user, String password) {
        super(baseUrl, SearchService.class);
        this.user = user;
        this.password = password;
    }

    @SuppressLint("CheckResult")
    public void search(int storeId, String query, SearchParameters searchParameters, ResponseListener<SearchResult> callback){

        // The request runs on the io scheduler and both handlers run on the main thread; the
        // returned disposable is not kept, which is why the CheckResult lint warning is
        // suppressed.
        service.search(storeId, urlEncode(query), toParamMap(searchParameters), getTeamHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response, callback),
                        throwable -> handleFailure(throwable, callback));
    }

    /**
     * Value sent as the Authorization header on every search call: the search service's account
     * from the settings (search_user, search_password).
     */
    private String getTeamHeader(){
        return Credentials.basic(user, password);
    }
}
