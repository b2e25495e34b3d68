/*
 * Base holder for message rows: binds the avatar, sender name, date and text, and turns a tap
 * anywhere on the row into a call to an optional listener with the holder's position. Subclasses
 * add their own views.
 */
package net.landavo.view.main.customersupport.details.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public abstract class TicketMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.ticket_message_avatar)
    ImageView avatar;
    @BindView(R.id.ticket_message_user_name)
    TextView userName;
    @BindView(R.id.ticket_message_date)
    TextView date;
    @BindView(R.id.ticket_message_message_text)
    TextView message;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private TicketMessageViewHolder.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final TicketMessageViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    public TicketMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the tapped view together with this holder's position, so the listener learns
            // which row was tapped.
            listener.onItemClick(v, getPosition());
        }
    }
}
