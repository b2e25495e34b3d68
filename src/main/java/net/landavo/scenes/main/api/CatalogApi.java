package net.landavo.scenes.main.api;

import c.b.k;

import h.c.f_2;
import h.c.s;
import h.v;

import java.util.List;
import java.util.Map;

import net.landavo.commonnetwork.models.Category;

/**
 * All three endpoints take their query parameters as one map and return the category list wrapped
 * in the response.
 */
public interface CatalogApi {
	@f_2("catalog/newest")
	k<v<List<Category>>> getNewest(@s Map<String, String> data);

	@f_2("catalog/preorders")
	k<v<List<Category>>> getPreorders(@s Map<String, String> data);

	@f_2("catalog/bestsellers")
	k<v<List<Category>>> getBestsellers(@s Map<String, String> data);
}
