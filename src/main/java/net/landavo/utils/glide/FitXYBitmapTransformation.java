/*
 * Glide transformation that stretches a bitmap to exactly the target size, ignoring aspect ratio;
 * its fixed identity bytes and hash make cache keys and equality treat all instances as one.
 */
package net.landavo.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class FitXYBitmapTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = "net.landavo.utils.glide.FitXYTransformation".getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int i, int i2) {
        // A bitmap already at the target size is returned as is; otherwise it is scaled with
        // filtering, so 100x50 into 200x200 stretches both axes.
        return (bitmap.getWidth() == i && bitmap.getHeight() == i2) ? bitmap : Bitmap.createScaledBitmap(bitmap, i, i2, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FitXYBitmapTransformation;
    }

    @Override
    public int hashCode() {
        return "net.landavo.utils.glide.FitXYTransformation".hashCode();
    }
}
