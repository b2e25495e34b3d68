/*
 * One page of the orders screen. onCreate builds a presenter with an OrderService and the list
 * type from the arguments. onCreateView binds the views, wires the adapter and the paging scroll
 * listener, then starts the first load. The presenter reports back through the OrderListView
 * methods: replaceOrders shows the first page and appendOrders adds later ones. The item lists of
 * single orders come through setOrderItems. When the adapter asks for the items of an order, the
 * request goes to presenter.loadOrderItems.
 */
package net.landavo.scenes.profile.orders.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.api.service.OrderService;
import net.landavo.commonnetwork.models.OrderItem;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.search.SearchActivity;
import net.landavo.session.AppState;
import net.landavo.utils.offline.RetryRequest;

/**
 * One list of the user's orders, of the type given in its arguments (0: past orders, otherwise
 * ongoing ones), loaded page by page while scrolling.
 */
public class OrderListFragment extends Fragment implements OrderListView {

  /**
   * The bundle key shared by newInstance, which writes it, and onCreate, which reads it.
   */
  private static final String ORDER_LIST_TYPE_ARGUMENT = "orderListTypeArgument";

  /**
   * Created in onCreate, so it exists before onCreateView uses it.
   */
  OrderListPresenter presenter;

  /**
   * These three views are filled in by OrderListFragment_ViewBinding during ButterKnife.bind and
   * are null before onCreateView.
   */
  protected RecyclerView ordersView;
  protected ProgressBar progressBar;
  protected View emptyView;

  private OrdersAdapter adapter;
  /**
   * Holds the paging state that replaceOrders resets and that the load-more methods switch.
   */
  private OrderListScrollListener scrollListener;

  public static OrderListFragment newInstance(int orderListType) {
    Bundle arguments = new Bundle();
    arguments.putInt(ORDER_LIST_TYPE_ARGUMENT, orderListType);
    OrderListFragment fragment = new OrderListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ResourceStrings resources = new ResourceStrings(getContext());
    // The service uses the api_host string resource with a "v2" suffix, together with the app
    // session state.
    presenter = new OrderListPresenterImpl(new OrderService(resources.getSuffixedPath(R.string.api_host, "v2"), new AppState(getContext())));
    // Missing arguments fall back to type 0, past orders.
    presenter.setOrderListType(getArguments() == null ? 0 : getArguments().getInt(ORDER_LIST_TYPE_ARGUMENT));
    presenter.setView(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_order_list, container, false);
    // Must run before ordersView is used below, because it assigns the bound views.
    ButterKnife.bind(this, view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    // When a row asks for its items, the request goes to the presenter by order id.
    adapter = new OrdersAdapter(orderId -> presenter.loadOrderItems(orderId));
    ordersView.setLayoutManager(layoutManager);
    ordersView.setAdapter(adapter);
    scrollListener = new OrderListScrollListener(this, layoutManager);
    ordersView.addOnScrollListener(scrollListener);
    // Runs last, because the presenter's responses use the adapter and the scroll listener, which
    // must already exist.
    presenter.loadInitialData();
    return view;
  }

  /**
   * The empty state invites to find something to buy.
   */
  void onSearchInputClick() {
    startActivity(new Intent(getContext(), SearchActivity.class));
  }

  @Override
  public void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
    // The empty state is hidden while loading, so it does not linger under the spinner.
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void replaceOrders(List<OrderListItem> orders) {
    hideProgress();
    // A fresh first page restarts paging: the listener is reset, and its current page is then set
    // to 1.
    scrollListener.reset();
    // The first page is shown, so scrolling asks for the second one next.
    scrollListener.setCurrentPage(1);
    adapter.replaceOrders(orders);
  }

  @Override
  public void appendOrders(List<OrderListItem> orders) {
    adapter.appendOrders(orders);
  }

  @Override
  public void showEmptyState() {
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError(RetryRequest retryRequest) {
    // The snackbar stays until it is dismissed or its action is used; the action starts the failed
    // request again.
    Snackbar snackbar = Snackbar.make(ordersView, R.string.orders_load_error, Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction(R.string.retry_request_action, v -> retryRequest.start());
    snackbar.show();
  }

  @Override
  public void enableLoadMore() {
    // Sets the scroll listener's loading flag to true; the presenter calls this before it requests
    // a further page.
    scrollListener.setLoading(true);
  }

  @Override
  public void disableLoadMore() {
    scrollListener.setLoading(false);
  }

  @Override
  public void setOrderItems(int orderId, ArrayList<OrderItem> items) {
    // Order ids that are no longer in the adapter are ignored there.
    adapter.setOrderItems(orderId, items);
  }

  @Override
  public void collapseOrder(int orderId) {
    adapter.collapseOrder(orderId);
  }
}
