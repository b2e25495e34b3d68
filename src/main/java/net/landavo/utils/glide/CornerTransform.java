/*
 * A Glide bitmap transformation that fills a rounded rectangle in a pooled bitmap of the source's
 * size with the source image, drawn through a BitmapShader. Everything outside the rectangle is
 * left transparent. cornerRadii supplies the rounding, and margin supplies the inset. The ID,
 * radius, margin and position make up both the disk cache key and equals and hashCode, so Glide
 * treats two transforms with the same values as one and reuses their cached results.
 */
package net.landavo.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image on one side, e.g. the top corners of a card image that meets
 * the card body below it. The image is drawn inset by the margin on every side.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "net.landavo.utils.glide.CornerTransform";

    private final int radius;
    private final int margin;
    private final CornerPosition cornerPosition;

    /**
     * The radius and margin are in pixels. The bitmap pool comes with each transform, so the
     * context is not kept.
     */
    public CornerTransform(Context context, int radius, int margin, CornerPosition cornerPosition) {
        this.radius = radius;
        this.margin = margin;
        this.cornerPosition = cornerPosition;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed because the area outside the rounded rectangle stays transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // With a 200 by 100 image and margin 8, the filled area runs from (8,8) to (192,92). The
        // shader is neither shifted nor scaled, so the image's outer 8 pixels are cut off rather
        // than shrunk.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin),
                cornerRadii(), Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /**
     * Radii pairs in the order top-left, top-right, bottom-right, bottom-left; TOP, the only
     * position, rounds the top two.
     */
    private float[] cornerRadii() {
        return new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Encoded as UTF-8 so the key bytes do not depend on the device's default charset.
        messageDigest.update((ID + radius + margin + cornerPosition).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) obj;
        // Enum constants are singletons, so == compares positions correctly.
        return radius == other.radius && margin == other.margin && cornerPosition == other.cornerPosition;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the cache key, so transforms that are equal hash alike.
        return (ID + radius + margin + cornerPosition).hashCode();
    }

    public enum CornerPosition {
        TOP
    }
}
