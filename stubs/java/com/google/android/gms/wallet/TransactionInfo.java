// Stand-in for Google Play services' wallet TransactionInfo, which no registry serves: the price,
// its status and the currency of a Google Pay transaction.
package com.google.android.gms.wallet;

public final class TransactionInfo {
    private String currencyCode;
    private int totalPriceStatus;
    private String totalPrice;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TransactionInfo info = new TransactionInfo();

        private Builder() {
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            info.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public TransactionInfo build() {
            return info;
        }
    }
}
