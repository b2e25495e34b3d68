/*
 * Captures Map<String, String> as a full generic Type for the Gson call in toParamMap.
 */
package net.landavo.api.service;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, String>> {

    final ServiceClient owner;

    MapTypeToken(ServiceClient owner) {
        this.owner = owner;
    }

}
