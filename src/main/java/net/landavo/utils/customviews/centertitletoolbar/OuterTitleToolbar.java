/*
 * Toolbar whose own title stays blank. Each title passed to setTitle goes to a registered
 * TitleChangeCallback, which the center-title views use to draw the title themselves.
 */
package net.landavo.utils.customviews.centertitletoolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class OuterTitleToolbar extends Toolbar {

    public interface TitleChangeCallback {
        void onTitleChanged(CharSequence title);
    }

    private TitleChangeCallback titleChangeCallback;

    public OuterTitleToolbar(Context context) {
        super(context);
    }

    public OuterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OuterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the built-in title first, so the toolbar never draws it. If no callback is
     * registered, the new title is discarded.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle("");
        if (titleChangeCallback == null) {
            return;
        }
        titleChangeCallback.onTitleChanged(title);
    }

    public void setTitleChangeCallback(TitleChangeCallback titleChangeCallback) {
        this.titleChangeCallback = titleChangeCallback;
    }
}
