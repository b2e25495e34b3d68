/*
 * Hosts an OuterTitleToolbar from a layout resource and shows its title in a centered TextView,
 * with the toolbar forwarding each title through onTitleChanged. Constructors given attributes
 * read ctt_title before inflating, so setupChildLayout can pass it to the toolbar. updateElevation
 * raises or lowers the whole view depending on whether a watched view has scrolled up to its
 * bottom edge, and keeps an elevated flag across calls.
 */
package net.landavo.utils.customviews.centertitletoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.landavo.R;

public final class CenterTitleToolbar extends FrameLayout implements OuterTitleToolbar.TitleChangeCallback {

    private OuterTitleToolbar toolbarView;
    private TextView titleView;

    private CharSequence titleText;
    /**
     * True while the raised state is applied, which lets updateElevation skip repeated raises.
     */
    private boolean elevated;

    public CenterTitleToolbar(Context context) {
        super(context);
        setupChildLayout(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CenterTitleToolbar, 0, 0);
        readAttributes(typedArray);
        setupChildLayout(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CenterTitleToolbar, defStyleAttr, 0);
        readAttributes(typedArray);
        setupChildLayout(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CenterTitleToolbar, defStyleAttr, defStyleRes);
        readAttributes(typedArray);
        setupChildLayout(context);
    }

    /**
     * Reads the title (ctt_title) of R.styleable.CenterTitleToolbar.
     */
    private final void readAttributes(TypedArray typedArray) {
        titleText = typedArray.getText(R.styleable.CenterTitleToolbar_ctt_title);
    }

    /**
     * If children are already present, the layout was inflated, so a second call returns without
     * inflating again. The null checks let a layout that lacks the toolbar ID inflate without
     * throwing.
     */
    private final void setupChildLayout(Context context) {
        if (getChildCount() > 0) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.center_title_toolbar, this, true);
        toolbarView = (OuterTitleToolbar)view.findViewById(R.id.toolbar);
        titleView = (TextView)view.findViewById(R.id.toolbar_center_title);

        if (toolbarView != null) {
            toolbarView.setTitleChangeCallback(this);
        }
        final CharSequence title = titleText;
        if (title != null) {
            final OuterTitleToolbar toolbarRef = toolbarView;
            if (toolbarRef != null) {
                toolbarRef.setTitle(title);
            }
        }
    }

    /**
     * Compares the top of the given view's visible on-screen rectangle with this toolbar's bottom.
     * Once that top reaches or passes the bottom, e.g. top 120 against bottom 140, elevation is
     * set to 4 pixels and translationZ is animated to 4 over 200 ms. Later overlapping calls
     * return early while elevated. Any call without overlap sets both back to 0, with no early
     * return.
     */
    public final void updateElevation(View view) {
        final Rect viewRect = new Rect();
        final Rect toolbarRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        getGlobalVisibleRect(toolbarRect);
        Log.d("TEST", "header top: " + viewRect.top + ", toolbar bottom: " +  toolbarRect.bottom);
        float targetElevation = 0;
        if (viewRect.top <= toolbarRect.bottom) {
            if (elevated) {
                return;
            } else {
                elevated = true;
                targetElevation = 4;
            }
        } else if (viewRect.top > toolbarRect.bottom) {
            elevated = false;
            targetElevation = 0;
        }
        setElevation(targetElevation);
        this.animate().translationZ(targetElevation).setDuration(200).start();
    }

    /**
     * Guards against a layout that has no center title view.
     */
    @Override
    public void onTitleChanged(CharSequence title) {
        final TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final OuterTitleToolbar getToolbarView() {
        return toolbarView;
    }
}
