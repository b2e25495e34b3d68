/*
 * Lists billing addresses in a RecyclerView. It shows at most three, then an "add address" row,
 * then a "show more" row when more than three were given. The row count and each row's kind come
 * only from the addresses list and extraRows, which setAddresses sets together before notifying
 * the view. Clicks go back through the CartBillingController: address rows to onAddressClicked,
 * the add row to notifyAddClick and the show more row to notifyChanged.
 */
package net.landavo.scenes.cart.steps.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.scenes.cart.steps.info.controller.CartBillingController;
import net.landavo.scenes.cart.steps.info.viewholder.billing.CartBillingInformationViewHolder;

public class BillingAddressAdapter extends RecyclerView.Adapter<CartBillingInformationViewHolder> {

  private final ArrayList<KidAddressModel> addresses;
  private final CartBillingController controller;
  /**
   * Number of rows after the addresses: 1 for the add row alone, 2 when a show more row follows.
   * It starts at 1 so the add row shows before any addresses arrive.
   */
  private int extraRows;
  /**
   * Label of the add row. It is null until set, and in that case binding fills in the default
   * footer string and keeps it here.
   */
  private String footerText;

  public BillingAddressAdapter(CartBillingController controller) {
    this.controller = controller;
    this.addresses = new ArrayList<>();
    this.extraRows = 1;
  }

  /**
   * Both resource helpers resolve through the view's own context and do nothing when it is null.
   */
  private void setIconResource(ImageView iconView, int resource) {
    Context context = iconView.getContext();
    if(context == null) return;
    iconView.setImageDrawable(context.getDrawable(resource));
  }

  private void setTextColorResource(TextView textView, int resource) {
    Context context = textView.getContext();
    if(context == null) return;
    textView.setTextColor(context.getResources().getColor(resource));
  }

  private void bindShowMoreRow(CartBillingInformationViewHolder holder) {
    TextView addressLabel = holder.getAddressLabelView();
    addressLabel.setText(R.string.cart_billing_info_item_show_more);
    addressLabel.setGravity(Gravity.CENTER);
    setTextColorResource(addressLabel, R.color.gray50_alpha30);
    holder.getIconItemView().setVisibility(View.GONE);
    holder.getLocationMarkView().setVisibility(View.GONE);
    // Tapping show more only reports to the controller; the adapter itself keeps the list cut at
    // three.
    holder.getAddressContainerView().setOnClickListener(v -> controller.notifyChanged());
  }

  private void bindAddressRow(CartBillingInformationViewHolder holder,
                              String addressText,
                              int addressColor,
                              int iconVisibility,
                              Integer iconDrawable,
                              View.OnClickListener clickListener) {
    TextView addressLabel = holder.getAddressLabelView();
    addressLabel.setText(addressText);
    setTextColorResource(addressLabel, addressColor);

    ImageView iconView = holder.getIconItemView();
    // Address rows pass INVISIBLE, so the icon still takes up its space in the layout without
    // being drawn.
    iconView.setVisibility(iconVisibility);
    holder.getLocationMarkView().setVisibility(View.VISIBLE);
    // A null drawable leaves whatever icon the recycled holder last showed.
    if(iconDrawable != null) {
      setIconResource(iconView, iconDrawable);
    }
    holder.getAddressContainerView().setOnClickListener(clickListener);
  }

  @Override
  public int getItemCount() {
    // Caps address rows at three. For example, 5 addresses with extraRows 2 give 3 + 2 = 5 rows,
    // and 2 addresses with extraRows 1 give 3.
    return addresses.size() > 3 ? 3 + extraRows : addresses.size() + extraRows;
  }

  public void setFooterText(String text) {
    footerText = text;
    // Refreshes just the add row, which sits at getItemCount() minus extraRows, for example
    // position 3 with five addresses.
    notifyItemChanged(getItemCount() - extraRows);
  }

  public void setAddresses(ArrayList<KidAddressModel> addresses) {
    // one row for "add address", plus one "show more" row when the list is cut
    extraRows = addresses.size() > 3 ? 2 : 1;
    this.addresses.clear();
    this.addresses.addAll(addresses);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(CartBillingInformationViewHolder holder, int position) {
    // The row kind is taken from the position, not from the holder, so a recycled holder can be
    // rebound as any kind of row.
    int viewType = getItemViewType(position);

    switch (viewType) {
      case 1:
        if(footerText == null) {
          footerText = holder.itemView.getResources().getString(R.string.cart_billing_info_address_billing_dialog_footer);
        }

        bindAddressRow(holder, footerText,
                       R.color.gray50_alpha30, View.VISIBLE,
                       R.drawable.ic_add_white_24px,
                       v -> controller.notifyAddClick());
        break;
      case 2:
        bindShowMoreRow(holder);
        break;
      default:
        // Only positions 0 to 2 reach here, because the add and show more rows take the positions
        // after the capped addresses, so the index stays inside the list.
        KidAddressModel address = addresses.get(position);
        String addressLabel = String.format("%s, %s %s", address.getStreet(), address.getCity(), address.getZip());
        bindAddressRow(holder, addressLabel,
                       R.color.gray900, View.INVISIBLE, null,
                       v -> controller.onAddressClicked(address, position));
        break;
    }
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public CartBillingInformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.cart_order_billing_list_item, parent, false);

    return new CartBillingInformationViewHolder(view);
  }

  // 1: "add address" row, 2: "show more" row, 0: address row
  @Override
  public int getItemViewType(int position) {
    // With five addresses (count 5, extraRows 2), position 3 is the add row and position 4 the
    // show more row. With two addresses (count 3, extraRows 1), position 2 is the add row.
    if(extraRows > 0 && position == getItemCount() - extraRows) return 1;
    if(extraRows > 1 && position == getItemCount() - 1) return 2;
    return 0;
  }
}
