/*
 * Looks up the child views of one editable item row once, from a given root view, and keeps them
 * in final fields. Callers then reach the header, container, icons, input, progress bar and error
 * text through getters, with no repeated findViewById searches. The holder has no behavior beyond
 * holding these references.
 */
package net.landavo.scenes.cart.steps.info.holders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.landavo.ViewIds;
import net.landavo.utils.customviews.FixedErrorEditText;

public final class EditItemViewHolder {
    private final TextView headerView;
    private final RelativeLayout containerView;
    private final TextView errorView;
    private final ImageView leftIconView;
    private final EditText valueEdit;
    private final ImageView rightIconView;
    private final ProgressBar progressBar;

    /**
     * sourceView must be the inflated item layout; findViewById returns null for an id that layout
     * lacks, and that null is stored and later returned by the getter.
     */
    public EditItemViewHolder(View sourceView) {
        TextView header = (TextView) sourceView.findViewById(ViewIds.tv_item_header);
        headerView = header;

        RelativeLayout container = (RelativeLayout) sourceView.findViewById(ViewIds.rl_item_container);
        containerView = container;

        ImageView leftIcon = (ImageView) sourceView.findViewById(ViewIds.iv_item_left_icon);
        leftIconView = leftIcon;

        // The value field is cast to FixedErrorEditText, so a plain EditText under this id throws
        // ClassCastException here; the field and getter expose it only as EditText, so callers
        // needing its own methods must cast back.
        FixedErrorEditText value = (FixedErrorEditText) sourceView.findViewById(ViewIds.et_item_value);
        valueEdit = value;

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

    public final ImageView getLeftIconView() {
        return leftIconView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final ImageView getRightIconView() {
        return rightIconView;
    }

    public final EditText getValueEdit() {
        return valueEdit;
    }
}
