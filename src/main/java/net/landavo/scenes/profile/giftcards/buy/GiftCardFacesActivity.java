/*
 * Shows one list whose adapter holds the toolbar and the design faces, with the value adapter
 * nested inside it. The activity keeps the current picks, enables the add button only when both
 * exist, and passes them to the presenter, which loads the data and adds the item to the cart.
 */
package net.landavo.scenes.profile.giftcards.buy;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.commonnetwork.models.GiftcardValue;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.giftcards.buy.faces.GiftCardFacesAdapter;
import net.landavo.scenes.profile.giftcards.buy.value.adapters.GiftCardValueAdapter;
import net.landavo.session.AppState;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.bases.basebottom.BottomTab;

/**
 * Gift card purchase: the user picks a value and a design, and the pair goes into the cart.
 */
public class GiftCardFacesActivity extends BaseBottomActivity<GiftCardFacesPresenter> implements GiftCardFacesView {

    private GiftCardValueAdapter valueAdapter;
    private GiftCardFacesAdapter facesAdapter;
    private ProgressBar progressBar;
    private TextView addToCartButton;
    /**
     * Null until the user picks one; replaced on every new pick.
     */
    private GiftcardValue selectedValue;
    private GiftcardDesign selectedDesign;

    /**
     * Given to the faces adapter, which calls it with the toolbar it binds, so the action bar is
     * set up from inside the list.
     */
    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * The button works only once both a value and a design are picked.
     */
    private void updateAddButton() {
        boolean enabled = selectedValue != null && selectedDesign != null;
        addToCartButton.setEnabled(enabled);
        // A disabled button is also dimmed to half opacity.
        addToCartButton.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public GiftCardFacesPresenter createPresenter() {
        return new GiftCardFacesPresenter(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_gift_card_faces;
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = (ProgressBar) findViewById(R.id.pb_gift_card);
        addToCartButton = (TextView) findViewById(R.id.tv_add_to_cart);
        // Reads the picks at click time; the button is enabled only when both are set, so the
        // presenter gets non-null values.
        addToCartButton.setOnClickListener(v -> presenter.addToCart(selectedValue, selectedDesign));
        valueAdapter = new GiftCardValueAdapter();
        // Each value pick replaces the previous one and rechecks the button.
        valueAdapter.setListener(value -> {
            selectedValue = value;
            updateAddButton();
        });
        // Takes the value adapter so the values are shown inside the same list.
        facesAdapter = new GiftCardFacesAdapter(valueAdapter)
                .setToolbarListener(this::setupToolbar)
                .setDesignListener(design -> {
                    selectedDesign = design;
                    updateAddButton();
                });
        RecyclerView facesView = (RecyclerView) findViewById(R.id.rv_gift_card_faces);
        facesView.setLayoutManager(new LinearLayoutManager(this));
        facesView.setAdapter(facesAdapter);
        // Starts disabled, since nothing is picked yet.
        updateAddButton();
        // Loading starts only after the adapters and listeners exist, so the replies have
        // somewhere to go.
        presenter.showData(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showValues(ArrayList<GiftcardValue> values) {
        // Either reply hides the progress bar, even while the other load may still be running.
        progressBar.setVisibility(View.GONE);
        valueAdapter.setValues(values);
    }

    @Override
    public void showDesigns(List<GiftcardDesign> designs) {
        progressBar.setVisibility(View.GONE);
        facesAdapter.setDesigns(designs);
    }

    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void onAddedToCart() {
        progressBar.setVisibility(View.GONE);
        showToast(R.string.gift_card_added_to_cart);
        // After adding, the user is taken to the cart tab.
        navigateTo(BottomTab.CART);
    }

    @Override
    public void onSignInRequired() {
        // No progress bar to hide here, because addToCart returns before showing it.
        showToast(R.string.gift_card_sign_in_required);
    }
}
