/*
 * Shows one product's landing page: title, thumbnail, property images, genre tags, a horizontal
 * gallery whose first item becomes a parallax backdrop in the host activity, an HTML description,
 * and a buy dialog listing seller offers. Without restored data, loadContent requests the product
 * details. Their callback renders the page and first offers page, then loadNextPage fetches
 * further offer pages one at a time, appending each to the all-offers adapter until pageCount is
 * reached. Details, first-page offers and recommended offers are written to the bundle and to
 * ViewStateStore under a product-specific key when the view is destroyed, so restoreState can
 * bring them back and loadContent can redraw without a request.
 */
package net.landavo.view.main.landingpage;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionMenu;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManager;
import net.landavo.account.AccountManagerImpl;
import net.landavo.analytics.AnalyticsItemType;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.json.JsonCategoryDetails;
import net.landavo.rest.json.JsonGalleryItem;
import net.landavo.rest.json.JsonProductOffers;
import net.landavo.rest.json.JsonProperties;
import net.landavo.rest.json.JsonSellerOffer;
import net.landavo.utils.ActivationUtils;
import net.landavo.utils.BlurTransformation;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.NetworkUtils;
import net.landavo.utils.UrlUtils;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.components.BackDropComponent;
import net.landavo.view.components.GenreTagView;
import net.landavo.view.components.fab.FabMenuItemBuilder;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.MainViewActivity;
import net.landavo.view.main.gallery.GalleryActivity;
import net.landavo.view.gallery.GalleryAdapter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandingPageViewFragmentM extends BaseFragment implements OffersAdapter.OfferClickListener {
    static final Logger logger = LoggerFactory.getLogger(LandingPageViewFragmentM.class);

    /**
     * Bundle keys; product offers and category details are saved and restored only as a pair,
     * recommended offers on their own.
     */
    private static final String KEY_PRODUCT_OFFERS = "KEY_PRODUCT_OFFERS";
    private static final String KEY_CATEGORY_DETAILS = "KEY_CATEGORY_DETAILS";
    private static final String KEY_RECOMMENDED_OFFERS = "KEY_RECOMMENDED_OFFERS";
    @BindView(R.id.descriptionFragment)
    FrameLayout description;

    private GalleryAdapter galleryAdapter;

    @BindView(R.id.landingPage_gallery)
    RecyclerView gallery;

    @BindView(R.id.gallery_separator)
    View gallerySeparator;

    @BindView(R.id.buy_button)
    TextView mBuyButton;

    @BindView(R.id.main_content_inside)
    NestedScrollView nestedScrollView;

    @BindView(R.id.landingPage_note_field)
    TextView note;

    @BindView(R.id.landingPage_note_layout)
    LinearLayout noteLayout;

    /**
     * Not bound by ButterKnife: these and the fields below that live in the offers dialog are
     * looked up from offersView in showProductOffers, so they stay null until that method has run.
     */
    private TextView recommendedText;
    private TextView offersText;


    @BindView(R.id.landingPage_props_genresLayoutFlow)
    FlowLayout propsFlow;
    @BindView(R.id.landingPage_props_genresLayout)
    LinearLayout props_genresLayout;

    private RecyclerView recommendedRecycler;
    private RecyclerView allOffersRecycler;

    /**
     * Offers object of the first page, set from the details response or from the first page
     * callback, and written out by onSaveInstanceState.
     */
    private JsonProductOffers productOffers;
    private ArrayList<JsonSellerOffer> recommendedOffers;

    /**
     * Total number of offer pages reported by the server; loadNextPage stops requesting once
     * currentPage passes it.
     */
    private int pageCount;
    private LinearLayout allOffersFrame;
    private OffersAdapter allOffersAdapter;
    private OffersAdapter recommendedAdapter;
    private SwitchCompat c2cSwitch;
    private TextView c2cOffersText;
    /**
     * Set to 1 by handleDetails because the details response already carries the first page, and
     * incremented before each page request.
     */
    private int currentPage;
    /**
     * Shared by the buy dialog and the activation dialog, so onOfferClick dismisses whichever of
     * the two was created last.
     */
    private MaterialDialog dialog;
    /**
     * Inflated once per onCreateView without a parent and reused as the custom view of every buy
     * dialog.
     */
    private View offersView;
    private JsonCategoryDetails categoryDetails;

    /**
     * Created lazily in setupBackdrop and placed into the activity's shared parallax container.
     */
    private BackDropComponent backdropComponent;

    @BindView(R.id.landingPage_thumbnail)
    ImageView thumbnail;

    @BindView(R.id.landingPage_title)
    TextView title;
	/**
	 * Built in setupFloatingMenu; showCategoryDetails shows it only when the product has non-empty
	 * activation details.
	 */
	private com.github.clans.fab.FloatingActionButton activationMenuItem;
	/**
	 * Recreated on every showCategoryDetails call and used as the body of the activation dialog.
	 */
	private TextView activationDetailsView;
    private AccountManager accountManager;
    private Typeface titleTypeface;

    private LandingPageArguments arguments;

    /**
     * Set while a details or offers request is outstanding; cleared in validateDetails and in the
     * offers callback's onFinish.
     */
    private AtomicBoolean loading;

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Parsed first because getStateKey needs the product id to find the stored state.
        arguments = new LandingPageArguments(getArguments());
        loading = new AtomicBoolean(false);

        if (savedInstanceState == null) {
            savedInstanceState = ViewStateStore.getInstance().restore(getStateKey());
        }

        // Both keys are required since loadContent renders only when details and offers are both
        // present; with either one missing both are cleared and the page is fetched again.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PRODUCT_OFFERS) && savedInstanceState.containsKey(KEY_CATEGORY_DETAILS)) {
            productOffers = savedInstanceState.getParcelable(KEY_PRODUCT_OFFERS);
            categoryDetails = savedInstanceState.getParcelable(KEY_CATEGORY_DETAILS);
        } else {
            productOffers = null;
            categoryDetails = null;
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_RECOMMENDED_OFFERS)) {
            recommendedOffers = savedInstanceState.getParcelableArrayList(KEY_RECOMMENDED_OFFERS);
        } else {
            recommendedOffers = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A half-filled pair is not written, matching the pair check in restoreState.
        if (productOffers != null && categoryDetails != null) {
            outState.putParcelable(KEY_PRODUCT_OFFERS, productOffers);
            outState.putParcelable(KEY_CATEGORY_DETAILS, categoryDetails);
        }

        if (recommendedOffers != null) {
            outState.putParcelableArrayList(KEY_RECOMMENDED_OFFERS, recommendedOffers);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Bundle data = new Bundle();
        onSaveInstanceState(data);
        ViewStateStore.getInstance().save(getStateKey(), data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The parallax container is a static view of the host activity, so a previous page's
        // backdrop is removed before this page builds its own.
        MainViewActivity.parallaxContent.removeAllViews();
        View view = inflater.inflate(R.layout.landing_page_m, container, false);
        // Inflated without a root because it is not part of this layout; it becomes the content of
        // the buy dialog.
        offersView = inflater.inflate(R.layout.offers_dialog_layout, null);
        ButterKnife.bind(this, view);
        accountManager = new AccountManagerImpl(getActivity());
        // Used for the titles of both dialogs.
        titleTypeface = com.afollestad.materialdialogs.util.TypefaceHelper.get(getContext(), "RobotoCondensedLight");

        return view;
    }

    @Override
    protected void loadContent() {
        if (categoryDetails != null && productOffers != null) {
            showCategoryDetails(categoryDetails);
            showProductOffers(productOffers);

            if (recommendedOffers != null) {
                // Relies on recommendedAdapter created by showProductOffers just above, so the
                // order of these calls matters.
                showRecommendedOffers(recommendedOffers);
            }
        } else {
            loading.set(true);
            LandavoApplication.getInstance().getApi().getProductDetails(arguments.getProductId(), createCategoryCallback());
        }
    }

    private void showCategoryDetails(JsonCategoryDetails details) {
        // refreshGallery reads the categoryDetails field rather than this parameter, and it also
        // shows the description, so the description appears only when the gallery has items.
        if(details.getGallery() != null && ! details.getGallery().isEmpty())
            refreshGallery();
        else
            if(backdropComponent !=null)
                backdropComponent.getmBackdrop().setVisibility(View.GONE);

        title.setText(details.getTitle());

        // The note row is made visible only for a non-blank note; otherwise it keeps the
        // visibility set by the layout.
        if (StringUtils.isNotBlank(details.getNote())) {
            noteLayout.setVisibility(View.VISIBLE);
            note.setText(getString(R.string.note) + ": " + details.getNote());
            note.setTypeface(LandavoApplication.getDefaultTypeface());
        }

        // The thumbnail load is skipped when offline or when the fragment is not attached to an
        // activity.
        boolean validActivity = !NetworkUtils.isOffline(this) && isAdded();
        if (validActivity) {
            String url = ImageUrlUtils.getImageUrl(details.getPhotoUrls());
            Glide.with(this).load(url)
                    .apply(new RequestOptions().placeholder(new ProgressBar(getContext()).getIndeterminateDrawable())
                    .error(R.drawable.img_loading)).into(thumbnail);
        }
        
        FlowLayout.LayoutParams genreColumnParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        genreColumnParams.setMargins(6, 6, 6, 6);



           // Only props_genresLayout is cleared here; the property images and the genre column
           // below are added to propsFlow.
           props_genresLayout.removeAllViews();

            FlowLayout.LayoutParams imageLayoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                // Each property image is requested at 261 by 61 pixels. Without properties the
                // whole flow is hidden, which also hides the genre column added later.
                if(details.getProperties() != null){
                for (JsonProperties property : details.getProperties()) {
                        ImageView image = new ImageView(getActivity());
                        image.setLayoutParams(imageLayoutParams);
                        image.setPadding(8, 4, 8, 4);
                        Glide.with(this).load(property.getPhotoUrl())
                                .apply(new RequestOptions().override(261, 61))
                                .into(image);
                    propsFlow.addView(image);
                }
                }else{
                    propsFlow.setVisibility(View.GONE);
                }


                LinearLayout genreColumn = new LinearLayout(getActivity());
                genreColumn.setLayoutParams(genreColumnParams);
                genreColumn.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textLayoutParams.gravity = Gravity.START;
                textLayoutParams.setMargins(0, 2, 0, 2);

                        if(details.getGenres()!= null)
            for(String s: details.getGenres()){

                    // Genre values beginning with the http or https scheme are skipped, and the
                    // rest become tag views stacked in one vertical column. For example, the list
                    // Action, Puzzle, plus one web address yields two tags.
                    if( !(s.startsWith("http://") || s.startsWith("https://"))){
                        GenreTagView textView = new GenreTagView(getActivity());
                        textView.setLayoutParams(textLayoutParams);
                        textView.setPadding(4,2,4,2);
                        textView.setText(s);
                        genreColumn.addView(textView);
                    }
                }
                propsFlow.addView(genreColumn);

                if (details.getGallery() != null) {
                    // Copied so that removing the first item leaves categoryDetails' gallery
                    // intact for setupBackdrop and for the saved state. With four items, item 0
                    // becomes the backdrop and items 1 to 3 fill the strip.
                    final List<JsonGalleryItem> galleryItems = new ArrayList<>(details.getGallery());
                    // the first item is shown as the backdrop
                    if (!galleryItems.isEmpty())
                        galleryItems.remove(0);

                    galleryAdapter = new GalleryAdapter(getContext(), Glide.with(this), galleryItems);

                    // Snaps the horizontal strip so an item settles in the centre after a fling.
                    LinearSnapHelper snapHelperStart = new LinearSnapHelper();
                    snapHelperStart.attachToRecyclerView(gallery);

                    // Horizontal Layout Manager
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    // Turned off so the horizontal strip does not take part in the enclosing
                    // NestedScrollView's scrolling.
                    this.gallery.setNestedScrollingEnabled(false);
                    gallery.setLayoutManager(layoutManager);

                    gallery.setAdapter(galleryAdapter);
                    gallery.setHasFixedSize(true);
                    // Item Click Listener for the RecyclerView
                    galleryAdapter.setOnItemClickListener(new GalleryAdapter.GalleryItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Positions index the trimmed list, which is also the list handed to
                            // GalleryActivity, so CHOOSEN_IMAGE points at the tapped entry. Types
                            // other than image and video do nothing.
                            JsonGalleryItem item = galleryAdapter.getItem(position);
                            if ("image".equalsIgnoreCase(item.getType())) {
                                Intent intent = new Intent(getContext(), GalleryActivity.class);
                                intent.putExtra("CHOOSEN_IMAGE", position);
                                intent.putParcelableArrayListExtra("GALLERY_LIST", GalleryActivity.toParcelableList(galleryItems));
                                startActivity(intent);
                            } else if ("video".equalsIgnoreCase(item.getType())) {
                                UrlUtils.openUrl(getContext(), item.getUrl());
                            }
                        }
                    });
                    // Shown even when the trimmed list is empty, for example for a gallery of one
                    // item.
                    gallery.setVisibility(View.VISIBLE);
                    gallerySeparator.setVisibility(View.VISIBLE);
                } else {
                    gallery.setVisibility(View.GONE);
                    gallerySeparator.setVisibility(View.GONE);

                }


	      // A fresh view is made each time, and text is set only when activation details exist.
	      activationDetailsView = new TextView(getContext());
	      activationDetailsView.setPadding(5, 0, 10, 5);

	      activationMenuItem.setVisibility(View.GONE);
        if (activationMenuItem != null && (details.getActivationDetails() != null && !details.getActivationDetails().equals(""))) {
	      	activationMenuItem.setVisibility(View.VISIBLE);
	        activationDetailsView.setText(ActivationUtils.formatDetails(details.getActivationDetails()));
        }
    }

    /**
     * Places the HTML description in a child fragment. Using replace means repeated calls, such as
     * after a configuration change, swap the fragment instead of stacking them.
     */
    private void showDescription(String description) {
        logger.debug("createWebViewDescriptionFragment");
        Bundle args = new Bundle();
        args.putString("desc", description);
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        LandingPageDescriptionFragment fragment = new LandingPageDescriptionFragment();
        fragment.setArguments(args);
        try {
            // commit throws IllegalStateException once the state has been saved; the exception is
            // swallowed, so the description is simply not shown then.
            fragmentManager.replace(R.id.descriptionFragment, fragment).commit();
        } catch (IllegalStateException e) {
        }
    }

    private void setupBackdrop(final List<JsonGalleryItem> galleryItems) {
        // Created once per fragment and only with a context; it shows a progress animation until
        // the real image arrives.
        if (backdropComponent == null && getContext() != null) {
            this.backdropComponent = new BackDropComponent(getContext());
            this.backdropComponent.setBackdrop(ContextCompat.getDrawable(getContext(), R.drawable.progress_animation));
        }

        if (galleryItems != null && !galleryItems.isEmpty()) {
            // Only the first gallery item drives the backdrop.
            final JsonGalleryItem item = galleryItems.get(0);

            if ("image".equalsIgnoreCase(item.getType())) {
                // Tapping an image backdrop opens GalleryActivity with the full, untrimmed list
                // and no chosen position.
                backdropComponent.getmBackdrop().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), GalleryActivity.class);
                        intent.putParcelableArrayListExtra("GALLERY_LIST", GalleryActivity.toParcelableList(galleryItems));
                        startActivity(intent);
                    }
                });
                backdropComponent.getmPlay().setVisibility(View.GONE);

                // Sized to screen width by backdrop height and centre-cropped.
                Glide.with(this)
                        .load(item.getUrl())
                        .apply(new RequestOptions().override(getScreenSize()[0], (int) getBackdropHeight(false))
                        .placeholder(new ProgressBar(getContext()).getIndeterminateDrawable())
                        .error(R.drawable.img_loading_big)
                        .centerCrop()).into(backdropComponent.getmBackdrop());

            } else if ("video".equalsIgnoreCase(item.getType())) {
                backdropComponent.getmBackdrop().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlUtils.openUrl(getContext(), item.getUrl());
                    }
                });
                // The preview for a video is the YouTube high-quality thumbnail built from the
                // extracted video id. It is centre-cropped and blurred with factor 0.4, with the
                // play icon shown over it.
                String thumb = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", UrlUtils.extractVideoId(item.getUrl()));
                backdropComponent.getmPlay().setVisibility(View.VISIBLE);

                Glide.with(this)
                        .load(thumb)
                        .apply(new RequestOptions().placeholder(new ProgressBar(getContext()).getIndeterminateDrawable())
                        .error(R.drawable.img_loading_big)
                        .override(getScreenSize()[0], (int) getBackdropHeight(false))
                        .transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(getActivity(), 0.4f)}))
                        .into(backdropComponent.getmBackdrop());
            }

            // Added only when it has no parent yet, since a view can have only one parent and a
            // second addView would throw.
            if(backdropComponent.getParent() == null)
                MainViewActivity.parallaxContent.addView(backdropComponent);
            // In landscape the parallax area takes the backdrop height and the content overlaps it
            // by height / 2.5, so a 500 px backdrop gives a 200 px overlap. The app bar then
            // starts collapsed.
            if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !galleryItems.isEmpty()) {
                //Set Parallax content
                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBackdropHeight(false)));
                AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) MainViewActivity.contentFrame.getLayoutParams()).getBehavior();
                if (behavior != null) behavior.setOverlayTop((int) (getBackdropHeight(false) / 2.5));
                //Set Parallax content
                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getBackdropHeight(false)));
                
                MainViewActivity.appBarLayout.setExpanded(false);
            }
        }

        // Both orientations centre-crop; only adjustViewBounds differs, being on for portrait and
        // off for landscape.
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
           backdropComponent.getmBackdrop().setAdjustViewBounds(true);
           backdropComponent.getmBackdrop().setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            backdropComponent.getmBackdrop().setAdjustViewBounds(false);
            backdropComponent.getmBackdrop().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }

    /**
     * A null list hides the recommended heading and the all-offers frame.
     */
    private void showRecommendedOffers(List<JsonSellerOffer> recommendedOffers) {
        if (recommendedOffers == null) {
            recommendedText.setVisibility(View.GONE);
            allOffersFrame.setVisibility(View.GONE);
        } else {
            recommendedText.setVisibility(View.VISIBLE);
            allOffersFrame.setVisibility(View.VISIBLE);
            // The incoming list is appended as a whole only when at least one of its offers is
            // missing, so showing the same restored list again adds no duplicates.
            if (!recommendedAdapter.getOffers().containsAll(recommendedOffers))
                recommendedAdapter.getOffers().addAll(recommendedOffers);
            recommendedRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dialog widgets are looked up again on every call, since offersView is the only place they
     * exist.
     */
    private void showProductOffers(JsonProductOffers productOffers) {
        this.allOffersFrame = (LinearLayout) offersView.findViewById(R.id.all_offers_frame);
        this.allOffersRecycler = (RecyclerView) offersView.findViewById(R.id.all_offers_recycleview);
        this.recommendedRecycler = (RecyclerView) offersView.findViewById(R.id.recommended_offers_recycleview);
        this.offersText = (TextView) offersView.findViewById(R.id.landing_page_offers_text);
        this.recommendedText = (TextView) offersView.findViewById(R.id.landing_page_landavo_reccomended_text);
        this.c2cSwitch = (SwitchCompat) offersView.findViewById(R.id.landingPage_community_offers_switch);
        this.c2cOffersText = (TextView) offersView.findViewById(R.id.landing_page_show_c2coffers_text);

        c2cSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setC2cExpanded(isChecked);
            }
        });

        mBuyButton.setText(getString(R.string.buy));

        // Each tap builds a new dialog around the same offersView and stores it in the shared
        // dialog field.
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog = new MaterialDialog.Builder(getContext())
                        .typeface(titleTypeface, titleTypeface)
                        .title(title.getText().toString())
                        .customView(offersView, true)
                        .contentColor(ContextCompat.getColor(getContext(), R.color.material_grey_6))
                        .titleGravity(GravityEnum.START)
                        .negativeText(getString(R.string.cancel))
                        .cancelable(true)
                        .canceledOnTouchOutside(true)
                        .show();
            }
        });
        // the community switch stays hidden when every offer is a community offer
        boolean hasNonC2cOffer = false;
        // Stops flipping the flag after the first non-community offer; the loop itself still
        // visits every seller.
        for (JsonSellerOffer offer : productOffers.getSellers()){
            if(!hasNonC2cOffer && !offer.isC2c_offer())
                hasNonC2cOffer = true;
        }

        LinearLayoutManager allOffersLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager recommendedLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        // Needs categoryDetails to be set already, because its title is passed to the adapter.
        allOffersAdapter = new OffersAdapter(getContext(), productOffers.getSellers(), categoryDetails.getTitle(), this);

        allOffersRecycler.setAdapter(allOffersAdapter);
        allOffersRecycler.setLayoutManager(allOffersLayoutManager);
        allOffersRecycler.setNestedScrollingEnabled(false);
        allOffersRecycler.setHasFixedSize(false);
        c2cOffersText.setText(getString(R.string.show_community_offers));
        c2cOffersText.setTypeface(LandavoApplication.getDefaultTypeface());
        offersText.setText(getString(R.string.offers));

        // Together with the check below, the switch shows only when at least one community offer
        // and at least one other offer exist. For example, two shop offers and one community offer
        // show it; three shop offers hide it.
        if (hasC2cOffers()) {
            logger.debug("doesC2COffersExist");
            c2cOffersText.setVisibility(View.VISIBLE);
            c2cSwitch.setVisibility(View.VISIBLE);

        } else {
            c2cOffersText.setVisibility(View.GONE);
            c2cSwitch.setVisibility(View.GONE);
        }
        if (!hasNonC2cOffer) {
            c2cOffersText.setVisibility(View.GONE);
            c2cSwitch.setVisibility(View.GONE);
        }

        // On the request path the recommended adapter is created here, so showRecommendedOffers
        // must come after this method.
        if(recommendedOffers != null ){
            recommendedAdapter = new OffersAdapter(getContext(), recommendedOffers, categoryDetails.getTitle(), this);

            recommendedRecycler.setAdapter(recommendedAdapter);
            recommendedRecycler.setLayoutManager(recommendedLayoutManager);
            recommendedRecycler.setNestedScrollingEnabled(false);
            recommendedRecycler.setHasFixedSize(false);
            recommendedText.setText(getString(R.string.landavo_recommended));
        }

    }

    /**
     * Scans the adapter's current offers and returns true at the first community offer.
     */
    private boolean hasC2cOffers() {
        boolean isC2c = false;
        for (int i = 0; i < allOffersAdapter.getItemCount(); i++) {
            if (allOffersAdapter.getOffer(i).isC2c_offer()) {
                isC2c = true;
                break;
            }
        }
        return isC2c;
    }

    /**
     * Expands (true) or collapses (false) the expandable area of each community offer row by
     * looking up its view holder at that adapter position.
     */
    private void setC2cExpanded(boolean state) {
        for (int i = 0; i < allOffersAdapter.getItemCount(); i++) {
            if (allOffersAdapter.getOffer(i).isC2c_offer())
                if (state)
                    ((OffersAdapter.ViewHolder) allOffersRecycler.findViewHolderForAdapterPosition(i)).offerExpandableLayout.expand(false);
                else
                    ((OffersAdapter.ViewHolder) allOffersRecycler.findViewHolderForAdapterPosition(i)).offerExpandableLayout.collapse(false);
        }
    }

    private JsonCallback<JsonProductOffers> createProductOffersCallback() {
        // No loading dialog is passed, so later pages load in the background.
        return new JsonCallback<JsonProductOffers>(null) {
            @Override
            protected void onSuccess(Request request, JsonProductOffers response) {
                handleOffers(request, response);
            }

            @Override
            protected boolean checkResponse(Request request, JsonProductOffers response) {
                return validateOffers(request, response);
            }

            // The next page is requested from here, so pages are fetched strictly one after
            // another.
            @Override
            protected void onFinish(Request request) {
                loading.set(false);
                super.onFinish(request);

                loadNextPage();
            }

            protected boolean validateOffers(Request request, JsonProductOffers offers) {
                boolean valid = false;
                // A missing response or a not-found error shows the server's message or a generic
                // one, then leaves the page: a root page pops to the top of the stack, any other
                // page goes back one step. Other responses go to the base check.
                if (offers == null || offers.doesNotExistError()) {
                    Toast.makeText(getActivity(), offers != null ? offers.getErrorMessage() : getString(R.string.oops_something_happened), Toast.LENGTH_LONG).show();
                    if (arguments.isRootPage()) {
                        MainNavigator.getInstance().popBackStackToTop();
                    } else {
                        MainNavigator.getInstance().navigateBack();
                    }
                } else {
                    valid = super.checkResponse(request, offers);
                }
                return valid;
            }

            protected void handleOffers(Request request, JsonProductOffers response) {
                // A null adapter means the page was never rendered, so the full setup runs.
                // Otherwise the page's sellers are appended to the adapter's list, which is the
                // saved productOffers' sellers list, so the saved state holds every page.
                if (allOffersAdapter == null) {
                    productOffers = response;
                    showProductOffers(response);
                } else {
                    allOffersAdapter.getOffers().addAll(response.getSellers());
                    allOffersRecycler.getAdapter().notifyDataSetChanged();
                }
                // Refreshed from every page, so the loop follows the latest count reported by the
                // server.
                pageCount = response.getPageCount();
            }
        };
    }

    private JsonCallback<JsonCategoryDetails> createCategoryCallback() {
        // Shows a loading dialog while the details request runs.
        return new JsonCallback<JsonCategoryDetails>(new LoadingDialog(getActivity())) {
            @Override
            protected void onSuccess(Request request, JsonCategoryDetails response) {
                handleDetails(request, response);
            }

            @Override
            protected boolean checkResponse(Request request, JsonCategoryDetails response) {
                return validateDetails(request, response);
            }

            protected boolean validateDetails(Request request, JsonCategoryDetails details) {
                boolean valid = false;

                // Cleared before validation, so it ends false whether or not the response is
                // accepted.
                loading.set(false);

                if (details == null || details.doesNotExistError()) {
                    Toast.makeText(getActivity(), details != null ? details.getErrorMessage() : getString(R.string.oops_something_happened), Toast.LENGTH_LONG).show();
                    if (arguments.isRootPage()) {
                        MainNavigator.getInstance().popBackStackToTop();
                    } else {
                        MainNavigator.getInstance().navigateBack();
                    }
                } else {
                    valid = super.checkResponse(request, details);
                }
                return valid;
            }

            protected void handleDetails(Request request, JsonCategoryDetails response) {
                // The details response carries page 1, so paging continues from page 2.
                currentPage = 1;
                // The product id is tracked as a string together with the title.
                if (accountManager != null) accountManager.trackView(arguments.getProductId() + "", response.getTitle());
                pageCount = response.getSellers_first_page().getSellersPageCount();
                categoryDetails = response;

                if (response.getSellers_recommended() != null) {
                    // Cast because the field must be an ArrayList to go into the bundle with
                    // putParcelableArrayList.
                    recommendedOffers = (ArrayList<JsonSellerOffer>) response.getSellers_recommended();
                }

                // categoryDetails is set above first because refreshGallery and showProductOffers
                // both read the field.
                showCategoryDetails(categoryDetails);
                productOffers = response.getSellers_first_page();
                showProductOffers(response.getSellers_first_page());

                // Starts the page chain: with pageCount 3, pages 2 and 3 follow; with pageCount 1
                // nothing more is requested.
                loadNextPage();
            }

        }.execute();
    }

    /**
     * Increments before comparing. For example, currentPage 1 and pageCount 3 request page 2;
     * after page 3 finishes, currentPage becomes 4 and the chain stops.
     */
    private void loadNextPage() {
        currentPage += 1;
        if (currentPage <= pageCount) {
            loading.set(true);
            LandavoApplication.getInstance().getApi().getProductOffers(arguments.getProductId(), currentPage, createProductOffersCallback());
        }
    }


    @Override
    public String getTitle() {
        return getString(R.string.offers);
    }

    @Override
    public String getScreenName() {
        return "Offers";
    }

    @Override
    public List<Integer> getMenuItemIds() {
        List<Integer> layout = new ArrayList<>();
        layout.add(R.id.action_search);
        return layout;
    }

    /**
     * Keeps stored state per product; product id 42 gives the key LandingPageViewFragmentM:{42},
     * with the braces kept literally.
     */
    private String getStateKey() {
        return String.format("LandingPageViewFragmentM:{%d}", arguments.getProductId());
    }

    @Override
    public void onOfferClick() {
        logger.debug("onAction");
        dialog.dismiss();
    }

    @Override
    protected void setupFloatingMenu(FloatingActionMenu menu) {
	    menu.showMenu(true);
	    menu.setVisibility(View.VISIBLE);
	    menu.setClosedOnTouchOutside(true);

	    // With an affiliate parameter set, the share button uses the affiliate icon and
	    // share(true) appends the parameter to the link.
	    if (StringUtils.isNotBlank(LandavoApplication.getInstance().getPreferences().getAffiliateParameter())) {
		    menu.addMenuButton(new FabMenuItemBuilder(getActivity(), menu)
				           .setLabel(getString(R.string.share))
				           .setIcon(R.drawable.actionbar_affiliate_share)
				           .setOnClickListener(new View.OnClickListener() {
					           @Override
					           public void onClick(View v) {
						            share(true);
					           }
				           }).build());
	    } else {
		    menu.addMenuButton(new FabMenuItemBuilder(getActivity(), menu)
				           .setLabel(getString(R.string.share))
				           .setIcon(R.drawable.ic_share_white_18dp)
				           .setOnClickListener(new View.OnClickListener() {
					           @Override
					           public void onClick(View v) {
						            share(false);
					           }
				           }).build());
	    }

	    // Kept in a field so showCategoryDetails can show or hide it. The label is lower-cased and
	    // then capitalised, so ACTIVATION DETAILS becomes Activation details.
	    activationMenuItem = new FabMenuItemBuilder(getActivity(), menu)
			                          .setLabel(StringUtils.capitalize(getString(R.string.activation_details).toLowerCase()))
			                          .setIcon(R.drawable.ic_details_white_18dp)
			                          .setOnClickListener(new View.OnClickListener() {
				                          @Override
				                          public void onClick(View v) {
					                          showActivationDetails();
				                          }
			                          }).build();
	    menu.addMenuButton(activationMenuItem);
    }

	/**
	 * Displays the text view prepared by showCategoryDetails and replaces the shared dialog field.
	 */
	private void showActivationDetails() {

		dialog = new MaterialDialog.Builder(getContext())
				         .typeface(titleTypeface, titleTypeface)
				         .title(getString(R.string.activation_details))
				         .customView(activationDetailsView, true)
				         .titleGravity(GravityEnum.START)
				         .titleColor(getResources().getColor(R.color.material_grey_6))
				         .positiveText(getString(R.string.hide))
				         .cancelable(true)
				         .canceledOnTouchOutside(true)
				         .show();

	}

    private void share(boolean affLink) {
        // Needs loaded details with a title; otherwise only a generic error toast appears.
        if (categoryDetails != null && categoryDetails.getTitle() != null) {
	        // Falls back to id 0 when no arguments were parsed.
	        int productId = arguments != null ? arguments.getProductId() : 0;
	        accountManager.trackShare(categoryDetails.getTitle(), productId + "", AnalyticsItemType.PRODUCT, "N/A");
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, categoryDetails.getTitle());

            // The share chooser opens only for a share URL with the http or https scheme; for any
            // other URL the share is tracked but nothing is opened.
            if(categoryDetails.getShareUrl() != null && (categoryDetails.getShareUrl().startsWith("http://") || categoryDetails.getShareUrl().startsWith("https://"))){
                String shareUrl = Uri.parse(categoryDetails.getShareUrl()).toString();
                // The affiliate parameter is joined with a question mark, so a URL ending in /p/1
                // and the parameter ref=abc give /p/1?ref=abc.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, affLink ? shareUrl + "?" + LandavoApplication.getInstance().getPreferences().getAffiliateParameter() : shareUrl);
                startActivity(Intent.createChooser(sharingIntent, categoryDetails.getTitle()));
            }
            
        } else {
            Toast.makeText(getActivity(), getString(R.string.oops_something_happened), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empties the parallax container, then rebuilds the backdrop and description from the stored
     * details; with no details loaded only the clearing happens.
     */
    private void refreshGallery(){
        MainViewActivity.parallaxContent.removeAllViews();

        if(categoryDetails!=null){
            setupBackdrop(categoryDetails.getGallery());
            if(!StringUtils.isEmpty(categoryDetails.getDescriptionWithHtml()))
                showDescription(categoryDetails.getDescriptionWithHtml());
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshGallery();
    }

}
