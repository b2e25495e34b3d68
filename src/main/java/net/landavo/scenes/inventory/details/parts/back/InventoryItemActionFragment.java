/*
 * Back side of the item card: it shows the category name and score, the platform and region icons,
 * and the game code. The presenter parses the arguments built by FragmentBuilder, and once the
 * view exists it pushes data through the InventoryItemActionView methods. showCode inflates a text
 * or image code layout into the key container and keeps its holder, which the loading and gallery
 * methods later use for the button and progress bar. Taps go back to the presenter, and the parent
 * listener hears when this side appears and when the card is tapped.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Platform;
import net.landavo.commonnetwork.models.Region;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.commonnetwork.models.ktc.KtcCardStatus;
import net.landavo.commonnetwork.models.ktc.KtcGameCodeType;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.gallery.GalleryActivity;
import net.landavo.scenes.inventory.details.camera.CameraDistanceHelper;
import net.landavo.scenes.inventory.details.parts.back.utils.GameCodeFileManager;
import net.landavo.scenes.inventory.details.parts.back.viewholder.ActionCodeViewHolder;
import net.landavo.scenes.inventory.details.parts.back.viewholder.TextCodeViewHolder;
import net.landavo.session.AppState;
import net.landavo.utils.ViewAnimations;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.flipperview.FlipperListener;
import net.landavo.utils.customviews.foil.GummyFoilLayout;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.offline.RetryRequestFragment;

public class InventoryItemActionFragment extends RetryRequestFragment<InventoryItemActionPresenter> implements InventoryItemActionView {

    /**
     * These view fields are filled by InventoryItemActionFragment_ViewBinding and set back to null
     * on unbind.
     */
    protected ProgressBar gameCodeProgressBar;
    protected GummyFoilLayout cardItemBackView;
    protected View cardContainerView;
    protected ImageView platformIcon;
    protected ImageView regionIcon;
    protected TextView metacriticValue;
    protected TextView itemNameView;
    protected View closeIconView;
    protected ViewGroup keyContainerView;

    /**
     * Holder for the code layout that showCode inflated last; it is null until then, so the button
     * and progress-bar methods must run after showCode.
     */
    private ActionCodeViewHolder actionCodeHolder;

    /**
     * Set by the hosting activity; it may be null, and notifyFlipped and cardItemAction check for
     * that.
     */
    private FlipperListener parentListener;

    private void setButtonEnabled(boolean enabled) {
        View actionBtn = actionCodeHolder.getActionBtn();

        // Fades the button to 0.6 alpha when disabled and back to 1 when enabled. While disabled
        // it takes no taps until hideCodeLoading or showGallery enables it again.
        ViewAnimations.animateAlpha(actionBtn, enabled ? 1 : 0.6f, 250);

        actionBtn.setEnabled(enabled);
    }

    @Override
    public void showCodeLoading() {
        // Unlike hideCodeLoading, this touches views directly, so callers must be on the UI
        // thread.
        setButtonEnabled(false);

        ProgressBar progressBar = actionCodeHolder.getProgressBar();
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCodeLoading() {
        // Runs through runOnUiThread, so callers on any thread may use it.
        runOnUiThread(() -> {
            setButtonEnabled(true);

            ProgressBar progressBar = actionCodeHolder.getProgressBar();
            if(progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showImageCode() {
        // With keyContainerView as root, inflate attaches the layout and returns the container, so
        // the holder searches inside the container.
        View btnView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inventory_item_code_img, keyContainerView);
        ActionCodeViewHolder actionViewHolder = new ActionCodeViewHolder(btnView);
        actionViewHolder.getActionBtn().setOnClickListener(this::onImageCodeClick);
        actionCodeHolder = actionViewHolder;
    }

    private void onImageCodeClick(View view) {
        presenter.onImageCodeClick();
    }

    /**
     * Reports side 1 (the back) to the parent each time this fragment's view is created, including
     * after recreation.
     */
    private void notifyFlipped() {
        if(parentListener == null) {
            return;
        }

        parentListener.onCardSideChanged(1);
    }

    @Override
    public void showGallery(String url) {
        // Logs on the calling thread, then on the UI thread restores the button and progress bar
        // and opens a gallery holding the single code image URL.
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.INVENTORY_SHOW_CODE);

        runOnUiThread(() -> {
            setButtonEnabled(true);

            ProgressBar progressBar = actionCodeHolder.getProgressBar();
            if(progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            ArrayList<String> images = new ArrayList<String>();
            images.add(url);
            Intent galleryIntent = new GalleryActivity.IntentBuilder(images).createIntent(getActivity());
            startActivity(galleryIntent);
        });
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    /**
     * A null score gives the empty-score string; a score such as 85 is passed as the format
     * argument of metacritic_value_format.
     */
    protected String formatMetacritic(Resources resources, Integer metacriticScore) {
        if(metacriticScore == null) {
            return resources.getString(R.string.metacritic_empty);
        } else {
            return resources.getString(R.string.metacritic_value_format, metacriticScore);
        }
    }

    /**
     * Builds the arguments that onCreate hands to the presenter's parseArguments; the item is
     * always stored.
     */
    public static class FragmentBuilder {
        private final InventoryItem item;
        private Platform platform;
        private Category category;
        private KtcCardStatus cardStatus;

        public FragmentBuilder(InventoryItem item) {
            this.item = item;
        }

        public FragmentBuilder setCategory(Category category) {
            this.category = category;
            return this;
        }

        public FragmentBuilder setCardStatus(KtcCardStatus cardStatus) {
            this.cardStatus = cardStatus;
            return this;
        }

        public InventoryItemActionFragment build() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("inventoryItemArgument", item);

            if(this.platform != null) {
                bundle.putParcelable("platformArgument", platform);
            }

            // Optional values are left out of the bundle when null rather than stored as null.
            if(this.category != null) {
                bundle.putParcelable("categoryArgument", category);
            }

            if(this.cardStatus != null) {
                bundle.putParcelable("cardStatusArgument", cardStatus);
            }

            return newInstance(bundle);
        }
    }

    /**
     * Setting arguments on a fresh instance lets the fragment read them again after the system
     * recreates it.
     */
    public static InventoryItemActionFragment newInstance(Bundle bundle) {
        InventoryItemActionFragment frag = new InventoryItemActionFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The same tag that the activity returns from getBackFragmentTag.
     */
    public static final String TAG = InventoryItemActionFragment.class.getSimpleName();


    private void showTextCode(String code) {
        // The text path logs the show-code event as soon as the code is shown, while the image
        // path logs only when the gallery opens.
        AnalyticsTracker.logEvent(getActivity(), AnalyticsEvent.INVENTORY_SHOW_CODE);
        View btnView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_inventory_item_code_text, keyContainerView);
        TextCodeViewHolder textViewHolder = new TextCodeViewHolder(btnView);
        textViewHolder.getItemCodeView().setText(code);
        textViewHolder.getActionBtn().setOnClickListener(this::onTextCodeClick);
        actionCodeHolder = textViewHolder;
    }

    private void onTextCodeClick(View view) {
        presenter.onTextCodeClick();
    }

    @Override
    protected InventoryItemActionPresenter createPresenter() {
        // Each collaborator is built on the current activity: string resources, app session state
        // and a code file manager.
        return new GameCodePresenter(new ResourceStrings(getActivity()), new AppState(getActivity()),
                                    new GameCodeFileManager(getActivity()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inventory_item_action;
    }

    @Override
    public void loadCode() {
        // Delegates to the presenter, which owns the request and reports back through showCode and
        // the loading methods.
        presenter.requestCode();
    }

    @Override
    public void showCode(String code, KtcGameCodeType type) {
        // Hides the initial progress bar, then picks a layout: TEXT shows the code inline, and any
        // other type gets the image layout, whose button goes through the presenter.
        gameCodeProgressBar.setVisibility(View.GONE);
        switch (type) {
            case TEXT:
                showTextCode(code);
                break;
            default:
                showImageCode();
                break;
        }
    }

    public void setListener(FlipperListener listener) {
        // The activity sets this from showActionFragment and showFragment.
        this.parentListener = listener;
    }

    @Override
    public void copyCode(String code) {
        Activity activity = this.getActivity();
        // Returns silently when the fragment is detached, the code is null or no clipboard service
        // is available.
        if(activity == null || code == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard == null) {
            return;
        }

        // The clip is plain text labelled GameCode, followed by a confirmation toast.
        ClipData clip = ClipData.newPlainText("GameCode", code);
        clipboard.setPrimaryClip(clip);

        showToast(R.string.inventory_item_action_copied_to_clipboard);
    }

    @Override
    public void showCategory(Category category) {
        // The name is set even when the fragment is detached; the score needs resources and is
        // skipped then.
        itemNameView.setText(category.getName());

        Resources resources = this.getActivity() == null ? null : this.getActivity().getResources();
        if(resources != null) {
            String formatedMetacritic = formatMetacritic(resources, category.getMetacriticScore());
            metacriticValue.setText(formatedMetacritic);
        }
    }

    @Override
    public void showPlatform(Platform platform) {
        // The platform icon is made visible before Glide loads into it; the region icon's
        // visibility is left as the layout sets it.
        platformIcon.setVisibility(View.VISIBLE);
        GlideHelper.withGlideRequests(platformIcon.getContext(), g -> g.load(platform.getMobileImageUrl()).into(platformIcon));
    }

    @Override
    public void showRegion(Region region) {
        GlideHelper.withGlideRequests(regionIcon.getContext(), g -> g.load(region.getMobileImageUrl()).into(regionIcon));
    }

    /**
     * Called by CardItemClickListener; it asks the parent to navigate to side 1.
     */
    protected void cardItemAction() {
        if(parentListener == null) {
            return;
        }

        parentListener.onCardNavigation(1);
    }

    protected void closeItemAction() {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed here, before any view exists, so the presenter has its data by the
        // time onViewCreated calls showData.
        presenter.parseArguments(getArguments());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // 8000 is multiplied by the screen density, so at density 2.0 the camera distance becomes
        // 16000.
        CameraDistanceHelper.applyCameraDistance(this.getActivity(), view, 8000);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter adds its own keys after the base fragment's state.
        presenter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the parent learns the back side is up, the presenter restores its saved
        // state (null on first creation), and only then does it push data into the freshly bound
        // views.
        notifyFlipped();
        presenter.restoreState(savedInstanceState);
        presenter.showData(this);
    }
}
