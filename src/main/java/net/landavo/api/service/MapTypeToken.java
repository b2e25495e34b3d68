package net.landavo.api.service;

import b.c.b.b.a_2;

import java.util.Map;

/**
 * Carries the generic type Map<String, String> so the parser can rebuild a string map at runtime.
 */
class MapTypeToken extends a_2<Map<String, String>> {

    final ServiceClient owner;

    MapTypeToken(ServiceClient owner) {
        this.owner = owner;
    }

}
