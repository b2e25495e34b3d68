/*
 * Holds a code row's action button and optional progress bar, which ButterKnife.bind fills from
 * the given view through the generated binding class.
 */
package net.landavo.scenes.inventory.details.parts.back.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class ActionCodeViewHolder {
    protected View actionBtn;
    protected ProgressBar progressBar;

    public ActionCodeViewHolder(View view) {
        super();
        ButterKnife.bind(this,view);
    }

    public View getActionBtn() {
        return actionBtn;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
