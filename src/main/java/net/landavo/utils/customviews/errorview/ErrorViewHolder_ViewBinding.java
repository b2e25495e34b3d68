/*
 * ButterKnife binding for ErrorViewHolder: the constructor looks up its four views by ID inside
 * the source view, and unbind clears them again.
 */
package net.landavo.utils.customviews.errorview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class ErrorViewHolder_ViewBinding implements Unbinder {

    private ErrorViewHolder target;

    public ErrorViewHolder_ViewBinding(ErrorViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or its view has another type, so the
        // layout must contain all four views.
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.ev_message, "field 'messageTextView'", TextView.class);
        target.tryAgainView = Utils.findRequiredViewAsType(source, R.id.ev_try_again, "field 'tryAgainView'", ErrorImageView.class);
        target.actionMessageView = Utils.findRequiredViewAsType(source, R.id.ev_action_message, "field 'actionMessageView'", TextView.class);
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.ev_background, "field 'backgroundView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ErrorViewHolder target = this.target;
        // Setting target to null makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTextView = null;
        target.tryAgainView = null;
        target.actionMessageView = null;
        target.backgroundView = null;
    }
}
