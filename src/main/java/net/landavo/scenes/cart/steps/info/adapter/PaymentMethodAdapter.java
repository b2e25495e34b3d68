/*
 * Lists payment methods in a RecyclerView, at most three, followed by a show more row when more
 * than three were given. setPaymentMethods sets extraRows and the list together, and
 * getItemViewType gives each position type 0 or 2. That type is fixed into the holder when it is
 * created, and bindHolder switches on it. Each row kind sends its clicks to the
 * CartPaymentController: method rows to onPaymentMethodClicked, the title row to onDialogRequested
 * and show more to onChanged.
 */
package net.landavo.scenes.cart.steps.info.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.PaymentMethod;
import net.landavo.scenes.cart.steps.info.controller.CartPaymentController;
import net.landavo.scenes.cart.steps.info.viewholder.payment.CartMethodViewHolder;
import net.landavo.utils.ImageUtils;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideRequestBuilder;

public class PaymentMethodAdapter extends RecyclerView.Adapter {
  private final ArrayList<PaymentMethod> paymentMethods;
  private final CartPaymentController controller;
  /**
   * 1 when a show more row follows the first three methods, otherwise 0.
   */
  private int extraRows = 0;


  public PaymentMethodAdapter(CartPaymentController controller) {
    this.controller = controller;
    this.paymentMethods = new ArrayList<>();
  }

  private void bindTitleRow(CartMethodViewHolder holder) {
    holder.getPaymentIconView().setVisibility(View.GONE);
    holder.getProgressBar().setVisibility(View.GONE);
    // Tapping this row asks the controller's dialog listener to show its dialog.
    holder.setListener(v -> controller.onDialogRequested());

    TextView labelView = holder.getLabelView();
    ImageUtils.setTextColorRes(labelView, R.color.gray50_alpha30);
    labelView.setText(R.string.cart_billing_info_payment_dialog_title);

    ImageView arrow = holder.getAdditionalIconView();
    ImageUtils.setImage(arrow, R.drawable.ic_dropdown);
    // Turns the dropdown arrow upside down.
    arrow.setRotation(180F);
    arrow.setVisibility(View.VISIBLE);
  }

  private void bindMoreRow(CartMethodViewHolder holder) {
    holder.getPaymentIconView().setVisibility(View.GONE);
    holder.getProgressBar().setVisibility(View.GONE);
    // Only reports the tap; the list stays cut at three here.
    holder.setListener(v -> controller.onChanged());

    TextView addressLabel = holder.getLabelView();
    ImageUtils.setTextColorRes(addressLabel, R.color.gray50_alpha30);
    addressLabel.setText(R.string.cart_billing_info_item_show_more);
    addressLabel.setGravity(Gravity.CENTER);

    holder.getAdditionalIconView().setVisibility(View.GONE);
  }

  private void bindPaymentMethod(CartMethodViewHolder holder, int position) {
    PaymentMethod method = paymentMethods.get(position);
    ProgressBar progressBar = holder.getProgressBar();
    // The spinner stays visible until Glide reports the image ready or failed, at which point
    // ProgressHidingListener hides it.
    progressBar.setVisibility(View.VISIBLE);

    ImageView imageView = holder.getPaymentIconView();
    GlideHelper.withGlideRequests(imageView.getContext(), glideRequests -> {
      GlideRequestBuilder<Drawable> request = glideRequests.load(method.getImageUrl());
      request.dontAnimate();
      return request.listener(new ProgressHidingListener(this, progressBar)).into(imageView);
    });

    TextView textView = holder.getLabelView();
    textView.setText(method.getTitle());
    // The method is looked up by the position the holder reports at click time, not by the one
    // bound here.
    holder.setListener(clickedPosition -> {
      PaymentMethod clicked = paymentMethods.get(clickedPosition);
      controller.onPaymentMethodClicked(clicked, clickedPosition);
    });
  }

  @Override
  public int getItemCount() {
    // For example, five methods give 3 + 1 = 4 rows, and two methods give 2 rows.
    return paymentMethods.size() > 3 ? 3 + extraRows : paymentMethods.size() + extraRows;
  }

  public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
    extraRows = paymentMethods.size() > 3 ? 1 : 0;
    this.paymentMethods.clear();
    this.paymentMethods.addAll(paymentMethods);
    notifyDataSetChanged();
  }

  public void bindHolder(CartMethodViewHolder holder, int position) {
    // Switches on the type the holder received in onCreateViewHolder rather than working it out
    // again from the position.
    int viewType = holder.getViewType();
    switch (viewType) {
      case 1:
        bindTitleRow(holder);
        break;
      case 2:
        bindMoreRow(holder);
        break;
      default:
        bindPaymentMethod(holder, position);
    }
  }

  @Override
  public CartMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cart_order_payment_method_item, parent, false);

    return new CartMethodViewHolder(view, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((CartMethodViewHolder) holder, position);
  }

  // 2: "show more" row, 0: payment method row
  @Override
  public int getItemViewType(int position) {
    // With five methods the count is 4 and extraRows is 1, so position 3 is the show more row.
    // With three or fewer methods, no row gets type 2.
    return extraRows > 0 && position == getItemCount() - extraRows ? 2 : 0;
  }
}
