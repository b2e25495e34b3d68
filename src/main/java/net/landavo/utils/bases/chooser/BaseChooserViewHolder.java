/*
 * Holds a chooser row's two views and updates them; BaseChooserAdapter creates one holder for each
 * inflated row and stores it in that row's tag.
 */
package net.landavo.utils.bases.chooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.landavo.utils.bases.BaseViewHolder;

/**
 * One chooser row: its text and a tick shown on the chosen row. ButterKnife fills the views
 * through BaseChooserViewHolder_ViewBinding.
 */
public class BaseChooserViewHolder extends BaseViewHolder {

    /**
     * Null until the binding has run; both setters assume these views are set.
     */
    protected ImageView tickView;
    protected TextView valueView;

    public BaseChooserViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * An unticked row keeps the tick's space, so the texts stay aligned.
     */
    public void setTicked(boolean ticked) {
        tickView.setVisibility(ticked ? View.VISIBLE : View.INVISIBLE);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
