/*
 * Dialog with a custom rounded layout built on a platform AlertDialog. The private constructor
 * inflates the layout and binds its views through ButterKnife. The nested Builder stores title,
 * message, buttons and listeners on the instance, and create() calls build(). build() fills the
 * views, wraps button clicks so they report this wrapper with BUTTON_POSITIVE or BUTTON_NEGATIVE,
 * and creates the AlertDialog around rootView. show, cancel and dismiss do nothing until build has
 * run.
 */
package net.landavo.utils.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.utils.ImageUtils;

public class RoundedAlertDialog implements DialogInterface{
    /**
     * Platform builder that receives the bound root view, the listeners and the cancelable flag in
     * build().
     */
    private final AlertDialog.Builder builder;

    /**
     * Not private so the binding class can assign these views from the inflated layout.
     */
    protected ViewGroup rootView;
    protected TextView titleView;
    protected TextView messageView;
    protected TextView negativeButtonView;
    protected TextView positiveButtonView;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private OnCancelListener cancelListener;
    private OnDismissListener dismissListener;
    private boolean cancelable = true;
    /**
     * True highlights the positive button; the negative one always gets the opposite style.
     */
    private boolean positiveHighlighted = true;
    private AlertDialog dialog;
    private OnShowListener showListener;

    private RoundedAlertDialog(Context context) {
        super();
        builder = new AlertDialog.Builder(context);
        bindViews(context);
    }

    private void bindViews(Context context) {
        // Inflated with no parent; the root view is later handed to the AlertDialog as its
        // content.
        View view = LayoutInflater.from(context).inflate(R.layout.rounded_alert_dialog, null, false);
        ButterKnife.bind(this, view);
    }

    private void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * A null text hides the view with GONE so it takes no space; any non-null text, even empty,
     * shows it.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private void setButton(TextView textView, String text, boolean highlighted, View.OnClickListener listener) {
        if (text == null) {
            textView.setVisibility(View.GONE);
            // Clearing the click listener on a hidden button drops any listener left from an
            // earlier build.
            textView.setOnClickListener(null);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            textView.setOnClickListener(listener);
            applyButtonStyle(textView,highlighted);
        }
    }

    private void applyButtonStyle(TextView button, boolean isHighlighted) {
        Resources resources = button.getResources();
        int color;
        // Highlighted gets an accent background with white text; otherwise a primary background
        // with dark gray text.
        if (isHighlighted) {
            button.setBackgroundColor(resources.getColor(R.color.colorAccent));
            color = R.color.white;
        } else {
            button.setBackgroundColor(resources.getColor(R.color.colorPrimary));
            color = R.color.darkGrayTextColor;
        }
        button.setTextColor(resources.getColor(color));
    }

    private void setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    private void setPositiveHighlighted(boolean positiveHighlighted) {
        this.positiveHighlighted = positiveHighlighted;
    }

    private void setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    private void build() {
        setTextOrHide(titleView, title);
        setTextOrHide(messageView, message);
        // Each button gets a wrapper even with a null listener, which then ignores clicks; a click
        // does not dismiss the dialog unless the listener does.
        setButton(positiveButtonView, positiveText, positiveHighlighted,  new DialogButtonListener(positiveListener, DialogInterface.BUTTON_POSITIVE));
        setButton(negativeButtonView, negativeText, !positiveHighlighted, new DialogButtonListener(negativeListener, DialogInterface.BUTTON_NEGATIVE));
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null) {
            builder.setOnDismissListener(dismissListener);
        }
        // Each build creates a new AlertDialog, which show() needs.
        dialog = builder.setView(rootView).setCancelable(cancelable).create();
        if (showListener!= null) {
            dialog.setOnShowListener(showListener);
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ImageUtils.createCardBackground(rootView));
        }
        dialog.show();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void updateMessage(String message) {
        this.message = message;
        // Unlike setMessage, this also refreshes the message view at once, so it takes effect
        // after the dialog is built or shown.
        setTextOrHide(messageView, message);
    }

    @Override
    public void cancel() {
        // Before build there is no dialog, so the call does nothing.
        if(dialog == null) return;
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        if(dialog == null) return;
        dialog.dismiss();
    }

    /**
     * Adapts a view click to the DialogInterface listener, passing this wrapper so the listener
     * can cancel or dismiss through it.
     */
    private class DialogButtonListener implements View.OnClickListener {

        private final DialogInterface.OnClickListener listener;
        private final int which;

        private DialogButtonListener(DialogInterface.OnClickListener listener, int which) {
            this.listener = listener;
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            listener.onClick(RoundedAlertDialog.this, which);
        }
    }

    public static class Builder {
        private final Resources resources;
        private final RoundedAlertDialog dialog;

        public Builder(Context context) {
            // Each Builder owns one dialog instance; create() returns that same instance, and
            // calling it again rebuilds it with a new AlertDialog.
            dialog = new RoundedAlertDialog(context);
            resources = context.getResources();
        }

        public Builder setMessage(int resId) {
            // String resources are resolved at once through the context's resources.
            dialog.setMessage(resources.getString(resId));
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public RoundedAlertDialog create() {
            dialog.build();
            return dialog;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            dialog.setPositiveButton(resources.getString(textId), listener);
            return this;
        }

        public Builder setTitle(int textId) {
            dialog.setTitle(resources.getString(textId));
            return this;
        }

        public Builder setNegativeHighlighted() {
            dialog.setPositiveHighlighted(false);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            dialog.setDismissListener(listener);
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            dialog.setNegativeButton(resources.getString(textId), listener);
            return this;
        }
    }
}
