package net.landavo.scenes.main.api;

import android.annotation.SuppressLint;

import c.b.a.b.b_2;
import c.b.h.a_2;

import java.util.List;

import net.landavo.api.callback.ResponseListener;
import net.landavo.api.service.ServiceClient;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

/**
 * The host passed in is the base for the relative paths declared in CatalogApi.
 */
public class CatalogRepository extends ServiceClient<CatalogApi, RequestParameters> {
	public CatalogRepository(String host) {
		super(host, CatalogApi.class);
	}

	/**
	 * The subscription returned by the last call is dropped, so a request can't be cancelled;
	 * results reach the caller only through the callback.
	 */
	@SuppressLint("CheckResult")
	public void loadNewest(RequestParameters parameters, ResponseListener<List<Category>> callback) {
		// Successes and failures both go to the same listener, via handleResponse and
		// handleFailure.
		service.getBestsellers(this.toParamMap(parameters)).b(a_2.a()).a(b_2.a()).a(response -> handleResponse(response, callback), error -> handleFailure(error, callback));
	}

	@SuppressLint("CheckResult")
	public void loadPreorders(RequestParameters parameters, ResponseListener<List<Category>> callback) {
		service.getNewest(this.toParamMap(parameters)).b(a_2.a()).a(b_2.a()).a(response -> handleResponse(response, callback), error -> handleFailure(error, callback));
	}

	@SuppressLint("CheckResult")
	public void loadBestsellers(RequestParameters parameters, ResponseListener<List<Category>> callback) {
		service.getPreorders(this.toParamMap(parameters)).b(a_2.a()).a(b_2.a()).a(response -> handleResponse(response, callback), error -> handleFailure(error, callback));
	}

}
