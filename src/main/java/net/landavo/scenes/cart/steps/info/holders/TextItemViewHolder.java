/*
 * Looks up the child views of one read-only item row once, from a given root view, and keeps them
 * in final fields reached through getters. It uses the same header, container, right icon,
 * progress and error ids as EditItemViewHolder, but a separate icon id and a plain TextView for
 * the value.
 */
package net.landavo.scenes.cart.steps.info.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.landavo.ViewIds;

public final class TextItemViewHolder {
    private final TextView headerView;
    private final RelativeLayout containerView;
    private final TextView errorView;
    private final ImageView iconView;
    private final TextView valueView;
    private final ImageView rightIconView;
    private final ProgressBar progressBar;

    /**
     * Each lookup casts to the expected widget type and throws ClassCastException on a mismatch;
     * an id missing from sourceView stores null, which the matching getter returns.
     */
    public TextItemViewHolder(View sourceView) {
        TextView header = (TextView) sourceView.findViewById(ViewIds.tv_item_header);
        headerView = header;

        RelativeLayout container = (RelativeLayout) sourceView.findViewById(ViewIds.rl_item_container);
        containerView = container;

        ImageView icon = (ImageView) sourceView.findViewById(ViewIds.iv_item_icon);
        iconView = icon;

        // The value is a TextView, not an EditText, so this row only displays its value and takes
        // no typed input.
        TextView value = (TextView) sourceView.findViewById(ViewIds.tv_item_value);
        valueView = value;

        ImageView rightIcon = (ImageView) sourceView.findViewById(ViewIds.iv_item_right_icon);
        rightIconView = rightIcon;

        ProgressBar progress = (ProgressBar) sourceView.findViewById(ViewIds.pb_item);
        progressBar = progress;

        TextView error = (TextView) sourceView.findViewById(ViewIds.tv_item_error);
        errorView = error;
    }

    public final TextView getHeaderView() {
        return headerView;
    }

    public final RelativeLayout getContainerView() {
        return containerView;
    }

    public final TextView getErrorView() {
        return errorView;
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final ImageView getRightIconView() {
        return rightIconView;
    }

    public final TextView getValueView() {
        return valueView;
    }
}
