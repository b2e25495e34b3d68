package net.landavo.utils;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.models.GooglePaymentRequest;
import com.google.android.gms.wallet.TransactionInfo;

import java.util.Arrays;
import java.util.List;

import net.landavo.commonnetwork.models.PaymentMethod;

public class DropInRequestFactory
{
    /**
     * Google Pay adds a transaction using the given currency and total price; PayPal sets the
     * total as the amount. Other codes only carry the client token.
     */
    public static DropInRequest createDropInRequest(PaymentMethod paymentMethod, String clientToken, String totalPrice, String currencyCode)
    {
        DropInRequest request = new DropInRequest();
        request.clientToken(clientToken);
        if(paymentMethod.getCode().equals("braintree_internal_gpay"))
        {
            request. disablePayPal() ;
            GooglePaymentRequest googleRequest = new GooglePaymentRequest();
            TransactionInfo.Builder transaction = TransactionInfo.newBuilder();
            transaction.setCurrencyCode(currencyCode);
            transaction.setTotalPriceStatus(3);
            transaction.setTotalPrice(totalPrice);
            googleRequest.transactionInfo(transaction.build());
            request.googlePaymentRequest(googleRequest);
        }
        if(paymentMethod.getCode().equals("braintree_internal_paypal"))
        {
            request.amount(totalPrice);
            request.disableGooglePayment();
            request.disableCard();
        }
      return request;
    }

    public static boolean isWalletMethod(PaymentMethod paymentMethod)
    {
        // Apple Pay counts as a wallet here even though the request factory configures nothing for
        // it.
        List<String> walletCodes = Arrays.asList("braintree_internal_gpay", "braintree_internal_applepay", "braintree_internal_paypal" );
        return walletCodes.contains(paymentMethod.getCode());
    }
}
