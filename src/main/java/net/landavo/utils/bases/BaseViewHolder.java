/*
 * Keeps an item view and, on construction, binds this holder's annotated fields to views inside
 * it.
 */
package net.landavo.utils.bases;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder {

    protected final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

}
