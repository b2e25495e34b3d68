/*
 * Shows a preview of a template loaded by id, with its title, note, thumbnail, property icons,
 * genre tags, HTML description, gallery and activation details, and lets the user turn it into a
 * new offer by entering two prices and serial keys. initState restores the cached preview from the
 * system bundle or from ViewStateStore, and setupContent either renders that cache or requests the
 * preview, whose callback stores and renders it. The proceed button works in two stages: the first
 * click reveals the offer form, and each later click validates the fields and sends createOffer.
 * Leaving either price field asks the server for a calculated price, and the answer overwrites
 * both fields. The preview, backdrop, activation button and activation text are shared across
 * these steps, and the backdrop is placed in MainViewActivity's static parallax container.
 */
package net.landavo.view.main.c2c.createoffer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.callback.JsonCallback;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonC2CCalculatedPrice;
import net.landavo.rest.json.JsonC2CMyOffers;
import net.landavo.rest.json.JsonGalleryItem;
import net.landavo.rest.json.JsonProperties;
import net.landavo.rest.json.JsonTemplatePreview;
import net.landavo.utils.ActivationUtils;
import net.landavo.utils.ArrowToggleUtils;
import net.landavo.utils.BlurTransformation;
import net.landavo.utils.ErrorUtils;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.utils.UrlUtils;
import net.landavo.view.BaseFragment;
import net.landavo.view.ViewStateStore;
import net.landavo.view.components.BackDropComponent;
import net.landavo.view.components.GalleryAdapter;
import net.landavo.view.components.GenreTagView;
import net.landavo.view.components.fab.FabMenuItemBuilder;
import net.landavo.view.main.MainNavigator;
import net.landavo.view.main.MainViewActivity;
import net.landavo.view.main.gallery.GalleryActivity;
import net.landavo.view.main.landingpage.LandingPageDescriptionFragment;

