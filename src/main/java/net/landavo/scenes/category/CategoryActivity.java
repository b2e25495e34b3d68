/*
 * Hosts the category card fragment. When the intent carries only a category id, it first fetches
 * the category through CategoryLoadPresenter, which calls back showCategory or showLoadError. The
 * Builder writes the extra keys that onCreate reads: a parcelable category or an int id, plus the
 * card-transition flag. onCreate attaches the activity to the presenter before any load starts, so
 * the callbacks always have a view. The progress view is shown only while an id-based load runs,
 * and it is hidden on either outcome.
 */
package net.landavo.scenes.category;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.landavo.R;
import net.landavo.commonnetwork.models.Category;
import net.landavo.resources.ResourceStrings;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.loaders.categories.RemoteCategoryLoader;
import net.landavo.utils.offline.RetryRequest;

/**
 * Shows one category as a card (CategoryFragment with its CategoryPresenter): gallery, price and
 * adding it to the cart. Opened with the category itself from home, or with its id only, in which
 * case the category is loaded first.
 */
public class CategoryActivity extends BaseBottomActivity<CategoryLoadPresenter>
        implements CategoryLoadPresenter.LoadView {

    /**
     * With this tag onCreate can find a card fragment that the fragment manager restored after
     * recreation, so it does not add a second one.
     */
    private static final String FRAGMENT_TAG = CategoryFragment.class.getSimpleName();

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public CategoryLoadPresenter createPresenter() {
        return new CategoryLoadPresenter(new RemoteCategoryLoader(new ResourceStrings(this)));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        // The card fragment reports the category screen itself.
        return null;
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must have its view before loadCategory runs, because its callbacks call
        // this activity directly.
        presenter.showData(this);

        // A recreated screen finds its card fragment again.
        if (getFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        // A parcelable category wins when both extras are present. With neither extra the
        // container stays empty and no progress is shown.
        Category category = extras == null ? null : extras.getParcelable("categoryArgument");
        if (category != null) {
            showCategory(category);
        } else if (extras != null && extras.containsKey("categoryIdArgument")) {
            // The spinner covers the empty container until showCategory or showLoadError hides it.
            findViewById(R.id.category_progress).setVisibility(View.VISIBLE);
            // The presenter keeps this id, so a retry after a failed load asks for the same
            // category.
            presenter.loadCategory(extras.getInt("categoryIdArgument"));
        }
    }

    /**
     * The card opens with the shared-element animation only when the launching screen passed the
     * transition pairs.
     */
    @Override
    public void showCategory(Category category) {
        findViewById(R.id.category_progress).setVisibility(View.GONE);
        // The flag defaults to false when the extra is missing, so such an intent opens the card
        // without the animation.
        boolean cardTransition = getIntent().getBooleanExtra("cardTransitionArgument", false);
        Fragment fragment = CategoryFragment.newInstance(category, cardTransition);
        // replace keeps a single card in the container. commitAllowingStateLoss lets an
        // asynchronous load that returns after the activity saved its state still show the card,
        // but that transaction is not part of the saved state.
        getFragmentManager().beginTransaction()
                .replace(R.id.category_fragment_container, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showLoadError(String message, RetryRequest retryRequest) {
        findViewById(R.id.category_progress).setVisibility(View.GONE);
        // The message text is not shown here. Only the retry request is handed to the base
        // activity through addRequest.
        addRequest(retryRequest);
    }

    /**
     * Builds the launch intent, either from a loaded category or from a category id.
     */
    public static class Builder {
        /**
         * Only one of category and categoryId is set, depending on which constructor was used.
         */
        private Category category;
        private Integer categoryId;
        private boolean animationEnabled;

        public Builder(Category category) {
            this.category = category;
        }

        public Builder(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public Builder setAnimationEnabled(boolean animationEnabled) {
            this.animationEnabled = animationEnabled;
            return this;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, CategoryActivity.class);
            Bundle extras = new Bundle();
            if (category != null) {
                extras.putParcelable("categoryArgument", category);
            } else {
                // putInt unboxes categoryId, so a Builder made with a null category (which leaves
                // categoryId null) throws a NullPointerException here.
                extras.putInt("categoryIdArgument", categoryId);
            }
            // The flag is always written, and it is false unless setAnimationEnabled(true) was
            // called.
            extras.putBoolean("cardTransitionArgument", animationEnabled);
            intent.putExtras(extras);
            return intent;
        }
    }
}
