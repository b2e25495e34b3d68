/*
 * RecyclerView row that lets the user add a new attachment. ButterKnife binds the button,
 * thumbnail and progress bar into the protected fields. Taps reach newAttachmentAction, which
 * tells the listener, if one is set. setLoading switches the row between a busy state and an idle
 * state.
 */
package net.landavo.scenes.contact.tickets.create.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class NewAttachmentViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = NewAttachmentViewHolder.class.getSimpleName();
    private NewAttachmentListener listener;

    protected View newAttachmentButton;
    protected ImageView thumbnailView;
    protected ProgressBar progressBar;


    public NewAttachmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setListener(NewAttachmentListener listener) {
        this.listener = listener;
    }

    protected void newAttachmentAction() {
        Log.d(TAG, "New attachment clicked");
        if (listener != null) {
            listener.onNewAttachment();
        }
    }

    /**
     * Call this only after binding, because it reads all three view fields. When true, it blocks
     * new taps and swaps the thumbnail for the progress bar; when false, it does the reverse.
     */
    public void setLoading(boolean isLoading) {

        if (isLoading) {
            newAttachmentButton.setClickable(false);
            // GONE rather than INVISIBLE, so the progress bar takes the thumbnail's place in the
            // layout instead of sitting beside an empty gap.
            thumbnailView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            newAttachmentButton.setClickable(true);
            thumbnailView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    public interface NewAttachmentListener {
        void onNewAttachment();
    }
}
