/*
 * Holds the outcome of a verification step: an sms_code_id string and a nullable verification
 * Boolean. The parcel starts with base-class state, then the id string, then one byte that encodes
 * the three possible states of the Boolean. The Parcel constructor reads these back in that order.
 */
package net.landavo.rest.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.landavo.rest.json.base.JsonBaseLandavo;

public class JsonVerification extends JsonBaseLandavo implements Parcelable {
    @JsonProperty("sms_code_id")
    private String smsCodeId;
    /**
     * Boxed Boolean, so a missing verification key stays null, distinct from false.
     */
    @JsonProperty("verification")
    private Boolean verificationPassed;

    public JsonVerification() {
    }

    protected JsonVerification(Parcel in) {
        super.readFromParcell(in);
        smsCodeId = in.readString();
        byte tmpVerificationPassed = in.readByte();
        // Byte 2 restores null, byte 0 restores false, and any other byte restores true;
        // writeToParcel produces only 0, 1 or 2.
        verificationPassed = tmpVerificationPassed == 2 ? null : (tmpVerificationPassed != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(smsCodeId);
        // 2 marks null because 0 and 1 are already taken by false and true.
        if (verificationPassed == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (verificationPassed ? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSmsCodeId() {
        return smsCodeId;
    }

    /**
     * Returns the same boxed field as getVerificationPassed; it can be null, so unboxing it to
     * boolean would throw a NullPointerException.
     */
    public Boolean hasVerificationPassed() {
        return verificationPassed;
    }

    public void setSmsCodeId(String smsCodeId) {
        this.smsCodeId = smsCodeId;
    }

    public Boolean getVerificationPassed() {
        return verificationPassed;
    }

    public void setVerificationPassed(Boolean verificationPassed) {
        this.verificationPassed = verificationPassed;
    }

    public static final Creator<JsonVerification> CREATOR = new Creator<JsonVerification>() {
        @Override
        public JsonVerification createFromParcel(Parcel in) {
            return new JsonVerification(in);
        }

        @Override
        public JsonVerification[] newArray(int size) {
            return new JsonVerification[size];
        }
    };
}
