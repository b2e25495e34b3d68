/*
 * Runs a callback with the Glide requests for a context, doing nothing for a null context or an
 * activity that is destroyed or finishing.
 */
package net.landavo.utils.glide;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class GlideHelper {
    public static final GlideHelper INSTANCE = new GlideHelper();

    private GlideHelper() {
    }

    public static final void withGlideRequests(Context context, Function1<? super GlideRequests, ? extends Object> glideRequests) {
        if (context != null) {
            // Glide.with throws for a destroyed activity, so such activities are skipped and the
            // callback never runs.
            if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
                return;
            }
            GlideRequests requests = GlideUtils.getGlideRequests(context);
            glideRequests.invoke(requests);
        }
    }
}
