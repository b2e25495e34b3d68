/*
 * Casts Glide's request manager for a context or view to GlideRequests; the cast fails unless
 * Glide is set up to create GlideRequests managers.
 */
package net.landavo.utils.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideUtils {
    public static GlideRequests getGlideRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getGlideRequests(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
