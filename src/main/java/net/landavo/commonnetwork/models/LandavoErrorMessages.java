/*
 * Maps the list under the JSON key "error" to LandavoError entries. getErrors returns null, not an
 * empty list, when that key is absent.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LandavoErrorMessages {
    @SerializedName("error")
    private List<LandavoError> errors;

    public List<LandavoError> getErrors() {
        return errors;
    }
}
