/*
 * Picks the label of the state switch from a state string. Only "active", in any letter case,
 * gives "Deactivate"; any other value, null included, gives "Activate".
 */
package net.landavo.view.main.c2c;

import net.landavo.LandavoApplication;
import net.landavo.R;

/**
 * Labels the action that switches an offer or a serial key between active and inactive: an
 * active one offers "Deactivate", any other "Activate".
 */
public class C2CStateFormatter {

    private static final String ACTIVE = "active";

    /**
     * The label of the state change for a serial key in the given state.
     */
    public String format(String stateId) {
        // Serial keys and offers share one rule, so format simply calls getStatusActionLabel.
        return getStatusActionLabel(stateId);
    }

    /**
     * The label of the status change for an offer with the given status.
     */
    public String getStatusActionLabel(String statusId) {
        // equalsIgnoreCase is called on the constant, so a null statusId returns false and falls
        // through to "Activate".
        if (ACTIVE.equalsIgnoreCase(statusId)) {
            return LandavoApplication.getInstance().getString(R.string.c2c_deactivate);
        }
        return LandavoApplication.getInstance().getString(R.string.c2c_activate);
    }
}
