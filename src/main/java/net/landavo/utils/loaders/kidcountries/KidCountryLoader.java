/*
 * Loads the list of KidCountry entries. It serves the list from KidCountryCache when the cache
 * holds at least one entry, and otherwise fetches it through a KidRequest created on first use.
 * The response handler stores the fetched list in the cache before passing it on, so later loads
 * skip the network.
 */
package net.landavo.utils.loaders.kidcountries;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.api.service.KidRequest;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.loaders.BaseLoader;

public class KidCountryLoader extends BaseLoader<KidRequest, KidCountry> {

    private final AppState appState;

    public KidCountryLoader(ResourceStrings resources, AppState appState) {
        super(resources);
        this.appState = appState;
    }

    protected KidRequest getKidService() {
        return super.getService();
    }

    @Override
    public void load(ListCallback<KidCountry> listener) {
        ArrayList<KidCountry> cachedCountries = KidCountryCache.getCountries();
        // An empty cache counts as not loaded, so if the server returns an empty list, every later
        // load requests it again.
        if(cachedCountries.size() > 0){
            listener.onSuccess(cachedCountries);
        } else {
            getKidService().getKidCountries(new KidCountryResponseHandler(this, listener));
        }
    }

    @Override
    protected KidRequest createService() {
        // The request client is built from the kid_api_url string resource and the AppState given
        // to the constructor.
        String url = resources.getString(R.string.kid_api_url);
        return new KidRequest(url, appState);
    }
}
