/*
 * Supplies the full generic type LandavoMessage<LandavoErrorMessages> to Gson in parseErrorBody,
 * which a plain class literal cannot express.
 */
package net.landavo.api.service;

import com.google.gson.reflect.TypeToken;

import net.landavo.commonnetwork.models.LandavoErrorMessages;
import net.landavo.commonnetwork.models.LandavoMessage;

class ErrorMessageTypeToken extends TypeToken<LandavoMessage<LandavoErrorMessages>>{

    final ServiceClient owner;

    ErrorMessageTypeToken(ServiceClient owner) {
        this.owner = owner;
    }
}
