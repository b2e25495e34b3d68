/*
 * Turns login outcomes into local broadcast intents and back into listener calls. The static
 * createResultIntent builders put a ResultType code under "result_type" and an optional payload
 * under "result_data". onReceive reads the code, maps it through fromCode and routes it to a
 * private handler that calls the Listener given at construction. LOGIN carries a parcelable user,
 * ERROR carries a string and LOGOUT carries no payload.
 */
package net.landavo.scenes.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import net.landavo.commonnetwork.models.kid.KidUserModel;

public class LoginReceiver extends BroadcastReceiver {
    public enum ResultType {
        LOGIN(1), LOGOUT(2), ERROR(-1), NONE(0);

        private int code;

        ResultType(int code) {
            this.code = code;
        }

        /**
         * Maps a stored code back to its constant. Any code not listed, such as 7, falls to NONE,
         * so onReceive ignores it.
         */
        public static ResultType fromCode(int code) {
            switch (code) {
                case 1:
                    return LOGIN;
                case 2:
                    return LOGOUT;
                case -1:
                    return ERROR;
                case 0:
                default:
                    return NONE;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public interface Listener {
        void onLoginSuccess(KidUserModel loggedInUser);
        void onLoginError(String errorCode);
        void onLogout();
    }

    private final Listener listener;

    public LoginReceiver(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every builder uses the same action string, and MainActivity filters on that string when it
     * registers the receiver.
     */
    public static Intent createResultIntent(ResultType type) {
        Intent intent = new Intent("net.landavo.LOGIN_ACTION");
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type.getCode());
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * onLogin reads this payload back as a KidUserModel.
     */
    public static Intent createResultIntent(ResultType type, Parcelable content) {
        Intent intent = new Intent("net.landavo.LOGIN_ACTION");
        Bundle bundle = new Bundle();
        bundle.putParcelable("result_data", content);
        bundle.putInt("result_type", type.getCode());
        intent.putExtras(bundle);
        return intent;
    }
    public static Intent createResultIntent(ResultType type, String errorCode) {
        Intent intent = new Intent("net.landavo.LOGIN_ACTION");
        Bundle bundle = new Bundle();
        bundle.putString("result_data", errorCode);
        bundle.putInt("result_type", type.getCode());
        intent.putExtras(bundle);
        return intent;
    }



    private void onLogout() {
        listener.onLogout();
    }
    /**
     * A LOGIN intent with no extras produces no callback. One with extras but no "result_data"
     * still reports success, with a null user.
     */
    private void onLogin(Bundle bundle) {
        if(bundle == null) return;
        KidUserModel loggedInUser = null;
        if(bundle.containsKey("result_data")) {
            loggedInUser = bundle.getParcelable("result_data");
        }
        listener.onLoginSuccess(loggedInUser);
    }
    private void onError(Bundle bundle) {
        if(bundle == null) return;
        // getString yields null when the key is absent, so the listener may receive a null error
        // code.
        String errorCode = bundle.getString("result_data");
        listener.onLoginError(errorCode);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without "result_type" gets NONE's code 0, and the switch drops it.
        int resultCode = intent.getIntExtra("result_type", ResultType.NONE.getCode());

        ResultType type = ResultType.fromCode(resultCode);

        switch (type) {
            case LOGIN:
                onLogin(intent.getExtras());
                break;
            case LOGOUT:
                onLogout();
                break;
            case ERROR:
                onError(intent.getExtras());
            default:
        }
    }
}
