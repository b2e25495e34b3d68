/*
 * A Glide bitmap transformation that blurs with RenderScript. transform shrinks the source by
 * scale, runs ScriptIntrinsicBlur over the small copy in place, then scales the result to the
 * requested output size. The scale alone tells two transformations apart. So equals, hashCode and
 * the disk cache key are all built from it, and Glide can reuse a cached blur made with the same
 * scale.
 */
package net.landavo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a picture for a backdrop: it is shrunk to the given share of its size, blurred at the
 * widest radius and stretched back, so a smaller share blurs more.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * 25 is the largest radius that ScriptIntrinsicBlur accepts; stronger blur has to come from a
     * smaller scale.
     */
    private static final float RADIUS = 25f;

    private final Context context;
    private final float scale;

    public BlurTransformation(Context context, float scale) {
        // The application context is kept, so a transformation that Glide holds on to does not
        // hold an activity.
        this.context = context.getApplicationContext();
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // E.g. a 400x300 source at scale 0.25 is blurred at 100x75; Math.max keeps a tiny scale
        // from giving a zero-sized bitmap.
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        // The copy is mutable and ARGB_8888, because copyTo writes into it and U8_4 expects four
        // bytes per pixel.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true).copy(Bitmap.Config.ARGB_8888, true);

        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, small);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(RADIUS);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(small);
        // Frees the RenderScript context's native resources; a new context is created on every
        // call.
        renderScript.destroy();

        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("net.landavo.utils.BlurTransformation" + scale).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlurTransformation && ((BlurTransformation) other).scale == scale;
    }

    @Override
    public int hashCode() {
        return Float.valueOf(scale).hashCode();
    }
}
