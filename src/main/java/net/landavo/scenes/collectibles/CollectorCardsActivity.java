/*
 * Shows collector card sections as a vertical list, where each row holds a horizontal list of
 * cards, and opens a details screen when a card is tapped. onCreate sets up the toolbar and the
 * section list, then passes the intent extras and this activity to the presenter. The presenter
 * calls back initView, which asks for the title and the groups; the groups arrive through
 * showGroups. A local receiver for the login action is registered after presenter setup and
 * removed in onDestroy.
 */
package net.landavo.scenes.collectibles;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidUserModel;
import net.landavo.scenes.collectibles.adapters.CollectorCardAdapter;
import net.landavo.scenes.collectibles.adapters.CollectorSectionAdapter;
import net.landavo.scenes.collectibles.details.CollectorCardDetailsActivity;
import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.collectibles.models.CollectorSection;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.basebottom.BottomTab;

public class CollectorCardsActivity
        extends BaseBottomActivity<CollectorCardsPresenterContract>
        implements CollectorCardsView, CollectorSectionAdapter.SectionImageBinder, CollectorCardAdapter.OnCardClickListener, LoginReceiver.Listener {

    private LoginReceiver loginReceiver;
    private CollectorSectionAdapter cardsAdapter;

    protected Toolbar toolbar;
    protected RecyclerView cardsRecyclerView;

    /**
     * Builds the launch intent with the title under the presenter's KEY_TITLE, which restoreState
     * reads back from the extras.
     */
    public static class CollectorCardsIntentBuilder {

        private final String title;

        public CollectorCardsIntentBuilder(String title) {
            this.title = title;
        }

        public Intent buildIntent(Context context) {
            Intent intent = new Intent(context, CollectorCardsActivity.class);
            Bundle args = new Bundle();
            args.putString(CollectorCardsPresenter.KEY_TITLE, title);
            intent.putExtras(args);
            return intent;
        }

    }

    @Override
    public CollectorCardsPresenterContract createPresenter() {
        return new CollectorCardsPresenter();
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        // No analytics screen name is given for this screen.
        return null;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_collector_cards;
    }

    @Override
    public void initView() {
        // Runs as a callback from presenter.showData, so the presenter already holds this view by
        // then.
        presenter.showTitle();
        presenter.loadGroups();
    }

    @Override
    public void onCardClick(CollectorCard card) {
        presenter.onCardSelected(card);
    }

    @Override
    protected void afterPresenterInit(Bundle b) {
        super.afterPresenterInit(b);
        loginReceiver = new LoginReceiver(this);
        // Only local broadcasts with this action reach onLoginSuccess, onLoginError and onLogout;
        // the same instance is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver,
                new IntentFilter("net.landavo.LOGIN_ACTION"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // cardsAdapter must exist before showData runs, because showData leads through initView
        // and loadGroups to showGroups, which fills the adapter at once.
        setupCardsList();
        // The extras may be null, in which case the presenter leaves the title unset.
        presenter.restoreState(getIntent().getExtras());
        presenter.showData(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    public void openCardDetails(CollectorCard card) {
        startWithDefaults(new CollectorCardDetailsActivity.CollectorCardIntentBuilder(card).createIntent(this));
    }

    @Override
    public void onLoginSuccess(KidUserModel userModel) {
    }

    @Override
    public void onLoginError(String message) {
        showToast(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_with_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home; it goes back and still falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLogout() {
        // After logout the app moves to the INVENTOR tab, and finish removes this screen from the
        // back stack.
        navigateTo(BottomTab.INVENTOR);
        finish();
    }

    @Override
    public void showGroups(ArrayList<CollectorSection> groups) {
        cardsAdapter.replaceSections(groups);
    }

    @Override
    public void bindImage(int position, RecyclerView rvCards, CollectorSection section) {
        // Each bind creates a fresh card adapter and layout manager for the row, so no cards carry
        // over from a recycled row; a section with null cards leaves the row empty.
        final CollectorCardAdapter cardAdapter = new CollectorCardAdapter();
        cardAdapter.setListener(this);
        rvCards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCards.setAdapter(cardAdapter);
        if(section.getCards() != null) {
            cardAdapter.replaceCards(section.getCards());
        }
    }

    private void setupCardsList() {
        cardsAdapter = new CollectorSectionAdapter(this);
        // Sections scroll vertically, the default LinearLayoutManager orientation.
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardsRecyclerView.setAdapter(cardsAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows a chevron as the up button, and its taps arrive in onOptionsItemSelected.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }
}
