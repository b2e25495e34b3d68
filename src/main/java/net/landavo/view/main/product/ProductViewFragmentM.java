/*
 * Shows one product's details: the product comes either from a saved bundle or from the REST
 * client, and bindProductDetails then fills the bound views with title, price, quantity picker,
 * property images, genre tags, attributes, description, backdrop and gallery strip. The quantity
 * confirmed in a dialog sets both the price label and the quantity passed to the add-to-cart
 * action. The backdrop lives in the activity's static parallaxContent container, so that container
 * is emptied when the view is created and refilled by refreshLayout after a configuration change.
 * The floating menu offers sharing and an activation-details button, whose visibility
 * bindProductDetails sets once the details are known.
 */
package net.landavo.view.main.product;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.analytics.AnalyticsItemType;
import net.landavo.cart.action.AddToCartAction;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.json.JsonGalleryItem;
import net.landavo.rest.json.JsonProductAttributes;
import net.landavo.rest.json.JsonProductDetails;
import net.landavo.rest.json.JsonProperties;
import net.landavo.utils.ActivationUtils;
import net.landavo.utils.BlurTransformation;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.NetworkUtils;
import net.landavo.utils.UrlUtils;
import net.landavo.view.BaseFragment;
import net.landavo.view.components.BackDropComponent;
import net.landavo.view.components.GenreTagView;
import net.landavo.view.components.fab.FabMenuItemBuilder;
import net.landavo.view.gallery.GalleryAdapter;
import net.landavo.view.main.MainViewActivity;
import net.landavo.view.main.gallery.GalleryActivity;
import net.landavo.view.main.landingpage.LandingPageDescriptionFragment;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductViewFragmentM extends BaseFragment {
    static final Logger logger = LoggerFactory.getLogger(ProductViewFragmentM.class);
    @BindView(R.id.landingPage_title)
    TextView title;

    @BindView(R.id.buy_button)
    TextView mBuyButton;

    @BindView(R.id.landingPage_thumbnail)
    ImageView thumbnail;

    @BindView(R.id.landingPage_props_genresLayout)
    LinearLayout props_genresLayout;

    @BindView(R.id.landingPage_props_genresLayoutFlow)
    FlowLayout propsFlow;

    @BindView(R.id.productPage_gallery)
    RecyclerView gallery;

    @BindView(R.id.quantity)
    TextView quantity;

    @BindView(R.id.product_page_attributes_list)
    LinearLayout attributesList;

    @BindView(R.id.gallery_separator)
    View gallerySeparator;

    /**
     * Non-null once the details are known, either restored from arguments or received from the
     * server; it is saved into the instance state so a recreated fragment can bind without a new
     * request.
     */
    private JsonProductDetails productDetails;
    private ProductArgs productArgs;
    private GalleryAdapter galleryAdapter;
    private BackDropComponent backdrop;
    /**
     * Built anew on every bindProductDetails call with the range from quantityRangeFor; the same
     * instance is placed in each quantity dialog, so it keeps its last picked value between
     * openings.
     */
    private biz.kasual.materialnumberpicker.MaterialNumberPicker quantityPicker;
    /**
     * Created in setupFloatingMenu; bindProductDetails hides it and shows it again only when the
     * product has a non-empty activation text.
     */
    private FloatingActionButton activationButton;
    /**
     * Host context captured in onAttach; colors, dialogs, placeholders and the backdrop all use
     * it, so those calls need the fragment to be attached.
     */
    private Context context;
    /**
     * Body of the activation dialog, created in bindProductDetails; it stays null until details
     * have been bound.
     */
    private TextView activationText;

    @Override
    protected void initFromArguments(final Bundle arguments) {
        // Id and name come from the fragment arguments, and a product view is tracked every time
        // this runs.
        productArgs = new ProductArgs(getArguments());
        AccountManagerImpl accountManager = new AccountManagerImpl(getActivity());
        accountManager.trackProductView(productArgs.getProductId() + "", productArgs.getProductName());

        // Reuses details stored under the key that onSaveInstanceState writes, so
        // loadProductDetails can bind without a network request; otherwise the field is cleared
        // and the details are fetched later.
        if (arguments != null && arguments.containsKey("KEY_PRODUCT_DETAILS")) {
            productDetails = arguments.getParcelable("KEY_PRODUCT_DETAILS");
        } else {
            productDetails = null;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The activity's static parallax container may still hold an earlier screen's backdrop, so
        // it is emptied before this layout is inflated.
        MainViewActivity.parallaxContent.removeAllViews();
        View view = inflater.inflate(R.layout.product_page_m, container, false);
        // Fills the @BindView fields through ProductViewFragmentM_ViewBinding; bindProductDetails
        // relies on all of them being set.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only loaded details are saved; before the response arrives nothing is stored, and the
        // next instance requests them again.
        if(productDetails != null) {
            outState.putParcelable("KEY_PRODUCT_DETAILS", productDetails);
        }
    }

    @Override
    protected void loadProductDetails() {
        // Cached details are bound at once; otherwise they are requested for the preferred
        // language and the product id, with a loading dialog attached to the callback.
        if (productDetails != null) {
            bindProductDetails(productDetails);
        } else {
            LandavoApplication.getInstance().getRestClient()
                    .getProductDetails(LandavoApplication.getInstance().getPreferences().getLanguage(), productArgs.getProductId(),
                    new JsonCallback<JsonProductDetails>(new LoadingDialog(getActivity())) {
                    @Override
                    protected void onResponse(final Request request, final JsonProductDetails response) {
                        // The response is kept even when the activity has finished, so it can
                        // still be saved; the views are touched only while the activity is alive.
                        productDetails = response;
                        if (!NetworkUtils.isActivityFinished(getActivity())) {
                            bindProductDetails(productDetails);
                        }
                    }
                }.toListener());
        }
    }

    private void bindProductDetails(final JsonProductDetails details) {
        title.setText(details.getTitle());
        // The label starts at the price of a single unit, which matches the picker's default value
        // of 1.
        mBuyButton.setText(PriceFormatter.format((details.getPriceInEuro().floatValue())));
        // For example, a count of 42 gives {1, 99, orange}; the third entry is a color int, not a
        // number of items.
        int[] quantityRange = quantityRangeFor(details.getCount());

        quantityPicker = new biz.kasual.materialnumberpicker.MaterialNumberPicker.Builder(getContext())
                .minValue(quantityRange[0])
                .maxValue(quantityRange[1])
                .defaultValue(1)
                .textColor(ContextCompat.getColor(context, R.color.material_accent))
                .textSize(20.0F)
                .enableFocusability(false)
                .wrapSelectorWheel(true)
                .build();

        quantity.setText(getString(R.string.quantity) + ": " + quantityPicker.getValue());
        // A one-element array lets the anonymous dialog callback change the value; it holds the
        // last quantity confirmed with OK and starts at 1.
        final int[] confirmedQuantity = {quantityPicker.getValue()};
        // The color signals stock level: red below 10 items, orange below 100, green otherwise.
        quantity.setTextColor(quantityRange[2]);
        quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling or touching outside leaves confirmedQuantity, the label and the price
                // unchanged; only OK copies the picker value into all three.
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.quantity))
                        .customView(quantityPicker, false)
                        .titleGravity(GravityEnum.START)
                        .positiveText(getString(R.string.ok))
                        .negativeText(getString(R.string.cancel))
                        .cancelable(true)
                        .canceledOnTouchOutside(true)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog,
                                          DialogAction which) {
                                confirmedQuantity[0] = quantityPicker.getValue();
                                quantity.setText(getString(R.string.quantity) + ": " + quantityPicker.getValue());
                                // The total is unit price times quantity; for example 2.50 per
                                // unit with quantity 3 gives 7.50 before formatting.
                                mBuyButton.setText(PriceFormatter.format(details.getPriceInEuro().floatValue() * quantityPicker.getValue()));
                            }
                        })
                        .show();
            }
        });
        // The thumbnail URL is derived from the photo URL list; a spinner drawable shows while
        // loading and a fallback drawable on error.
        Glide.with(this).load(ImageUrlUtils.getThumbnailUrl(details.getPhotoUrls()))
                .apply(new RequestOptions().placeholder(new ProgressBar(context).getIndeterminateDrawable())
                .error(R.drawable.img_loading))
                .into(thumbnail);
        // Full-width params with 6-pixel margins for the vertical genre column built below.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.MATCH_PARENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(6, 6, 6, 6);
        props_genresLayout.removeAllViews();
        FlowLayout.LayoutParams paramsImages = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        // Each property is shown as an image sized to 261 by 61; with no properties the whole flow
        // is hidden, which also hides the genre column added later.
        if(details.getProperties() != null) {
            for (JsonProperties property : details.getProperties()) {
                ImageView image = new ImageView(getActivity());
                image.setLayoutParams(paramsImages);
                image.setPadding(8, 4, 8, 4);
                Glide.with(this).load(property.getPhotoUrl())
                        .apply(new RequestOptions().override(261, 61))
                        .into(image);
                propsFlow.addView(image);
            }
        } else {
            propsFlow.setVisibility(View.GONE);
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams paramsTag = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTag.gravity=Gravity.START;
        paramsTag.setMargins(0,2,0,2);
        if(details.getGenres() != null) {
            for (String genreName : details.getGenres()) {
                // Genre entries that are web addresses are skipped, so only plain names become
                // tags.
                if (!(genreName.startsWith("http://") || genreName.startsWith("https://"))) {
                    GenreTagView tag = new GenreTagView(getActivity());
                    tag.setLayoutParams(paramsTag);
                    tag.setPadding(4, 2, 4, 2);
                    tag.setText(genreName);
                    layout.addView(tag);
                }
            }
        }
        // The genre column is added after the property images even when no genre produced a tag.
        propsFlow.addView(layout);

        // Each attribute gets its own ProductAttributesView, in list order.
        for(JsonProductAttributes jsonAttr: details.getAttributes()) {
            ProductAttributesView productAttributesView = new ProductAttributesView(getActivity());
            productAttributesView.setAttributes(jsonAttr);
            attributesList.addView(productAttributesView);
        }
        // The HTML description goes into a child fragment only when it is non-empty.
        if(!StringUtils.isEmpty(details.getDescriptionWithHtml())){
            showDescriptionFragment(details.getDescriptionWithHtml());
        }
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity is the last value confirmed in the dialog, so it matches the label and
                // the price.
                new AddToCartAction(details.getProductId())
                    .setTitle(details.getTitle())
                    .setPrice(details.getPriceInEuro().floatValue())
                    .setQuantity(confirmedQuantity[0])
                    .execute(context);
            }
        });

                // The first gallery item becomes the backdrop; with no gallery items, an already
                // existing backdrop is hidden instead.
                if(details.getGallery() != null && !details.getGallery().isEmpty()) {
                    showBackdrop(details.getGallery());
                } else if (backdrop != null) {
                    backdrop.getmBackdrop().setVisibility(View.GONE);
                }
                if (details.getGallery() != null && !details.getGallery().isEmpty()) {
                    // The first item is shown as the backdrop, the rest in the strip below.
                    final List<JsonGalleryItem> gallery = new ArrayList<>(details.getGallery());
                    // Removing index 0 leaves items 1 to n-1 for the strip; a one-item gallery
                    // gives an empty strip that is still made visible.
                    gallery.remove(0);
                    galleryAdapter = new GalleryAdapter(getContext(), Glide.with(ProductViewFragmentM.this), gallery);
                    // Snapping settles the horizontal strip on a single item after a fling, and
                    // nested scrolling is switched off for the strip.
                    LinearSnapHelper snapHelper = new LinearSnapHelper();
                    snapHelper.attachToRecyclerView(ProductViewFragmentM.this.gallery);
                    RecyclerView.LayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    ProductViewFragmentM.this.gallery.setNestedScrollingEnabled(false);
                    ProductViewFragmentM.this.gallery.setLayoutManager(horizontalLayoutManager);
                    ProductViewFragmentM.this.gallery.setAdapter(galleryAdapter);
                    ProductViewFragmentM.this.gallery.setHasFixedSize(true);
                    galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {
                            final JsonGalleryItem currentItem = galleryAdapter.getItem(position);
                            if ("image".equalsIgnoreCase(currentItem.getType())) {
                                final Intent intent = new Intent(ProductViewFragmentM.this.getContext(), GalleryActivity.class);
                                // The position refers to the list without the backdrop item, which
                                // is also the list sent along, so the index matches; tapping the
                                // first thumbnail sends 0, the original gallery's second item.
                                intent.putExtra("CHOOSEN_IMAGE", position);
                                intent.putParcelableArrayListExtra("GALLERY_LIST", GalleryActivity.toParcelableList(gallery));
                                startActivity(intent);
                            } else if ("video".equalsIgnoreCase(currentItem.getType())) {
                                UrlUtils.openUrl(getContext(), currentItem.getUrl());
                            }
                        }
                    });
                    ProductViewFragmentM.this.gallery.setVisibility(View.VISIBLE);
                    gallerySeparator.setVisibility(View.VISIBLE);
                } else {
                    // Here gallery is the RecyclerView field, because the copied list exists only
                    // inside the branch above.
                    gallery.setVisibility(View.GONE);
                    gallerySeparator.setVisibility(View.GONE);
                }

                // A fresh text view replaces the previous one on every bind, so the dialog always
                // shows the current product's activation.
                activationText = new TextView(context);
                activationText.setPadding(5, 0, 10, 5);

                activationButton.setVisibility(View.GONE);
                logger.debug("activation_button " +  details.getActivation());
                // The button appears only for a non-null, non-empty activation, whose dialog text
                // is formatted by ActivationUtils.
                if (activationButton != null
                    && details.getActivation() != null && !(details.getActivation().equals(""))) {
                    logger.debug("activation_button should be visible");
                    activationButton.setVisibility(View.VISIBLE);
                    activationText.setText(ActivationUtils.format(details.getActivation()));
                }
    }

    private void showDescriptionFragment(String description){
        logger.debug("createWebViewDescriptionFragment");
        Bundle args = new Bundle();
        args.putString("desc", description);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = new LandingPageDescriptionFragment();
        fragment.setArguments(args);
        try {
            // replace swaps out any earlier description fragment in the container, so repeated
            // calls from refreshLayout leave one copy.
            transaction.replace(R.id.descriptionFragment, fragment).commit();
        } catch (IllegalStateException e) {
            // The state may already be saved; the description is then not shown.
        }
    }

    private void showBackdrop(final List<JsonGalleryItem> galleryItems) {
        // The backdrop is created once and then reused; refreshLayout empties the parallax
        // container and this method adds the same instance back. Its progress animation shows
        // until Glide replaces it.
        if (backdrop == null) {
            backdrop = new BackDropComponent(context);
            backdrop.setBackdrop(ContextCompat.getDrawable(context, R.drawable.progress_animation));
        }
        if (galleryItems != null && !galleryItems.isEmpty()) {
            final JsonGalleryItem item = galleryItems.get(0);
            // Image items open GalleryActivity with the full gallery and no chosen index, and load
            // at screen width by backdrop height, center-cropped.
            if("image".equalsIgnoreCase(item.getType())){
                backdrop.getmBackdrop().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(ProductViewFragmentM.this.getContext(), GalleryActivity.class);
                        intent.putParcelableArrayListExtra("GALLERY_LIST", GalleryActivity.toParcelableList(galleryItems));
                        startActivity(intent);
                    }
                });
                backdrop.getmPlay().setVisibility(View.GONE);
                Glide.with(this).load(item.getUrl())
                        .apply(new RequestOptions().override(getScreenSize()[0],(int)getBackdropHeight(false))
                        .placeholder(new ProgressBar(context).getIndeterminateDrawable())
                        .error(R.drawable.img_loading_big)
                        .centerCrop()).into(backdrop.getmBackdrop());
            } else if("video".equalsIgnoreCase(item.getType())){
                // Video items open their URL on tap, show the play icon, and use a YouTube
                // thumbnail built from the video id, center-cropped and then blurred.
                backdrop.getmBackdrop().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlUtils.openUrl(context, item.getUrl());
                    }
                });
                final String imageUrl = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", UrlUtils.getYoutubeId(item.getUrl()));
                backdrop.getmPlay().setVisibility(View.VISIBLE);
                Glide.with(this).load(imageUrl)
                        .apply(new RequestOptions().placeholder(new ProgressBar(context).getIndeterminateDrawable())
                        .error(R.drawable.img_loading_big)
                        .override(getScreenSize()[0], (int) getBackdropHeight(false))
                        .transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(getActivity(), 0.4F)}))
                        .into(backdrop.getmBackdrop());
            }
            // Added only when the list has at least one item; an item of another type is still
            // added, showing the progress drawable.
            MainViewActivity.parallaxContent.addView(backdrop);
            // In landscape the header takes the backdrop height and the content overlaps it by
            // height / 2.5 (a 500-pixel backdrop gives 200), and the app bar starts collapsed.
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !galleryItems.isEmpty()) {
                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBackdropHeight(false)));
                AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) MainViewActivity.contentFrame.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setOverlayTop((int) (getBackdropHeight(false) / 2.5));
                }
                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBackdropHeight(false)));
                MainViewActivity.appBarLayout.setExpanded(false);
            }
        }
        // This runs even for an empty list; in portrait the image adjusts its bounds, in landscape
        // the bounds stay fixed, and both use center crop.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            backdrop.getmBackdrop().setAdjustViewBounds(true);
            backdrop.getmBackdrop().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            backdrop.getmBackdrop().setAdjustViewBounds(false);
            backdrop.getmBackdrop().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.offer_details);
    }

    @Override
    public String getAnalyticsName() {
        return "Offer Details";
    }

    @Override
    protected void setupFloatingMenu(FloatingActionMenu menu) {
        menu.showMenu(true);
        menu.setVisibility(View.VISIBLE);
        menu.setClosedOnTouchOutside(true);
        // With an affiliate parameter stored, the share button uses the affiliate icon and shares
        // a link carrying that parameter; otherwise it shares the plain link.
        if (StringUtils.isNotBlank(LandavoApplication.getInstance().getPreferences().getAffiliateParam())) {
            menu.addMenuButton(new FabMenuItemBuilder(getActivity(), menu)
                    .setLabel(getString(R.string.share))
                    .setIcon(R.drawable.actionbar_affiliate_share)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ProductViewFragmentM.this.shareProduct(true);
                }
            }).build());
        } else {
            menu.addMenuButton(new FabMenuItemBuilder(getActivity(), menu)
                    .setLabel(getString(R.string.share))
                    .setIcon(R.drawable.ic_share_white_18dp)
                    .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ProductViewFragmentM.this.shareProduct(false);
                }
            }).build());
        }

        // The label is lowercased and then given a capital first letter, so "ACTIVATION DETAILS"
        // becomes "Activation details". The button is kept in a field so bindProductDetails can
        // show or hide it.
        activationButton = new FabMenuItemBuilder(getActivity(), menu)
            .setLabel(StringUtils.capitalize(getString(R.string.activation_details).toLowerCase()))
            .setIcon(R.drawable.ic_details_white_18dp)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    showActivationDialog();
                }
            }).build();

        menu.addMenuButton(activationButton);
    }

    private void showActivationDialog() {
        // activationText is wrapped in a scroll view; it is set only after bindProductDetails has
        // run.
        new MaterialDialog.Builder(context)
                .title(getString(R.string.activation_details))
                .customView(activationText, true)
                .titleGravity(GravityEnum.START)
                .titleColor(ContextCompat.getColor(context, R.color.material_grey_6))
                .positiveText(getString(R.string.hide))
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    private void shareProduct(boolean affiliate) {
        // Nothing happens until details with a title are loaded, and the share is tracked before
        // any chooser opens.
        if (this.productDetails != null && this.productDetails.getTitle() != null) {
            final String productId = this.productArgs != null  ? this.productArgs.getProductId() : "N/A";
            AccountManagerImpl accountManager = new AccountManagerImpl(this.context);
                accountManager.trackShare(productDetails.getTitle(), productId, AnalyticsItemType.PRODUCT, "");
            final android.content.Intent sharingIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, this.productDetails.getTitle());
            // Only http or https share URLs are sent; any other value is still tracked, but no
            // chooser is shown.
            if (this.productDetails.getShareUrl() != null && (
                    this.productDetails.getShareUrl().startsWith("http://")
                            || this.productDetails.getShareUrl().startsWith("https://")
            )) {
                final String urlAsString = Uri.parse(this.productDetails.getShareUrl()).toString();
                // For affiliate sharing the text is the URL followed by '?' and the stored
                // affiliate parameter.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, affiliate ? urlAsString + "?" + LandavoApplication.getInstance().getPreferences().getAffiliateParam() : urlAsString);
                getActivity().startActivity(Intent.createChooser(sharingIntent, this.productDetails.getTitle()));
            }
        }
    }

    /**
     * Rebuilds the parts that depend on orientation: the backdrop in the activity's container and
     * the description fragment.
     */
    private void refreshLayout(){
        MainViewActivity.parallaxContent.removeAllViews();
        if (null != this.productDetails) {
            showBackdrop(this.productDetails.getGallery());
            if(!StringUtils.isEmpty(this.productDetails.getDescriptionWithHtml())){
                showDescriptionFragment(this.productDetails.getDescriptionWithHtml());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }
    @Override
    public List<Integer> getActionIds() {
        final List<Integer> result = new ArrayList<>();
        result.add(R.id.action_search);
        return result;
    }

    // Returns {min, max, text color} of the quantity picker for the given stock.
    public int[] quantityRangeFor(int keyCount) {
        int min;
        int max;
        int color;

        // The limits are exclusive: 9 gives red with max 9, 10 gives orange with max 99, and 100
        // gives green with max 999. Zero or negative counts fall into the first band, and the
        // minimum is 1 in every band.
        if (keyCount < 10) {
            min = 1;
            max = 9;
            color = ContextCompat.getColor(context, R.color.landavo_red);
        } else if (keyCount < 100) {
            min = 1;
            max = 99;
            color = ContextCompat.getColor(context, R.color.landavo_orange);
        } else {
            min = 1;
            max = 999;
            color = ContextCompat.getColor(context, R.color.landavo_green);
        }
        return new int[] {min, max, color};
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The last attached context is kept for the view-building code and for quantityRangeFor.
        this.context = context;
    }
}
