// Stand-in for Google Play services' wallet TransactionInfo, which no registry serves: the price,
// its status and the currency of a Google Pay transaction, which the stand-in payment sheet takes
// and never shows.
package com.google.android.gms.wallet;

public final class TransactionInfo {

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            return this;
        }

        public TransactionInfo build() {
            return new TransactionInfo();
        }
    }
}
