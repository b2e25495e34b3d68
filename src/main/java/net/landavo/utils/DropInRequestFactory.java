package net.landavo.utils;

import com.braintreepayments.api.dropin.m;

import java.util.Arrays;
import java.util.List;

import net.landavo.commonnetwork.models.PaymentMethod;

public class DropInRequestFactory
{
    /**
     * Google Pay adds a transaction using the given currency and total price; PayPal sets the
     * currency code. Other codes only carry the client token.
     */
    public static m createDropInRequest(PaymentMethod paymentMethod, String clientToken, String totalPrice, String currencyCode)
    {
        m request = new m();
        request.b(clientToken);
        if(paymentMethod.getCode().equals("braintree_internal_gpay"))
        {
            request. p() ;
            com.braintreepayments.api.c.w googleRequest = new com.braintreepayments.api.c.w();
            com.google.android.gms.wallet.s.a_2 transaction = com.google.android.gms.wallet.s.f();
            transaction.b(currencyCode);
            transaction.a(3);
            transaction.a(totalPrice);
            googleRequest.a(transaction.a());
            request.a(googleRequest);
        }
        if(paymentMethod.getCode().equals("braintree_internal_paypal"))
        {
            request.a(currencyCode);
            request.o();
            request.n();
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
