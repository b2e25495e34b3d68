/*
 * Builds a picker dialog with an optional title, a list of image source rows and a cancel button,
 * and reports the chosen row's id to a listener. The Builder collects the settings, and the
 * constructor inflates the view, wires the adapter and creates the AlertDialog at once, so show()
 * and dismiss() only act on that ready dialog. Selecting a row does not dismiss the dialog; the
 * listener gets the dialog and can close it.
 */
package net.landavo.utils.imagesource;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.utils.DividerItemDecoration;

public class ImageSourceDialog {
    private final Integer title;
    private final ArrayList<ImageSourceItem> items;
    private AlertDialog dialog;
    /**
     * Package-visible so the adapter can read it; when null, row taps do nothing.
     */
    final OnSourceSelectedListener listener;
    private final DialogInterface.OnDismissListener dismissListener;


    ImageSourceDialog(Context context,
                      Integer title,
                      ArrayList<ImageSourceItem> items,
                      OnSourceSelectedListener listener,
                      DialogInterface.OnDismissListener dismissListener) {
        this.title = title;
        this.items = items;
        this.listener = listener;
        this.dismissListener = dismissListener;

        // All setup runs here, so the builder's context is used right away to inflate views and
        // create the dialog.
        buildDialog(context);
    }

    private Drawable createBackground(Resources resources) {
        boolean isTablet = resources.getBoolean(R.bool.isTablet);
        ColorDrawable colorDrawable = new ColorDrawable(resources.getColor(android.R.color.transparent));

        // Phones get the plain transparent background; tablets get it inset by margin_huge on the
        // left and right, so a 40px margin takes 80px off the dialog's width.
        if (!isTablet) {
            return colorDrawable;
        }

        int horizontalInset = resources.getDimensionPixelSize(R.dimen.margin_huge);
        return new InsetDrawable(colorDrawable, horizontalInset, 0, horizontalInset, 0);
    }


    private View createView(Context context) {
        // Inflated with no parent; the AlertDialog takes the view through setView afterwards.
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.dialog_image_source,
                        null);

        RecyclerView list = (RecyclerView) dialogView.findViewById(R.id.image_source_list);
        TextView titleView = (TextView) dialogView.findViewById(R.id.image_source_title);

        int titleVisibility;

        // A null title hides the title view entirely, so no empty row is left at the top.
        if (title == null) {
            titleVisibility = View.GONE;
        } else {
            titleView.setText(title);
            titleVisibility = View.VISIBLE;
        }

        titleView.setVisibility(titleVisibility);

        View cancel = dialogView.findViewById(R.id.image_source_cancel);
        // Cancel only dismisses and never calls the selection listener, though the dismiss
        // listener still fires.
        cancel.setOnClickListener(v -> dismiss());
        setupList(context, list);

        return dialogView;
    }

    private void setupList(Context context, RecyclerView list) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        Drawable divider = context.getResources().getDrawable(R.drawable.image_source_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);

        list.setLayoutManager(manager);
        list.addItemDecoration(dividerItemDecoration);
        // The adapter gets this dialog so it can pass it, with the tapped id, to the listener.
        DialogImageSourceAdapter adapter = new DialogImageSourceAdapter(this, items);
        list.setAdapter(adapter);
    }

    private void buildDialog(Context context) {
        View dialogView = createView(context);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setView(dialogView);

        if (dismissListener != null) {
            dialogBuilder.setOnDismissListener(dismissListener);
        }

        dialog = dialogBuilder.create();

        // Read after create(); a null window just keeps the default background.
        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(createBackground(context.getResources()));
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public interface OnSourceSelectedListener {
        void onSourceSelected(ImageSourceDialog dialog, int id);
    }

    public static class Builder {
        private final Context context;
        private final ArrayList<ImageSourceItem> items;
        private Integer title;
        private OnSourceSelectedListener listener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
            items = new ArrayList<>();
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder addItemAt(int id, Integer resImage, int resLabel, int index) {
            // 4603 and 4602 are reserved for the items added by addItem and addSpecialItem
            if (id == 4603 || id == 4602) {
                throw new IllegalStateException("ID passed as parameter is not unique!");
            }

            // Inserts into the list as built so far, so call order matters: after two addItem
            // calls, index 1 puts this row between them, and an index above the current size makes
            // ArrayList.add throw IndexOutOfBoundsException.
            items.add(index, new ImageSourceItem(id, resImage, resLabel));
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder addItem(Integer resImage, int resLabel) {
            // Every row added here gets the same id, so the listener cannot tell two such rows
            // apart by id.
            items.add(new ImageSourceItem(4603, resImage, resLabel));
            return this;
        }

        public Builder setListener(OnSourceSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageSourceDialog build() {
            // Each call inflates and creates a new dialog from the current settings.
            return new ImageSourceDialog(context, title, items, listener, dismissListener);
        }

        public Builder addSpecialItem(Integer resImage, int resLabel) {
            // Special rows also share one fixed id, the same for each one added.
            items.add(new ImageSourceItem(4602, resImage, resLabel));
            return this;
        }
    }
}
