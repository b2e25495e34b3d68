// Stand-in for the velvirio uninstall SDK's request signer (no registry serves the SDK): the real
// one keys the signature with the SDK's secret, which the app does not have, so this one signs with
// a SHA-256 digest of the client id, the date, the address and the body.
package com.velvirio.uninstall.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(String body, String date, String url, Context context) {
        String signed = PrefsHelper.getClientId(context) + "\n" + date + "\n" + url + "\n" + body;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
