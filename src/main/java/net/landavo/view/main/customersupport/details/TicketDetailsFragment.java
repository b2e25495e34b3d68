/*
 * Shows one support ticket: a header, a message list, and either a footer of reply, close and
 * refresh buttons or, once that footer is scrolled out of sight, the same three actions in a
 * floating menu. loadData sends the ticket and account requests together. ticketDetailsCallback
 * fills the header, builds a new message adapter and keeps order id, internal id and title for
 * replies. Both avatars are kept as bitmaps in fields, so whichever of the two responses arrives
 * first still reaches the adapter. Closing a ticket reuses ticketDetailsCallback and then starts a
 * refresh from onFinish.
 */
package net.landavo.view.main.customersupport.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonAccount;
import net.landavo.rest.json.JsonTicketDetails;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.components.fab.FabMenuItemBuilder;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.customersupport.details.messages.TicketMessagesAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TicketDetailsFragment extends BaseFragment {

    /**
     * Built in initArguments and read for the ticket id on every load and refresh, so it must be
     * set before loadData or refreshTicket run.
     */
    private TicketDetailsArguments arguments;

    static final Logger log = LoggerFactory.getLogger(TicketDetailsFragment.class);

    @BindView(R.id.ticket_details_main_linear_layout)
    LinearLayout ticketDetailsLayout;

    /**
     * Created in loadData. ticketDetailsCallback shows it in onStart and dismisses it in onFinish,
     * so no request may use that callback before loadData has run.
     */
    LoadingDialog loadingIndicator;

    @BindView(R.id.ticket_details_messages_recycler_view)
    RecyclerView ticketMessagesRecyclerView;

    @BindView(R.id.ticket_details_footer)
    LinearLayout footer;

    @BindView(R.id.ticket_details_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.ticket_details_header_fragment)
    FrameLayout mHeaderLayout;

    /**
     * Copied from the latest ticket response and passed to the reply screen. All three are null
     * until the first successful load, and internalId is also the id sent when closing.
     */
    String orderId;
    String internalId;
    String title;

    /**
     * Added in onActivityCreated and given the ticket on each successful load.
     */
    TicketDetailsHeaderFragment headerFragment;

    /**
     * Handed over in setupFabMenu and may stay null, so every use checks it first.
     */
    FloatingActionMenu fabMenu;

    /**
     * Replaced by a new adapter on each successful load. The image callbacks check it for null
     * because an avatar may arrive before the first ticket response.
     */
    TicketMessagesAdapter messagesAdapter;
    /**
     * Kept so that an account avatar arriving before the ticket response is applied when the
     * adapter is built.
     */
    Bitmap avatarBitmap;

    Bitmap departmentAvatarBitmap;

    private final int defaultWidth = 100;
    private final int defaultHeight = 100;

    /**
     * Avatar width in pixels, 15% of the screen width, computed once when the fragment is
     * constructed. For example, 1080 px gives (int) 162.0 = 162.
     */
    final int avatarSizePx = (int) (MainNavigator.getInstance().getScreenWidth() * 0.15);
    private final double scale = 1.0f;

    /**
     * Height for the department avatar target. With scale 1.0 it equals avatarSizePx, so 162 stays
     * 162 and the avatar loads square.
     */
    final double scaledAvatarSize = avatarSizePx * scale;

    /**
     * Status from the latest response. The scroll and layout listeners read it on each event,
     * because listeners added while the ticket was open stay attached after a later response marks
     * it closed.
     */
    boolean closed;

    /**
     * Set when a close request is sent, so the ticket is refreshed only after that request finishes.
     */
    boolean refreshAfterClose;

    /**
     * Returns true so the back press counts as handled once the navigator has moved back.
     */
    @Override
    public boolean onBackPressed() {
        MainNavigator.getInstance().navigateBack();
        return true;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the side margins when the orientation changes without the fragment being
        // recreated.
        updateFooterMargins(newConfig.orientation);
    }

    private void updateFooterMargins(final int orientation) {
        // Does nothing until the view, header and adapter exist, so a rotation before the first
        // load is skipped. The first successful load calls this method again.
        if (getView() == null || headerFragment == null || messagesAdapter == null || footer == null) {
            return;
        }
        final LinearLayout.LayoutParams paramsLayout = (LinearLayout.LayoutParams) footer.getLayoutParams();
        // In landscape, the header, the messages and the footer all get the same margin on both
        // sides. Portrait resets all three to zero. The footer keeps its top and bottom margins
        // either way.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final int margin = getFooterMarginPx();
            headerFragment.setHorizontalPadding(margin);
            messagesAdapter.setHorizontalMargin(margin);
            paramsLayout.setMargins(margin, paramsLayout.topMargin, margin, paramsLayout.bottomMargin);
        } else {
            headerFragment.setHorizontalPadding(0);
            messagesAdapter.setHorizontalMargin(0);
            paramsLayout.setMargins(0, paramsLayout.topMargin, 0, paramsLayout.bottomMargin);
        }
        footer.setLayoutParams(paramsLayout);
    }

    /**
     * Returns 10% of the current display width; for example, 1920 px gives a 192 px margin per
     * side. The cast requires the fragment to be attached to an Activity.
     */
    private int getFooterMarginPx() {
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return (int) (dm.widthPixels * 0.1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ticket_details, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The header is a separate fragment placed into the header FrameLayout, and its commit runs
     * asynchronously. Each footer button is also its own fragment: its caption and listener are
     * stored now and drawn once its view is created.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerFragment = new TicketDetailsHeaderFragment();
        getFragmentManager().beginTransaction().add(R.id.ticket_details_header_fragment, headerFragment).commit();
        setupFooter();

    }

    /**
     * Starts the menu hidden with no animation; updateFabVisibility shows it once the footer
     * scrolls out of view. Its three items call the same actions as the footer buttons.
     */
    @Override
    protected void setupFabMenu(final FloatingActionMenu floatingActionMenu) {
        fabMenu = floatingActionMenu;
        fabMenu.setVisibility(View.VISIBLE);
        fabMenu.hideMenu(false);
        fabMenu.setClosedOnTouchOutside(true);
        floatingActionMenu.addMenuButton(
                new FabMenuItemBuilder(getActivity(), floatingActionMenu)
                        .setLabel(getString(R.string.reply))
                        .setIcon(R.drawable.ic_reply_white_18dp)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                openReply();
                            }
                        }).build());
        floatingActionMenu.addMenuButton(
                new FabMenuItemBuilder(getActivity(), floatingActionMenu)
                        .setLabel(getString(R.string.refresh))
                        .setIcon(R.drawable.ic_refresh_white_24dp)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                refreshTicket();
                            }
                        }).build());
        floatingActionMenu.addMenuButton(
                new FabMenuItemBuilder(getActivity(), floatingActionMenu)
                        .setLabel(getString(R.string.close_ticket))
                        .setIcon(R.drawable.ic_close)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                showCloseTicketDialog();
                            }
                        }).build());
    }

    /**
     * Buttons are added in the order reply, close, refresh, each through its own transaction.
     * setIconAndCaption and setClickListener can follow at once because each button keeps these
     * values until its view exists.
     */
    private void setupFooter() {
        final TicketDetailsFooterButtonFragment replyButton = addFooterButton(R.id.ticket_details_footer_reply_button);
        final TicketDetailsFooterButtonFragment closeTicketButton = addFooterButton(R.id.ticket_details_footer_close_button);
        final TicketDetailsFooterButtonFragment refreshButton = addFooterButton(R.id.ticket_details_footer_refresh_button);


        replyButton.setIconAndCaption(R.drawable.ic_reply_black_24dp, getString(R.string.reply));
        replyButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openReply();
            }
        });
        closeTicketButton.setIconAndCaption(R.drawable.ic_clear_black_18dp, getString(R.string.close_ticket));
        closeTicketButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showCloseTicketDialog();
            }
        });
        refreshButton.setIconAndCaption(R.drawable.ic_action_refresh, getString(R.string.refresh));
        refreshButton.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                refreshTicket();
            }
        });

    }

    /**
     * Uses the ids and title from the last loaded ticket; before a successful load, all three are
     * null.
     */
    private void openReply() {
        MainNavigator.getInstance().openTicketReply(internalId, orderId, title, false);
    }

    /**
     * The commit is asynchronous, so the returned fragment has no view yet when the caller
     * configures it.
     */
    private TicketDetailsFooterButtonFragment addFooterButton(final int viewId) {
        final TicketDetailsFooterButtonFragment button = new TicketDetailsFooterButtonFragment();
        getFragmentManager().beginTransaction().add(viewId, button).commit();
        return button;
    }

    /**
     * Wraps the bundle from getArguments() rather than the parameter passed in.
     */
    @Override
    protected void initArguments(final Bundle arguments) {
        this.arguments = new TicketDetailsArguments(getArguments());
    }

    /**
     * Sends the ticket and account requests back to back. Their responses may arrive in either
     * order, which the avatar fields and the adapter null checks handle.
     */
    @Override
    protected void loadData() {
        loadingIndicator = new LoadingDialog(getActivity());
        RestClient.getInstance().getTicketDetails(arguments.getTicketId(), ticketDetailsCallback);
        RestClient.getInstance().getAccount(accountCallback);
    }

    /**
     * Saves the fragment's state into a new bundle and stores it in ViewStateStore under
     * this.toString() after the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bundle stateBundle = new Bundle();
        onSaveInstanceState(stateBundle);
        ViewStateStore.getInstance().saveState(this.toString(), stateBundle);
    }

    @Override
    public String getScreenName() {
        return "Ticket details";
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.ticket_details);
    }

    /**
     * Returns a new empty list on every call.
     */
    @Override
    public List<Integer> getMenuIds() {
        return new ArrayList<>();
    }


    /**
     * On success, loads the account avatar as a square bitmap at 15% of the screen width and keeps
     * it in avatarBitmap. It goes to the adapter at once if the adapter exists. A null avatar
     * loads nothing.
     */
    private ResponseCallback<JsonAccount> accountCallback = new JsonCallback<JsonAccount>() {
        @Override
        protected void onSuccess(Request request, final JsonAccount item) {
            if (item.getAvatar() != null) {
                final int avatarSize = (int) (MainNavigator.getInstance().getScreenWidth() * 0.15);

                Glide.with(getActivity()).asBitmap().load(item.getAvatar())
                        .into(new SimpleTarget<Bitmap>(avatarSize, (int) (avatarSize * scale)) {
                    @Override
                    public void onResourceReady(final Bitmap resource,
                                  final Transition<? super Bitmap> animation) {
                        avatarBitmap = resource;
                        if (messagesAdapter != null) {
                            messagesAdapter.setCustomerAvatar(avatarBitmap);
                        }
                    }
                });
            }
        }
    };

    /**
     * Reuses ticketDetailsCallback, so a refresh shows the loading dialog and rebuilds the header
     * and the message list as the first load does.
     */
    private void refreshTicket() {
        RestClient.getInstance().getTicketDetails(arguments.getTicketId(), ticketDetailsCallback);
    }

    private ResponseCallback<JsonTicketDetails> ticketDetailsCallback = new ResponseCallback<JsonTicketDetails>() {

        // Switches the floating menu button depending on whether the footer is inside the given bounds
        private void updateFabVisibility(final Rect scrollBounds) {
            // getLocalVisibleRect overwrites the rect with the footer's visible part and returns
            // true if any of the footer is on screen. In that case the menu is hidden; otherwise
            // it is shown. Each change is made only when the menu is not already in that state.
            if (footer.getLocalVisibleRect(scrollBounds)) {
                if (fabMenu != null && !fabMenu.isMenuHidden()) {
                    fabMenu.hideMenu(true);
                }
            } else {
                if (fabMenu != null && fabMenu.isMenuHidden()) {
                    fabMenu.showMenu(true);
                }
            }
        }

        @Override
        protected void onSuccess(final Request request, final JsonTicketDetails jsonTicketDetails) {
            // An error payload is passed to the navigator, and the screen is left as it was.
            if (jsonTicketDetails.isError()) {
                MainNavigator.getInstance().showErrorMessage(jsonTicketDetails.getErrorMessage(), jsonTicketDetails.getErrorCode());
            } else {
                if (ticketDetailsLayout != null) {
                    ticketDetailsLayout.setVisibility(View.VISIBLE);
                }

                // The status id is matched against "closed" ignoring case, so "Closed" counts too.
                // Any other id is treated as open.
                closed = jsonTicketDetails.getTicket().getTicketStatus().getId().equalsIgnoreCase("closed");
                if (!closed) {
                    footer.setVisibility(View.VISIBLE);
                    // setOnScrollChangeListener replaces any earlier listener. The scroll view's
                    // hit rect serves only as a scratch rect for the visibility check.
                    mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                            if (!closed) {
                                Rect scrollBounds = new Rect();
                                mNestedScrollView.getHitRect(scrollBounds);
                                updateFabVisibility(scrollBounds);
                            }
                        }
                    });
                    // Re-checks after layout, because a change in content size can move the footer
                    // into or out of view without any scroll event.
                    mNestedScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (!closed) {
                                Rect scrollBounds = new Rect();
                                scrollBounds.set(left, top, right, bottom);
                                updateFabVisibility(scrollBounds);
                            }
                        }
                    });
                } else {
                    // A closed ticket offers no actions: the footer leaves the layout and the menu
                    // is hidden without animation.
                    footer.setVisibility(View.GONE);
                    if (fabMenu != null) {
                        fabMenu.hideMenu(false);
                    }
                }

                headerFragment.setTicket(jsonTicketDetails.getTicket());
                mHeaderLayout.setVisibility(View.VISIBLE);
                // A fresh adapter is built each time, so avatars that have already loaded are set
                // on it again below.
                messagesAdapter = new TicketMessagesAdapter(getActivity(),
                        jsonTicketDetails.getTicket(), jsonTicketDetails.getMessages());

                ticketMessagesRecyclerView.setAdapter(messagesAdapter);

                if (avatarBitmap != null) {
                    messagesAdapter.setCustomerAvatar(avatarBitmap);
                }
                if (departmentAvatarBitmap != null) {
                    messagesAdapter.setDepartmentAvatar(departmentAvatarBitmap);
                }
                ticketMessagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                orderId = jsonTicketDetails.getTicket().getOrderId();
                internalId = jsonTicketDetails.getTicket().getInternalId();
                title = jsonTicketDetails.getTicket().getTitle();

                // With nested scrolling off, the list moves with the surrounding NestedScrollView,
                // where the scroll listener above is attached.
                ticketMessagesRecyclerView.setNestedScrollingEnabled(false);

                // The department avatar is fetched on every successful load at avatarSizePx by
                // scaledAvatarSize. It is kept in a field for adapters built later.
                Glide.with(getActivity()).asBitmap().load(
                        ImageUrlUtils.getImageUrl(jsonTicketDetails.getTicket().getDepartmentAvatar())
                ).into(new SimpleTarget<Bitmap>(avatarSizePx, (int) scaledAvatarSize) {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> animation) {
                        departmentAvatarBitmap = resource;
                        if (messagesAdapter != null) {
                            messagesAdapter.setDepartmentAvatar(departmentAvatarBitmap);
                        }
                    }
                });
                // Called only after the adapter exists, because updateFooterMargins returns early
                // while messagesAdapter is null.
                updateFooterMargins(getScreenOrientation());
            }
        }

        @Override
        protected void onFailure(final Request request, final VolleyError error) {
            // Failures of load, refresh and close requests all end up here.
            MainNavigator.getInstance().handleRequestError(error);
        }

        @Override
        protected void onStart(final Request request) {
            // Needs loadingIndicator from loadData. Close requests show the dialog too.
            loadingIndicator.show();
        }

        @Override
        protected void onFinish(final Request request) {
            // The flag is cleared before refreshing, so the refresh's own onFinish does not start
            // another one. Example: close sent, flag true; close finishes, flag false, refresh
            // sent; refresh finishes with the flag false and stops.
            loadingIndicator.dismiss();
            if (refreshAfterClose) {
                refreshAfterClose = false;
                refreshTicket();
            }
        }
    };

    /**
     * Asks for confirmation first; only the positive button sends the close request.
     */
    private void showCloseTicketDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

        String title = getString(R.string.close_ticket);
        builder.setTitle(title);
        // Turns each "<br>" in the text into a newline, because the dialog message shows plain
        // text.
        String message = getString(R.string.you_are_about_to_close_ticket).replace("<br>", "\n");
        builder.setMessage(message);
        String positiveText = getString(R.string.yes);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close reports through the ticket callback, so its response redraws the screen
                // like a load would. A refresh request follows once a request finishes.
                refreshAfterClose = true;
                LandavoApplication.getInstance().getRestClient().closeTicket(internalId, ticketDetailsCallback);
            }
        });
        String negativeText = getString(R.string.no);
        // A null listener still dismisses the dialog when the negative button is pressed.
        builder.setNegativeButton(negativeText, null);
        builder.show();
    }
}
