/*
 * Shows a list of gift card amounts in a RecyclerView and lets the user pick one. setValues
 * replaces the backing list and redraws; onBindViewHolder formats each amount, attaches a click
 * handler and shows the check mark only on the row whose amount equals the selected one. A click
 * goes through selectValue, which tells the listener, stores the new selection and redraws every
 * row so the old check mark disappears. setSelectedValue sets the starting selection without
 * notifying anyone or redrawing.
 */
package net.landavo.scenes.profile.giftcards.buy.value.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.GiftcardValue;
import net.landavo.scenes.profile.giftcards.buy.value.viewholders.GiftCardValueViewHolder;

public class GiftCardValueAdapter extends RecyclerView.Adapter<GiftCardValueViewHolder> {
    private final ArrayList<GiftcardValue> values = new ArrayList<>();
    private GiftcardValue selectedValue;
    private OnValueSelectedListener listener;

    /**
     * Showing fades the view in over 250 ms from fully transparent; hiding is immediate, with no
     * animation.
     */
    private void animateVisibility(View startView, boolean visible) {
        if (visible) {
            startView.setAlpha(0.0f);
            startView.setVisibility(View.VISIBLE);
            startView.animate().setDuration(250L).alpha(1.0f).start();
        } else {
            startView.setVisibility(View.GONE);
        }
    }

    private void selectValue(GiftcardValue value) {
        // Selection is compared by amount, not by object, so tapping the already selected amount
        // does nothing; the listener hears the new value before the field changes.
        if (selectedValue == null || !selectedValue.getAmount().equals(value.getAmount())) {
            notifyListener(value);
            selectedValue = value;
            notifyDataSetChanged();
        }
    }

    private void notifyListener(GiftcardValue selected) {
        if (listener == null) return;
        listener.onValueSelected(selected);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Returns the adapter for chaining and does not redraw, so call it before the rows are bound.
     */
    public GiftCardValueAdapter setSelectedValue(GiftcardValue selectedValue) {
        this.selectedValue = selectedValue;
        return this;
    }

    public void setValues(ArrayList<GiftcardValue> incomingValues) {
        this.values.clear();
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // don't reach the adapter.
        this.values.addAll(incomingValues);
        notifyDataSetChanged();
    }

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GiftCardValueViewHolder holder, int position) {
        GiftcardValue value = values.get(position);
        String currency = value.getCurrency();
        // the currency string serves as the format pattern for the amount
        currency = currency == null ? value.getAmount() : String.format(currency, value.getAmount());
        holder.getCardValueView().setText(currency);
        holder.getValueItemView().setOnClickListener(v -> selectValue(value));
        // Uses the same amount match as selectValue, so a value set through setSelectedValue that
        // is a different object with an equal amount still checks its row.
        boolean isSelected = selectedValue != null && selectedValue.getAmount().equals(value.getAmount());
        animateVisibility(holder.getCheckMarkView(), isSelected);
    }

    @Override
    public GiftCardValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftCardValueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_card_value_item, parent, false));
    }

    public interface OnValueSelectedListener {
        void onValueSelected(GiftcardValue value);
    }
}
