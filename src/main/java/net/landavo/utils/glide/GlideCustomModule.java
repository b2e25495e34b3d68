/*
 * Glide app module that turns off manifest module parsing and caps the in-memory resource cache at
 * 10 MiB; it registers no extra components.
 */
package net.landavo.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideCustomModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The size is in bytes: 10485760 is 10 × 1024 × 1024.
        builder.setMemoryCache(new LruResourceCache(10485760));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
