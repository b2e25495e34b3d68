/*
 * Maps a response that carries two lists of JsonPaymentMethod entries ("payment_methods" and
 * "web_payment_methods") and a "web_payments_url" string, on top of the state kept by
 * JsonBaseLandavo. writeToParcel writes the base state first, then the URL, then each list behind
 * a one-byte presence marker. The Parcel constructor reads them back in that same order, and
 * CREATOR exposes that constructor to Android. debugAddMockWebPayment appends a generated entry to
 * the payment_methods list.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonPaymentMethodList extends JsonBaseLandavo implements Parcelable {

    public List<JsonPaymentMethod> getWebpaymentMethods() {
        return webpaymentMethods;
    }

    public void setWebpaymentMethods(List<JsonPaymentMethod> webpaymentMethods) {
        this.webpaymentMethods = webpaymentMethods;
    }

    @JsonProperty("payment_methods")
    private List<JsonPaymentMethod> paymentMethods;
    @JsonProperty("web_payment_methods")
    private List<JsonPaymentMethod> webpaymentMethods;
    @JsonProperty("web_payments_url")
    private String checkoutUrl;

    /**
     * Jackson can instantiate through this no-argument constructor, which passes false to the base
     * class.
     */
    public JsonPaymentMethodList() {
        super(false);
    }

    public JsonPaymentMethodList(boolean created) {
        super(created);
    }


    public List<JsonPaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }


    public void setPaymentMethods(List<JsonPaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.checkoutUrl);
        // A null list is written as marker 0 with nothing after it, so reading can restore null
        // rather than an empty list. Marker 1 is followed by the list itself.
        if (paymentMethods == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(paymentMethods);
        }
        if (webpaymentMethods == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(webpaymentMethods);
        }
    }

    protected JsonPaymentMethodList(Parcel in) {
        // Base fields come first in the parcel, so they must be read before anything declared in
        // this class.
        super.readFromParcell(in);
        this.checkoutUrl = in.readString();
        // Only a marker of exactly 1 means a list follows, and writeToParcel writes only 0 or 1.
        if (in.readByte() == 1) {
            this.paymentMethods = new ArrayList<JsonPaymentMethod>();
            in.readList(this.paymentMethods, JsonPaymentMethod.class.getClassLoader());
        } else {
            this.paymentMethods = null;
        }
        if (in.readByte() == 1) {
            this.webpaymentMethods = new ArrayList<JsonPaymentMethod>();
            in.readList(this.webpaymentMethods, JsonPaymentMethod.class.getClassLoader());
        } else {
            this.webpaymentMethods = null;
        }
    }

    public static final Parcelable.Creator<JsonPaymentMethodList> CREATOR = new Parcelable.Creator<JsonPaymentMethodList>() {
        @Override
        public JsonPaymentMethodList createFromParcel(Parcel source) {
            return new JsonPaymentMethodList(source);
        }

        @Override
        public JsonPaymentMethodList[] newArray(int size) {
            return new JsonPaymentMethodList[size];
        }
    };

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    /**
     * Requires paymentMethods to be non-null, because the entry is added to it directly. The entry
     * is flagged as a web payment and added to the payment_methods list, and its image stays null.
     */
    public void debugAddMockWebPayment() {
        JsonPaymentMethod paymentMethod = new JsonPaymentMethod();

        Random random = new Random();
        // r is in the range 0 to 99. For r = 42 the entry gets charge "12 $42", display
        // "CityBank42" and name "city42".
        int r = random.nextInt(100);

        paymentMethod.setCharge("12 $" + r);
        paymentMethod.setDisplay("CityBank" + r);
        paymentMethod.setIsWebPayment(true);
        paymentMethod.setName("city" + r);
        getPaymentMethods().add(paymentMethod);
    }
}
