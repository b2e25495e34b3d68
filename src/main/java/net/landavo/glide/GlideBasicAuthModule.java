/*
 * Plugs into Glide's module setup so that loading a String model as an InputStream goes through
 * BasicAuthModelLoader's factory in place of the registered default loaders, while builder options
 * stay at Glide's defaults.
 */
package net.landavo.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;

public class GlideBasicAuthModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        glide
                // Load String models as InputStream through the basic auth loader.
                .getRegistry().replace(String.class, InputStream.class, new BasicAuthModelLoader.Factory());
    }
}
