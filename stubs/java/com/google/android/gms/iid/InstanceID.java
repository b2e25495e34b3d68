// Stand-in for Play services' instance id (play-services-iid), which no registry serves: it makes
// one random token per process, since no push server registers this install.
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static final InstanceID instance = new InstanceID();
    private final String token = UUID.randomUUID().toString();

    public static InstanceID getInstance(Context context) {
        return instance;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        // Both arguments are ignored and nothing is ever thrown, unlike Play services.
        return token;
    }
}
