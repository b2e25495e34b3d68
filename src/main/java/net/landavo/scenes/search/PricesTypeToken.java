/*
 * Subclassing Gson's TypeToken keeps the generic type HashMap<Integer, Double>, so Gson can
 * deserialize a map with integer keys and double values.
 */
package net.landavo.scenes.search;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PricesTypeToken extends TypeToken<HashMap<Integer, Double>> {
  final SearchPresenterImpl presenter;

  PricesTypeToken(SearchPresenterImpl presenter) {
    this.presenter = presenter;
  }
}
