/*
 * Forwards result codes to one of two optional listeners: 12346 goes to the cancel listener and
 * 12345 goes to the success listener. Any other code is ignored, as is a code whose listener is
 * unset. Because the parent gets a null handler, onReceiveResult is called directly instead of
 * being posted to a handler.
 */
package net.landavo.scenes.category.receiver;

import android.os.Bundle;
import android.os.ResultReceiver;

public class CategoryResultReceiver extends ResultReceiver {

    private CancelListener cancelListener;
    private SuccessListener successListener;

    public CategoryResultReceiver() {
        super(null);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        switch (resultCode) {
            case 12346:
                if (cancelListener == null) {
                    return;
                }
                cancelListener.onCancel();
                break;
            case 12345:
                if (successListener == null) {
                    return;
                }
                successListener.onSuccess();
                break;
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface SuccessListener {
        void onSuccess();
    }

}
