/*
 * Builds a CatalogApi service for the given host through ServiceClient and offers three load
 * methods with the same shape. Each turns RequestParameters into a query map, sends the request on
 * the io scheduler and delivers the outcome on the Android main thread. Results reach the caller's
 * ResponseListener through the inherited handleResponse and failures through handleFailure, so
 * listeners may touch views directly.
 */
package net.landavo.scenes.main.api;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.ServiceClient;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class CatalogRepository extends ServiceClient<CatalogApi, RequestParameters> {
	public CatalogRepository(String host) {
		// The service field that each load method calls comes from ServiceClient.
		super(host, CatalogApi.class);
	}

	@SuppressLint("CheckResult")
	public void loadNewest(RequestParameters parameters, ResponseListener<List<Category>> callback) {
		service.getBestsellers(this.toParamMap(parameters)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, callback), error -> handleFailure(error, callback));
	}

	@SuppressLint("CheckResult")
	public void loadPreorders(RequestParameters parameters, ResponseListener<List<Category>> callback) {
		service.getNewest(this.toParamMap(parameters)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, callback), error -> handleFailure(error, callback));
	}

	@SuppressLint("CheckResult")
	public void loadBestsellers(RequestParameters parameters, ResponseListener<List<Category>> callback) {
		service.getPreorders(this.toParamMap(parameters)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, callback), error -> handleFailure(error, callback));
	}

}
