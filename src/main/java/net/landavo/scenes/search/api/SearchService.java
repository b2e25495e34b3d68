package net.landavo.scenes.search.api;

import c.b.k;

import h.c.f_2;
import h.c.i;
import h.c.q;
import h.c.r;
import h.c.s;
import h.v;

import java.util.Map;

import net.landavo.scenes.search.network.models.SearchResult;

/**
 * Retrofit-style service for the category search endpoint; the query is passed pre-encoded, so
 * callers must encode it themselves.
 */
public interface SearchService {

    @f_2("categories/search/{storeId}")
    k<v<SearchResult>> search(@q("storeId") int storeId,
                              @r(value = "q", encoded = true) String query,
                              @s Map<String, String> filters,
                              @i("Authorization") String key);
}
