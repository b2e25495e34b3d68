/*
 * Static helpers that resolve resource ids against a view's own context, build dialog window
 * backgrounds that are inset on tablets, and pause or resume a list's layout and its Glide image
 * requests. The paired calls, disableScroll with enableScroll and pauseImageLoading with
 * resumeImageLoading, must be balanced by the caller.
 */
package net.landavo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.landavo.R;

/**
 * Small helpers for images, texts, dialog windows and lists, taking resource ids.
 */
public class ImageUtils {

    /**
     * Transparent window background for dialogs that draw their own card; on tablets it is inset
     * horizontally so the dialog is narrower than the screen.
     */
    public static Drawable createWindowBackground(Context context) {
        Resources resources = context.getResources();
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        // R.bool.isTablet picks the layout; phones get the plain transparent background.
        if (!resources.getBoolean(R.bool.isTablet)) {
            return transparent;
        }
        int horizontalInset = resources.getDimensionPixelSize(R.dimen.margin_huge);
        // E.g. with margin_huge at 48px, the window loses 48px on the left and on the right, and
        // nothing at the top or bottom.
        return new InsetDrawable(transparent, horizontalInset, 0, horizontalInset, 0);
    }

    /**
     * Window background for a dialog whose root view is the rounded card itself.
     */
    public static Drawable createCardBackground(View cardView) {
        // Uses the card's context, so the tablet check follows the card's resources.
        return createWindowBackground(cardView.getContext());
    }

    public static void setImage(ImageView imageView, int drawableRes) {
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), drawableRes));
    }

    public static void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    public static void setTextSizeFromDimen(TextView textView, int dimenRes) {
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(dimenRes));
    }

    public static void setFormattedText(TextView textView, int stringRes, Object value) {
        // value fills the format argument of the string resource.
        textView.setText(textView.getResources().getString(stringRes, value));
    }

    /**
     * Stops the list from scrolling, e.g. while its content is being replaced.
     */
    public static void disableScroll(RecyclerView recyclerView) {
        // A frozen layout ignores scrolling and layout requests until enableScroll is called.
        recyclerView.setLayoutFrozen(true);
    }

    public static void enableScroll(RecyclerView recyclerView) {
        recyclerView.setLayoutFrozen(false);
    }

    /**
     * Holds back the image requests of the list's rows until resumeImageLoading.
     */
    public static void pauseImageLoading(RecyclerView recyclerView) {
        // Requests held back here stay pending until resumeImageLoading is called with the same
        // list.
        Glide.with(recyclerView).pauseRequests();
    }

    public static void resumeImageLoading(RecyclerView recyclerView) {
        Glide.with(recyclerView).resumeRequests();
    }
}
