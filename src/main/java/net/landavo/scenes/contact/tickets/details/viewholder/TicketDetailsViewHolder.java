package net.landavo.scenes.contact.tickets.details.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.scenes.contact.tickets.details.adapter.MessageAttachmentsAdapter;

/**
 * RecyclerView holder for one ticket message row. The constructor binds views with Butter Knife
 * and gives the row its own horizontal attachments list. Fluent setters fill in author, date,
 * content and attachment count, and each returns the holder so calls can be chained. An empty
 * author, or a null or zero count, hides the matching view instead of showing it blank.
 */
public class TicketDetailsViewHolder extends RecyclerView.ViewHolder {
    protected TextView messageAuthorView;

    protected TextView messageContentView;

    protected TextView messageDateView;

    protected View attachmentContainerView;

    protected RecyclerView attachmentsRecyclerView;

    protected ViewGroup attachmentsCountContainer;

    protected TextView attachmentsCountText;


    public TicketDetailsViewHolder(View view, int itemId) {
        super(view);
        ButterKnife.bind(this, view);
        setupAttachmentsList(itemId);
    }

    private void setupAttachmentsList(int messageId) {
        Context context = this.itemView.getContext();
        // With no context, the attachments list gets neither a layout manager nor an adapter.
        if (context == null) {
            return;
        }

        // The third argument reverses the layout, and it is true only when the id passed in is 0.
        LinearLayoutManager lay = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, messageId == 0);
        this.attachmentsRecyclerView.setLayoutManager(lay);

        MessageAttachmentsAdapter adapter = new MessageAttachmentsAdapter();
        this.attachmentsRecyclerView.setAdapter(adapter);
    }


    public ViewGroup getAttachmentsCountContainer() {
        return this.attachmentsCountContainer;
    }

    public TicketDetailsViewHolder setAttachmentsCount(Integer count) {
        if (count == null || count == 0) {
            this.attachmentsCountContainer.setVisibility(View.GONE);
        } else {
            this.attachmentsCountContainer.setVisibility(View.VISIBLE);
            // The count is passed twice, once to pick the plural form and once as the format
            // argument; for example, 3 picks the plural text and fills in 3.
            this.attachmentsCountText.setText(this.attachmentsCountText.getResources().getQuantityString(R.plurals.tickets_item_attachments_format, count, count));
        }

        return this;
    }


    public TicketDetailsViewHolder setAuthor(String author) {
        if (author == null || author.isEmpty()) {
            this.messageAuthorView.setVisibility(View.GONE);
        } else {
            this.messageAuthorView.setVisibility(View.VISIBLE);
            this.messageAuthorView.setText(author);
        }

        return this;
    }

    public TicketDetailsViewHolder setDate(String date) {
        this.messageDateView.setText(date);

        return this;
    }

    public TicketDetailsViewHolder setContent(String content) {
        // Replaces the two-character sequence backslash-n, not a real newline, with an HTML break
        // before parsing; a null content throws here.
        String finalText = content.replace("\\n", "<br>");

        this.messageContentView.setText(Html.fromHtml(finalText));

        return this;
    }
}
