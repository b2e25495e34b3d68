/*
 * Holds the views of one ticket row in a RecyclerView list: nine child views and three colours are
 * filled in by ButterKnife.bind, and a tap anywhere on the row is passed on to an
 * ItemClickListener together with the row's adapter position.
 */
package net.landavo.view.main.customersupport.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public class TicketListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.ticket_list_item_component_title)
    TextView title;
    @BindView(R.id.ticket_list_item_component_id_header)
    TextView idHeader;
    @BindView(R.id.ticket_list_item_component_id_value)
    TextView idValue;
    @BindView(R.id.ticket_list_item_component_order_id_header)
    TextView orderIdHeader;
    @BindView(R.id.ticket_list_item_component_order_id_value)
    TextView orderIdValue;
    @BindView(R.id.ticket_list_item_component_status_value)
    TextView statusValue;
    @BindView(R.id.ticket_list_item_component_replies_value)
    TextView repliesValue;
    @BindView(R.id.ticket_list_item_component_date)
    TextView creationDate;
    @BindView(R.id.ticket_list_item_component_attachment_icon)
    ImageView attachmentIcon;

    @BindColor(R.color.landavo_red)
    int colorLandavoRed;
    @BindColor(R.color.landavo_yellow)
    int colorLandavoYellow;
    @BindColor(R.color.landavo_green)
    int colorLandavoGreen;

    /**
     * Receives every tap on this row; it is set from outside through setClickListener.
     */
    private ItemClickListener clickListener;
    public TicketListItemViewHolder(View view) {
        super(view);

        // The whole row is the click target, not one child view, so a tap on any part of the
        // ticket reaches onClick.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, view);
    }

    public void setClickListener(ItemClickListener callback) {
        clickListener = callback;
    }

    @Override
    public void onClick(View v) {
        // clickListener must be set before the row can be tapped, because it is called here
        // without a null check.
        clickListener.onItemClick(v, getPosition());
    }

    /**
     * Lets the list owner react to a row tap without holding on to the holder itself.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }
}
