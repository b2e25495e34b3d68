/*
 * Lists the states an order can be in. Gson maps each @SerializedName string to its constant, and
 * each constant carries a string resource for its label and a colour resource for display.
 */
package net.landavo.commonnetwork.models;

import com.google.gson.annotations.SerializedName;

import net.landavo.R;

public enum OrderState {
    /**
     * JSON "new" maps to PENDING and "holded" to ON_HOLD. Constant order matters because Order
     * parcels a state by its ordinal, so 0 is PENDING and 7 is CANCELED.
     */
    @SerializedName("new")            PENDING(R.string.state_pending, R.color.colorStatusPending),
    @SerializedName("pending_payment") PENDING_PAYMENT(R.string.state_pending_payment, R.color.colorStatusPendingPayment),
    @SerializedName("payment_review") PAYMENT_REVIEW(R.string.state_payment_review, R.color.colorStatusPaymentReview),
    @SerializedName("processing")      PROCESSING(R.string.state_processing, R.color.colorStatusProcessing),
    @SerializedName("holded")          ON_HOLD(R.string.state_holded, R.color.colorStatusOnHold),
    @SerializedName("complete")        COMPLETE(R.string.state_complete, R.color.colorStatusComplete),
    @SerializedName("closed")          CLOSED(R.string.state_closed, R.color.colorStatusClosed),
    @SerializedName("canceled")         CANCELED(R.string.state_canceled, R.color.colorStatusCanceled);

    /**
     * Android resource ids, fixed for each constant when the enum is initialised.
     */
    private int stringRes, colorRes;

    OrderState(int stringRes, int colorRes) {
        this.stringRes = stringRes;
        this.colorRes = colorRes;
    }

    /**
     * Returns the colour resource id; resolve it through a Context before use.
     */
    public int getColorRes() {
        return colorRes;
    }

    public int getStringRes() {
        return stringRes;
    }
}
