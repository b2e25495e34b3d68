/*
 * Shows a contact screen with three swipeable tabs, chat, tickets and notifications, inside the
 * shared bottom-bar activity. onCreate reads an optional start page from the intent, sets the
 * toolbar, then builds the pager adapter and wires the tab strip and background indicator to it
 * before jumping to that page. Between onStart and onStop it keeps two subscriptions in one
 * CompositeDisposable: keyboard changes and navigation events both feed updateBottomBarVisibility.
 * Selecting a notification opens the details screen.
 */
package net.landavo.scenes.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.landavo.R;
import net.landavo.scenes.contact.adapter.TabEntry;
import net.landavo.scenes.contact.adapter.TabPagerAdapter;
import net.landavo.scenes.contact.livechat.LiveChatFragment;
import net.landavo.scenes.contact.notifications.NotificationCenterFragment;
import net.landavo.scenes.contact.notifications.details.NotificationDetailsActivity;
import net.landavo.scenes.contact.tickets.TicketsFragment;
import net.landavo.utils.ScreenUtils;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.BaseView;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.events.EventBus;
import net.landavo.utils.events.model.NavigationEvent;
import net.landavo.utils.customviews.BackgroundTabLayoutIndicator;

public class ContactsActivity
        extends BaseBottomActivity
        implements TabPagerAdapter.OnItemInstantiatedListener {

    protected Toolbar toolbar;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected BackgroundTabLayoutIndicator backgroundTabIndicator;

    /**
     * Raw value of the start_page extra; -1 means none was given, and applyStartPage maps it to a
     * tab index.
     */
    private int startPage = -1;

    /**
     * Created once in onCreate and only cleared in onStop, so the same container takes new
     * subscriptions on each later onStart.
     */
    private CompositeDisposable disposables;

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public BaseView createPresenter() {
        return null;
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.FORCE_HOME;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    /**
     * True while the bottom navigation bar is shown; the navigation-event handler uses it as a
     * gate.
     */
    public boolean applyBottomPadding(){
        return bottomNavigationBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // disable any animations
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setupTabs, since applyStartPage at the end of setupTabs reads startPage.
        readStartPageExtra();

        setupToolbar();
        setupTabs();

        // Ready before onStart adds to it, as onCreate always runs first.
        disposables = new CompositeDisposable();
    }

    @Override
    public void onItemInstantiated(Object item) {
        // Called each time the adapter instantiates a page; only the notification fragment gets a
        // selection listener, so picking a notification opens the details screen.
        if (item instanceof NotificationCenterFragment) {
            ((NotificationCenterFragment) item).setSelectionListener(this::onNavigationRequested);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Subscribed here and released in onStop, so events reach the activity only while it is
        // started.
        subscribeToKeyboardEvents();
        subscribeToBusEvents();
    }

    @Override
    protected void onStop() {
        disposeSubscriptions();

        super.onStop();
    }

    private void applyStartPage(){
        int page = -1;
        // No extra was given, so the pager keeps its default first page.
        if(startPage == -1) return;
        // Trace: start_page 73 selects page 0 (chat) and 32 selects page 1 (tickets); any other
        // value passes -1, which ViewPager clamps to the first page.
        if(startPage == 73) page = 0;
        else if(startPage == 32) page = 1;
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(page,false);
    }

    private void disposeSubscriptions() {
        // clear disposes each subscription but, unlike dispose, leaves the container usable for
        // the next onStart.
        disposables.clear();
    }

    private void setupToolbar() {
        toolbar.setTitle("Notification Center");
        setSupportActionBar(toolbar);
    }

    private void setupTabs() {
        // The fallback applies only to a null context; this is passed, so the resource strings are
        // always used.
        final String chatTabTitle = getStringOrDefault(this, R.string.contact_center_tab_title_chat, "Chat");
        final String notificationsTabTitle = getStringOrDefault(this, R.string.contact_center_tab_title_notifications, "Notifications");
        final String tickets = getStringOrDefault(this, R.string.contact_center_tab_title_tickets, "Tickets");

        // Tab order fixes the page indices, 0 chat, 1 tickets, 2 notifications, which
        // applyStartPage relies on.
        TabPagerAdapter adapter = new TabPagerAdapter(getFragmentManager());
        adapter.addTab(new TabEntry(chatTabTitle, new LiveChatFragment()))
                .addTab(new TabEntry(tickets, new TicketsFragment()))
                .addTab(new TabEntry(notificationsTabTitle, new NotificationCenterFragment()))
                .setItemInstantiatedListener(this);

        // The adapter is set first because setupWithViewPager builds the tabs from the pager's
        // current adapter and its page titles.
        viewPager.setAdapter(adapter);
        // Any scroll-state change hides the soft keyboard, so it does not stay open while swiping
        // between tabs.
        viewPager.addOnPageChangeListener(new ContactsPageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);
        backgroundTabIndicator.setupWithViewPager(viewPager);
        backgroundTabIndicator.setTabLayout(tabLayout);

        // Runs last, once the adapter is attached, so the target page exists.
        applyStartPage();
    }

    private String getStringOrDefault(Context context, int strResId, String defValue) {
        if (context == null) {
            return defValue;
        }
        return context.getResources().getString(strResId);
    }

    private void readStartPageExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        // A missing key also yields -1.
        startPage = extras.getInt("start_page", -1);
    }

    private void subscribeToBusEvents() {
        Disposable subscription = EventBus.getInstance()
                .toObservable(NavigationEvent.class)
                .subscribe(it -> {
                    // Skips the refresh while the bottom bar is hidden.
                    if(!applyBottomPadding()) return;
                    // Updates the bar 150 ms later through a Handler on the emitting thread, so
                    // that thread must have a Looper.
                    new Handler().postDelayed(() ->
                            updateBottomBarVisibility(-1),150);
                });

        disposables.add(subscription);
    }

    private void subscribeToKeyboardEvents() {
        Disposable subscription = ScreenUtils.keyboardStateStream(this)
                .subscribe(it -> {
                    // Trace: CLOSED passes 1, any other state passes -1 to
                    // updateBottomBarVisibility.
                    int states = -1;

                    if(it == ScreenUtils.KeyboardState.CLOSED){
                        Log.d("ContactsActivity","Keyboard closed");
                        states = 1;
                    }else{
                        Log.d("ContactsActivity","Keyboard open");
                    }

                    updateBottomBarVisibility(states);
                });

        disposables.add(subscription);
    }

    private void onNavigationRequested(Object item) {
        Log.d("ContactsActivity","Navigation test");
        // The selected item is not used; every selection opens the same details screen with a bare
        // intent.
        openNotificationDetails();
    }

    private void openNotificationDetails(){
        Intent intent = new Intent(this, NotificationDetailsActivity.class);
        startWithDefaults(intent);
    }

    /**
     * Package-private so ContactsPageChangeListener can call it.
     */
    final void hideSoftInput() {
        // Deferred by 225 ms; using the decor view's window token hides the keyboard whichever
        // view in the window has focus.
        new Handler().postDelayed(() -> {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getSystemService may return null, and the call is then skipped.
            if (manager != null) {
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }, 225);
    }

}
