// Stand-in for Braintree's Drop-in screen, whose SDK no registry serves and whose payment service
// can't be reached here: it takes no payment and closes at once as cancelled, so the app's
// checkout goes on as for a user who left the payment sheet.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