import org.apache.commons.lang3.StringUtils;
import org.lucasr.twowayview.TwoWayView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewC2COfferPreviewViewFragment extends BaseFragment {
    static final Logger logger = LoggerFactory.getLogger(NewC2COfferPreviewViewFragment.class);

    @BindView(R.id.newc2c_preview_thumbnail)
    ImageView thumbnail;
    @BindView(R.id.newc2c_preview_title)
    TextView title;
    @BindView(R.id.newc2c_preview_note_layout)
    LinearLayout noteLayout;
    @BindView(R.id.newc2c_preview_note_field)
    TextView note;
    @BindView(R.id.newc2c_preview_create_offer_proceed_button)
    TextView c2cOfferCreateProceedButton;
    @BindView(R.id.newc2c_preview_create_offer_prices_field)
    TextView c2cOfferCreatePricesField;
    @BindView(R.id.newc2c_preview_create_offer_serials_field)
    TextView c2cOfferCreateSerialsField;

    @BindView(R.id.newc2c_preview_create_offer_layout)
    LinearLayout c2cOfferCreateLayout;
    @BindView(R.id.newc2c_preview_create_offer_wtr_price_text)
    TextView c2cOfferCreateWTRPriceText;
    @BindView(R.id.newc2c_preview_create_offer_wtr_price_value)
    EditText c2cOfferCreateWTRPriceValue;
    @BindView(R.id.newc2c_preview_create_offer_cp_price_text)
    TextView c2cOfferCreateCPPriceText;
    @BindView(R.id.newc2c_preview_create_offer_cp_price_value)
    EditText c2cOfferCreateCPPriceValue;

    @BindView(R.id.newc2c_preview_create_offer_enter_keys_text)
    TextView c2cOfferCreateEnterKeysText;
    @BindView(R.id.newc2c_preview_create_offer_enter_keys_label_value)
    EditText c2cOfferCreateEnterKeysLabelValue;
    @BindView(R.id.newc2c_preview_create_offer_enter_keys_serials_value)
    EditText c2cOfferCreateEnterKeysSerialsValue;
    @BindView(R.id.newc2c_preview_props_genresLayout)
    LinearLayout propertiesGenresLayout;
    @BindView(R.id.newc2c_preview_props_genresLayoutFlow)
    FlowLayout propsFlow;
    @BindView(R.id.newc2c_preview_create_offer_serials_layout)
    LinearLayout c2cOfferCreateSerialsLayout;
    @BindView(R.id.newc2c_preview_create_offer_prices_layout)
    LinearLayout c2cOfferCreatePricesLayout;

    @BindView(R.id.main_content_inside)
    NestedScrollView nestedScrollView;

    @BindView(R.id.descriptionFragment)
    FrameLayout description;

    @BindView(R.id.newc2c_preview_gallery)
    TwoWayView gallery;
    @BindView(R.id.newc2c_preview_gallery_separator)
    View gallerySeparator;

    /**
     * Stays null until addActivationButton runs, so showPreview only hides or shows it once the
     * menu has been built.
     */
    private FloatingActionButton activationButton;
    /**
     * Created in setupContent and shared by the offer creation and price calculation callbacks, so
     * it must exist before either request is sent.
     */
    LoadingDialog progressIndicator;
    private MaterialDialog dialog;
    /**
     * Rebuilt on every showPreview, and showActivationDialog uses it as the dialog body, so the
     * dialog shows the details of the latest preview.
     */
    private TextView activationDetailsText;
    /**
     * Cached server response. Null means it still has to be fetched. It is saved under
     * "KEY_CATEGORY_DETAILS" so a recreated view can render it without another request.
     */
    private JsonTemplatePreview preview;

    /**
     * Built lazily on the first showGalleryBackdrop and then reused, so only its listeners and
     * image change on later refreshes.
     */
    private BackDropComponent backDrop;
    private C2COfferArgs args;
    /**
     * Set to true when the preview request is sent and back to false when its response reaches
     * validateResponse.
     */
    private AtomicBoolean loading;

    @Override
    protected void initState(Bundle savedInstanceState) {
        // The id in these arguments drives the preview request, the state tag and both offer and
        // price calls.
        args = new C2COfferArgs(getArguments());
        loading = new AtomicBoolean(false);

        // When the system passes no bundle, for example when the same fragment instance gets a new
        // view, this falls back to the bundle that onDestroyView stored under this id's tag.
        if (savedInstanceState == null) {
            savedInstanceState = ViewStateStore.getInstance().restore(getFragmentTag());
        }

        // The preview is only restored when the key is present. Otherwise it stays null, and
        // setupContent then fetches it.
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_CATEGORY_DETAILS")) {
            preview = (JsonTemplatePreview) savedInstanceState.getParcelable("KEY_CATEGORY_DETAILS");
        } else {
            preview = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the preview is written. All other state, including typed prices and serials, is
        // rebuilt or lost.
        if (preview != null)
            outState.putParcelable("KEY_CATEGORY_DETAILS", preview);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the same save logic into a private bundle and files it under the per-id tag, so
        // initState can recover the preview even when no instance state is delivered.
        Bundle savedState = new Bundle();
        onSaveInstanceState(savedState);
        ViewStateStore.getInstance().save(getFragmentTag(), savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Clears the shared parallax container so a backdrop left by another screen is not shown
        // above this one. showGalleryBackdrop fills it again later.
        MainViewActivity.parallaxContent.removeAllViews();

        View view = inflater.inflate(R.layout.newc2coffer_preview, container, false);
        // Every @BindView field stays null until this bind, so setupContent and showPreview must
        // run after onCreateView.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setupContent() {
        // Must be created before any request below can start, because every ResponseCallback here
        // shows and hides it.
        progressIndicator = new LoadingDialog(getContext());

        // A cached preview is rendered at once. Otherwise the request is sent, and
        // createPreviewRequest's callback renders the result when it arrives.
        if (preview != null) {
            showPreview(preview);
        } else {
            loading.set(true);
            LandavoApplication.getInstance().getApi().getTemplatePreview(args.getId(), createPreviewRequest());
        }

        c2cOfferCreateProceedButton.setText(getString(R.string.continue_text));
        c2cOfferCreateProceedButton.setTypeface(LandavoApplication.getDefaultTypeface());
        // First stage of the proceed button. This listener fills the form and then swaps itself
        // out, so the first click never submits anything.
        c2cOfferCreateProceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                populateOfferForm();
                c2cOfferCreateProceedButton.setText(getString(R.string.create_new_offer));
                // Replaces the listener above, so every later click runs validation and, if it
                // passes, offer creation.
                c2cOfferCreateProceedButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // validateInputs only checks for blank text. The label is optional, while
                        // both prices and the serials are required.
                        if (validateInputs()) {
                            float wtrPrice;
                            float cpPrice;
                            // Text that is not blank but not a number, such as "12,5", throws
                            // here, and the click then ends silently with no field error.
                            try {
                                wtrPrice = Float.parseFloat(c2cOfferCreateWTRPriceValue.getText().toString());
                                cpPrice = Float.parseFloat(c2cOfferCreateCPPriceValue.getText().toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            String enterKeysLabel = c2cOfferCreateEnterKeysLabelValue.getText().toString();
                            String serials = c2cOfferCreateEnterKeysSerialsValue.getText().toString();

                            // The id is sent as a decimal string, so id 42 becomes "42".
                            RestClient.getInstance().createOffer("" + args.getId(), wtrPrice, cpPrice, enterKeysLabel, serials, new ResponseCallback<JsonC2CMyOffers>() {
                                @Override
                                protected void onStart(Request request) {
                                    progressIndicator.showLoading();
                                }

                                @Override
                                protected void onFinish(Request request) {
                                    progressIndicator.hideLoading();
                                }

                                @Override
                                protected void onSuccess(Request request, JsonC2CMyOffers jsonC2CMyOffers) {
                                    // Errors are checked in a fixed order: anything ErrorUtils
                                    // already handled is dropped, a C2C error becomes a toast, and
                                    // any other error opens the navigator's error screen.
                                    if (jsonC2CMyOffers.isError()) {
                                        if (!ErrorUtils.isHandled(jsonC2CMyOffers)) {
                                            if (jsonC2CMyOffers.isC2CError()) {
                                                Toast.makeText(getContext(), jsonC2CMyOffers.getErrorMessage(), Toast.LENGTH_LONG).show();
                                            } else {
                                                MainNavigator.getInstance().showError(jsonC2CMyOffers.getErrorMessage(), jsonC2CMyOffers.getErrorCode());
                                            }
                                        }
                                    } else {
                                        // On success the user is told so and taken to their own
                                        // offers list.
                                        Toast.makeText(getContext(), getString(R.string.offer_created_successfully), Toast.LENGTH_SHORT).show();
                                        MainNavigator.getInstance().openMyOffers(false);
                                    }
                                }

                                @Override
                                protected void onError(Request request, VolleyError error) {
                                    MainNavigator.getInstance().showRequestError(error);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when both prices and the serials contain non-whitespace text. When any of
     * them is blank, every blank one gets an error, not just the first. For example, CP "5", WTR "
     * " and serials "" mark the WTR and serials fields and return false.
     */
    private boolean validateInputs() {
        if (!StringUtils.isNotBlank(c2cOfferCreateCPPriceValue.getText().toString()) ||
                !StringUtils.isNotBlank(c2cOfferCreateWTRPriceValue.getText().toString()) ||
                !StringUtils.isNotBlank(c2cOfferCreateEnterKeysSerialsValue.getText().toString())) {

            if (StringUtils.isBlank(c2cOfferCreateCPPriceValue.getText().toString())) {
                c2cOfferCreateCPPriceValue.setError(getString(R.string.this_field_can_not_be_empty));
            }
            if (StringUtils.isBlank(c2cOfferCreateWTRPriceValue.getText().toString())) {
                c2cOfferCreateWTRPriceValue.setError(getString(R.string.this_field_can_not_be_empty));
            }
            if (StringUtils.isBlank(c2cOfferCreateEnterKeysSerialsValue.getText().toString())) {
                c2cOfferCreateEnterKeysSerialsValue.setError(getString(R.string.this_field_can_not_be_empty));
            }
            return false;

        } else {
            return true;
        }

    }

    /**
     * Reveals the form and fills its labels, hints and typefaces. The first proceed click calls
     * it, and since that listener is then replaced it runs once per button setup.
     */
    private void populateOfferForm() {
        String euroString = getString(R.string.euro_symbol);
        int visibleVisibility = View.VISIBLE;
        c2cOfferCreateLayout.setVisibility(visibleVisibility);

        ArrowToggleUtils.toggle(LandavoApplication.getInstance().getApplicationContext(), c2cOfferCreateLayout);

        // Each price label gets the currency symbol appended, for example "<want to receive> €".
        c2cOfferCreateWTRPriceText.setText(getString(R.string.want_to_receive) + " " + euroString);
        c2cOfferCreateWTRPriceText.setTypeface(LandavoApplication.getDefaultTypeface());

        c2cOfferCreateCPPriceText.setText(getString(R.string.customer_pays) + " " + euroString);
        c2cOfferCreateCPPriceText.setTypeface(LandavoApplication.getDefaultTypeface());

        c2cOfferCreateSerialsField.setText(getString(R.string.how_to_put_serials));
        c2cOfferCreateSerialsField.setTypeface(LandavoApplication.getDefaultTypeface());

        // The label field is hidden when the preference disables labels, but its hint and typeface
        // are still set below.
        if (!LandavoApplication.getInstance().getPreferences().isLabelEnabled()) {
            c2cOfferCreateEnterKeysLabelValue.setVisibility(View.GONE);
        }
        c2cOfferCreateEnterKeysLabelValue.setHint(getString(R.string.insert_label));
        c2cOfferCreateEnterKeysLabelValue.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferCreateEnterKeysSerialsValue.setHint(getString(R.string.insert_serials));
        c2cOfferCreateEnterKeysSerialsValue.setTypeface(LandavoApplication.getDefaultTypeface());
        c2cOfferCreateEnterKeysText.setText(getString(R.string.enter_serial_keys_here));
        c2cOfferCreateEnterKeysText.setTypeface(LandavoApplication.getDefaultTypeface());
    }

    /**
     * Fills every preview widget from the given response. It is called with the cached preview
     * from setupContent and with a fresh one from handleResponse.
     */
    private void showPreview(JsonTemplatePreview jsonTemplatePreview) {
        // A non-empty gallery rebuilds the backdrop through refreshGallery, which reads the
        // preview field, not this parameter. Both callers set the field to this same object first.
        // With no gallery, an existing backdrop image is hidden instead.
        if (jsonTemplatePreview.getGallery() != null && !jsonTemplatePreview.getGallery().isEmpty()) {
            refreshGallery();
        } else {
            if (backDrop != null) {
                backDrop.getmBackdrop().setVisibility(View.GONE);
            }
        }

        title.setText(jsonTemplatePreview.getTitle());

        int visibleVisibility = View.VISIBLE;
        // The note row is only made visible when the note has non-whitespace text. Otherwise it
        // keeps the visibility from the layout.
        if (StringUtils.isNotBlank(jsonTemplatePreview.getNote())) {
            noteLayout.setVisibility(visibleVisibility);
            note.setText(getString(R.string.note) + ": " + jsonTemplatePreview.getNote());
            note.setTypeface(LandavoApplication.getDefaultTypeface());
        }

        // The placeholder animation shows while loading, and img_loading replaces it if the load
        // fails.
        Glide.with(this)
                .load(ImageUrlUtils.getImageUrl(jsonTemplatePreview.getPhotoUrls()))
                .apply(RequestOptions.placeholderOf(R.drawable.progress_animation)
                .error(R.drawable.img_loading))
                .into(thumbnail);

        // Full-width parameters with 6 px margins, used for the vertical genre-tag column added
        // after the property icons.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(6, 6, 6, 6);

        propertiesGenresLayout.removeAllViews();
        FlowLayout.LayoutParams propertyIconParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each property gets one icon sized to 261 by 61 by Glide. A null property list hides the
        // whole flow layout.
        if (jsonTemplatePreview.getProperties() != null) {
            for (JsonProperties property : jsonTemplatePreview.getProperties()) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(propertyIconParams);
                imageView.setPadding(8, 4, 8, 4);

                Glide.with(NewC2COfferPreviewViewFragment.this)
                        .load(property.getPhotoUrl())
                        .apply(RequestOptions.overrideOf(261, 61))
                        .into(imageView);

                propsFlow.addView(imageView);
            }
        } else {
            propsFlow.setVisibility(View.GONE);
        }

        LinearLayout container = new LinearLayout(getActivity());
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParams.gravity = Gravity.START;
        tagParams.setMargins(0, 2, 0, 2);
        if (jsonTemplatePreview.getGenres() != null) {
            for (String genreText : jsonTemplatePreview.getGenres()) {
                if (!genreText.startsWith("http://") && !genreText.startsWith("https://")) {
                    GenreTagView genreTag = new GenreTagView(getActivity());
                    genreTag.setLayoutParams(tagParams);
                    genreTag.setPadding(4, 2, 4, 2);
                    genreTag.setText(genreText);
                    container.addView(genreTag);
                }
            }
        }

        propsFlow.addView(container);

        // An empty or null description leaves the description container untouched.
        if (!StringUtils.isEmpty(jsonTemplatePreview.getDescriptionWithHtml())) {
            showDescription(jsonTemplatePreview.getDescriptionWithHtml());
        }

        if (jsonTemplatePreview.getGallery() != null) {
            // Works on a copy so the cached preview keeps its full list. Item 0 is shown in the
            // backdrop and the rest in the horizontal strip. For example, three items give one
            // backdrop image and two strip entries.
            List<JsonGalleryItem> galleryList = new ArrayList<>(jsonTemplatePreview.getGallery());
            // the first item is shown in the backdrop
            if (!galleryList.isEmpty()) {
                galleryList.remove(0);
            }

            gallery.setAdapter(new GalleryAdapter(Glide.with(this), galleryList));
            gallery.setItemMargin(2);

            // A non-null but empty gallery still shows the strip and separator, just with no
            // items.
            gallery.setVisibility(View.VISIBLE);
            gallerySeparator.setVisibility(View.VISIBLE);
        } else {
            gallery.setVisibility(View.GONE);
            gallerySeparator.setVisibility(View.GONE);
        }

        activationDetailsText = new TextView(getContext());
        activationDetailsText.setPadding(5, 0, 10, 5);

        // The button is hidden first and shown again only when activation details are non-empty,
        // so a preview without details leaves it hidden.
        if (activationButton != null) {
            activationButton.setVisibility(View.GONE);
        }
        if (activationButton != null && jsonTemplatePreview.getActivationDetails() != null &&
                !jsonTemplatePreview.getActivationDetails().equals("")) {

            activationButton.setVisibility(View.VISIBLE);
            // The details text is passed through ActivationUtils.prepareHtml and then rendered
            // from HTML into the TextView that the dialog will show.
            activationDetailsText.setText(Html.fromHtml(ActivationUtils.prepareHtml(jsonTemplatePreview.getActivationDetails())));
        }

        // The server's suggested price is formatted with the euro symbol and shown as the current
        // best price.
        c2cOfferCreatePricesField.setText(getString(R.string.current_best_price_is) + " " + PriceFormatter.format(jsonTemplatePreview.getSuggestedPriceInEuro(), getString(R.string.euro_symbol)));
        c2cOfferCreatePricesField.setTypeface(LandavoApplication.getDefaultTypeface());

        // When the want-to-receive field loses focus with non-blank text, the server is asked to
        // derive prices with customer-pays set to 0. The callback overwrites both fields. For
        // example, typing 10 sends calculatePrice(id, 10, 0) and then shows the returned pair.
        c2cOfferCreateWTRPriceValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (StringUtils.isNotBlank(c2cOfferCreateWTRPriceValue.getText().toString())) {
                        float wtrPrice;
                        try {
                            wtrPrice = Float.parseFloat(c2cOfferCreateWTRPriceValue.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Text that is not a number requests no price here. Only blank
                        // text is filtered out first.
                        RestClient.getInstance().calculatePrice("" + args.getId(), wtrPrice, 0.0f, createPriceCallback());
                    }
                }
            }
        });
        // Mirror of the listener above. Leaving the customer-pays field sends want-to-receive as 0
        // and the typed value as customer-pays, and non-numeric text sends nothing.
        c2cOfferCreateCPPriceValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (StringUtils.isNotBlank(c2cOfferCreateCPPriceValue.getText().toString())) {
                        float cpPrice;
                        try {
                            cpPrice = Float.parseFloat(c2cOfferCreateCPPriceValue.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        RestClient.getInstance().calculatePrice("" + args.getId(), 0.0f, cpPrice, createPriceCallback());
                    }
                }
            }
        });
    }

    /**
     * Passes the HTML under the "desc" argument to a new description fragment, which replaces
     * whatever the child manager already holds in the description container. This means repeated
     * calls from showPreview and refreshGallery leave only one instance.
     */
    private void showDescription(String descriptionWithHTML) {
        logger.debug("createWebViewDescriptionFragment");
        Bundle bundle = new Bundle();
        bundle.putString("desc", descriptionWithHTML);
        FragmentTransaction fm = getChildFragmentManager().beginTransaction();
        Fragment description = new LandingPageDescriptionFragment();
        description.setArguments(bundle);
        // commit throws IllegalStateException after the state has been saved. The exception is
        // swallowed here, so in that case the description is simply not shown.
        try {
            fm.replace(R.id.descriptionFragment, description).commit();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Builds the collapsing header from the first gallery item. An image opens the full gallery on
     * click, and a video opens its URL on click and shows a blurred YouTube thumbnail with a play
     * icon. Any other type changes neither the listener nor the image, but the backdrop is still
     * added.
     */
    private void showGalleryBackdrop(List<JsonGalleryItem> jsonGalleryItems) {
        if (backDrop == null) {
            backDrop = new BackDropComponent(getContext());
            backDrop.setBackdrop(getResources().getDrawable(R.drawable.progress_animation));
        }

        if (jsonGalleryItems != null && !jsonGalleryItems.isEmpty()) {
            JsonGalleryItem item = jsonGalleryItems.get(0);

            if ("image".equalsIgnoreCase(item.getType())) {
                backDrop.getmBackdrop().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Open Gallery
                        Intent intent = new Intent(getContext(), GalleryActivity.class);
                        // The full list, including the first item, is handed over, so the gallery
                        // screen starts with the backdrop image.
                        intent.putParcelableArrayListExtra("GALLERY_LIST", GalleryActivity.toParcelableList(jsonGalleryItems));
                        startActivity(intent);
                    }
                });

                backDrop.getmPlay().setVisibility(View.GONE);
                // The image is scaled to screen width by toolbar height and center-cropped so it
                // fills the header. A larger placeholder shows until it loads.
                Glide.
                        with(this)
                        .load(item.getUrl())
                        .apply(RequestOptions.overrideOf(getScreenSize()[0], (int) getToolbarHeight(false))
                        .placeholder(R.drawable.img_loading_big)
                        .centerCrop())
                        .into(backDrop.getmBackdrop());
            } else if ("video".equalsIgnoreCase(item.getType())) {
                backDrop.getmBackdrop().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logger.error("item.GetURL() " + item.getUrl());
                        UrlUtils.openUrl(getContext(), item.getUrl());
                    }
                });
                // The thumbnail URL is built from the video id that UrlUtils extracts, using
                // YouTube's public image path.
                String thumbnailUrl = String.format("http://img.youtube.com/vi/%s/hqdefault.jpg", UrlUtils.getYoutubeVideoId(item.getUrl()));

                backDrop.getmPlay().setVisibility(View.VISIBLE);
                Glide.
                        with(this)
                        .load(thumbnailUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.img_loading_big)
                        .override(getScreenSize()[0], (int) getToolbarHeight(false))
                        .transforms(new CenterCrop(), new BlurTransformation(getActivity(), 0.4f)))
                        .into(backDrop.getmBackdrop());
            }

            // Callers clear the container first, as refreshGallery and onCreateView do, so the
            // reused backdrop is not added twice.
            MainViewActivity.parallaxContent.addView(backDrop);

            // This only runs when getContentWidth returns 2. The parallax area gets the full
            // toolbar height, and the content overlaps it by that height divided by 2.5. For
            // example, a 250 px toolbar gives a 100 px overlap.
            if (getContentWidth() == 2 && !jsonGalleryItems.isEmpty()) {
                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, (int) getToolbarHeight(false)));
                // The cast requires contentFrame to sit directly in a CoordinatorLayout. The
                // behavior may still be null, which the check below skips.
                final AppBarLayout.ScrollingViewBehavior scrollingViewBehavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) MainViewActivity.contentFrame.getLayoutParams()).getBehavior();
                if (scrollingViewBehavior != null) {
                    scrollingViewBehavior.setOverlayTop((int) (getToolbarHeight(false) / 2.5));
                }
                MainViewActivity.parallaxContent.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, (int) getToolbarHeight(false)));
                // The app bar starts collapsed, so the backdrop only shows when the user scrolls
                // it open.
                MainViewActivity.appBarLayout.setExpanded(false);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The callback carries its own LoadingDialog. validateResponse clears the loading flag first,
     * so the flag resets whatever the outcome.
     */
    private JsonCallback<JsonTemplatePreview> createPreviewRequest() {
        return new JsonCallback<JsonTemplatePreview>(new LoadingDialog(getActivity())) {
            @Override
            protected boolean validateResponse(Request request, JsonTemplatePreview entity) {
                loading.set(false);

                // A missing template or a C2C error sends the user back to whichever list args
                // says they came from, my offers or market offers, and returns false instead of
                // deferring to the base check.
                if (entity.doesNotExistError() || entity.isC2CError()) {
                    Toast.makeText(getActivity(), entity.getErrorMessage(), Toast.LENGTH_LONG).show();

                    if (args.isMyOffers()) {
                        MainNavigator.getInstance().showMyOffers();
                    } else {
                        MainNavigator.getInstance().showMarketOffers();
                    }
                    return false;
                }
                return super.validateResponse(request, entity);
            }

            @Override
            protected void handleResponse(Request request, JsonTemplatePreview jsonTemplatePreview) {
                // Same error order as offer creation. On success the response is cached before
                // rendering, so onDestroyView and onSaveInstanceState can keep it.
                if (jsonTemplatePreview.isError()) {
                    if (ErrorUtils.isHandled(jsonTemplatePreview)) {
                        return;
                    }

                    if (jsonTemplatePreview.isC2CError()) {
                        Toast.makeText(getContext(), jsonTemplatePreview.getErrorMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        MainNavigator.getInstance().showError(jsonTemplatePreview.getErrorMessage(), jsonTemplatePreview.getErrorCode());
                    }
                } else {
                    preview = jsonTemplatePreview;
                    showPreview(preview);
                }
            }
        }.build();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.offers);
    }

    @Override
    public String getScreenName() {
        return "C2C Create Offer Preview";
    }

    private String getFragmentTag() {
        // The tag includes the id so each template keeps its own saved preview. Id 42 gives
        // "NewC2COfferPreviewViewFragment:{42}".
        return String.format("NewC2COfferPreviewViewFragment:{%d}", args.getId());
    }

    @Override
    protected void addActivationButton(FloatingActionMenu actionMenu) {
        // Shows the floating menu and closes it on outside touches before the activation item is
        // added.
        actionMenu.showMenu(true);
        actionMenu.setVisibility(View.VISIBLE);
        actionMenu.setClosedOnTouchOutside(true);
        // The label is lowercased and then capitalized, so "ACTIVATION DETAILS" becomes
        // "Activation details". The built button is kept so showPreview can toggle it.
        activationButton = new FabMenuItemBuilder(getActivity(), actionMenu)
                .setLabel(StringUtils.capitalize(getString(R.string.activation_details).toLowerCase()))
                .setIcon(R.drawable.ic_details_white_18dp)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showActivationDialog();
                    }
                })
                .build();
        actionMenu.addMenuButton(activationButton);
    }

    /**
     * Displays an activation details dialog, for the properties that have one.
     */
    private void showActivationDialog() {
        // The body is the activationDetailsText prepared by the latest showPreview, and
        // MaterialDialogs wraps it in a scroll view because of the true flag. The dialog can be
        // dismissed by the hide button, by back or by touching outside.
        dialog = new MaterialDialog.Builder(getContext())
                .title(getString(R.string.activation_details))
                .customView(activationDetailsText, true)
                .titleGravity(GravityEnum.START)
                .titleColor(getResources().getColor(R.color.material_grey_6))
                .positiveText(getString(R.string.hide))

                .cancelable(true)
                .canceledOnTouchOutside(true)

                .show();
    }

    /**
     * Clears the parallax container, then rebuilds the backdrop and description from the cached
     * preview. With no preview, only the clearing happens.
     */
    private void refreshGallery() {
        MainViewActivity.parallaxContent.removeAllViews();
        if (preview != null) {
            showGalleryBackdrop(preview.getGallery());
            if (!StringUtils.isEmpty(preview.getDescriptionWithHtml())) {
                showDescription(preview.getDescriptionWithHtml());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The backdrop is sized from the screen width and toolbar height, so it is rebuilt
        // whenever the configuration changes.
        refreshGallery();
    }

    @Override
    public List<Integer> getRequiredIds() {
        return new ArrayList<>();
    }


    /**
     * A new callback is created for each calculation. It shares progressIndicator with offer
     * creation, and on success it writes both returned prices back into the fields as plain text.
     */
    public ResponseCallback<JsonC2CCalculatedPrice> createPriceCallback() {
        return new ResponseCallback<JsonC2CCalculatedPrice>() {
            @Override
            protected void onStart(Request request) {
                progressIndicator.showLoading();
            }

            @Override
            protected void onFinish(Request request) {
                progressIndicator.hideLoading();
            }

            @Override
            protected void onSuccess(Request request, JsonC2CCalculatedPrice jsonPrice) {
                // Errors follow the same order as elsewhere: already handled, then C2C toast, then
                // the navigator's error screen. The fields are left as typed.
                if (jsonPrice.isError()) {
                    if (ErrorUtils.isHandled(jsonPrice)) {
                        return;
                    }

                    if (jsonPrice.isC2CError()) {
                        Toast.makeText(getContext(), jsonPrice.getErrorMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        MainNavigator.getInstance().showError(jsonPrice.getErrorMessage(), jsonPrice.getErrorCode());
                    }
                } else {

                    // Setting text does not move focus, so these writes do not fire the focus
                    // listeners again.
                    c2cOfferCreateWTRPriceValue.setText("" + jsonPrice.getWantToReceivePriceInEuro());
                    c2cOfferCreateCPPriceValue.setText("" + jsonPrice.getCustomerPaysPriceInEuro());
                }
            }

            // Network failures show nothing and leave both price fields as the user typed them.
            @Override
            protected void onError(Request request, VolleyError error) {
            }
        };
    }
}
