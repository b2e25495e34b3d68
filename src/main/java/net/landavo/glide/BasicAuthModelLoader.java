package net.landavo.glide;

import android.net.Uri;
import android.util.Base64;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads image addresses through Glide's URL loader; an address with a user and password
 * (http://user:password@host/...) sends them as a Basic Authorization header, which the connection
 * itself does not do.
 */
public class BasicAuthModelLoader extends BaseGlideUrlLoader<String> {

    BasicAuthModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(urlLoader);
    }

    @Override
    public boolean handles(String model) {
        return true;
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        return model;
    }

    @Override
    protected Headers getHeaders(String model, int width, int height, Options options) {
        String userInfo = Uri.parse(model).getUserInfo();
        if (userInfo == null) {
            return Headers.DEFAULT;
        }
        String credentials = Base64.encodeToString(userInfo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new LazyHeaders.Builder()
                .addHeader("Authorization", "Basic " + credentials)
                .build();
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new BasicAuthModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // The URL loader belongs to the registry: nothing of this factory's to release.
        }
    }
}
