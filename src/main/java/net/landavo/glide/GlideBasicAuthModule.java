package net.landavo.glide;

import android.content.Context;

import com.c.a.g_2;
import com.c.a.h_2;

import java.io.InputStream;

public class GlideBasicAuthModule implements com.c.a.f.a_2 {

    @Override
    public void a(Context context, h_2 builder) {

    }

    @Override
    public void a(Context context, g_2 glide) {
        // Registers the String-to-InputStream loader so string models are fetched through
        // BasicAuthModelLoader.
        glide
                // Load String models as InputStream through the basic auth loader.
                .a(String.class, InputStream.class, new BasicAuthModelLoader.Factory());
    }
}
