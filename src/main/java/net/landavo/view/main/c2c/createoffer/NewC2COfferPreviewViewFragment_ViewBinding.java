/*
 * Binds the preview fragment's views to its fields and clears them again. The constructor looks up
 * each view under `source` by its resource id and stores it straight into the matching field of
 * `target`, so those fields can be used as soon as construction returns. `unbind` nulls the same
 * fields and drops the reference to `target`. Each instance can be unbound once, and the fragment
 * must not touch these fields after that call. This keeps the fragment from holding views after
 * its layout is gone.
 */
package net.landavo.view.main.c2c.createoffer;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wefika.flowlayout.FlowLayout;

import net.landavo.R;

import org.lucasr.twowayview.TwoWayView;

public class NewC2COfferPreviewViewFragment_ViewBinding implements Unbinder {
    private NewC2COfferPreviewViewFragment target;

    /**
     * Every lookup is required: `Utils.findRequiredViewAsType` throws IllegalStateException if
     * `source` has no view with that id, or if the view found is not of the given class. The
     * quoted field name is used only in that error message. A layout that lacks any of these ids
     * therefore fails here, at bind time, and not later with a null field.
     */
    public NewC2COfferPreviewViewFragment_ViewBinding(NewC2COfferPreviewViewFragment target, View source) {
        this.target = target;

        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_thumbnail, "field 'thumbnail'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_title, "field 'title'", TextView.class);
        target.propertiesGenresLayout = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_props_genresLayout, "field 'propertiesGenresLayout'", LinearLayout.class);
        target.propsFlow = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_props_genresLayoutFlow, "field 'propsFlow'", FlowLayout.class);
        target.gallery = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_gallery, "field 'gallery'", TwoWayView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.descriptionFragment, "field 'description'", FrameLayout.class);
        // Uses the untyped lookup because the field only needs a plain View, so any widget type
        // with this id is accepted.
        target.gallerySeparator = Utils.findRequiredView(source, R.id.newc2c_preview_gallery_separator, "field 'gallerySeparator'");
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.main_content_inside, "field 'nestedScrollView'", NestedScrollView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_note_field, "field 'note'", TextView.class);
        target.noteLayout = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_note_layout, "field 'noteLayout'", LinearLayout.class);
        target.c2cOfferCreateLayout = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_layout, "field 'c2cOfferCreateLayout'", LinearLayout.class);
        target.c2cOfferCreatePricesLayout = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_prices_layout, "field 'c2cOfferCreatePricesLayout'", LinearLayout.class);
        target.c2cOfferCreatePricesField = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_prices_field, "field 'c2cOfferCreatePricesField'", TextView.class);
        target.c2cOfferCreateWTRPriceText = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_wtr_price_text, "field 'c2cOfferCreateWTRPriceText'", TextView.class);
        target.c2cOfferCreateWTRPriceValue = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_wtr_price_value, "field 'c2cOfferCreateWTRPriceValue'", EditText.class);
        target.c2cOfferCreateCPPriceText = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_cp_price_text, "field 'c2cOfferCreateCPPriceText'", TextView.class);
        target.c2cOfferCreateCPPriceValue = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_cp_price_value, "field 'c2cOfferCreateCPPriceValue'", EditText.class);
        target.c2cOfferCreateSerialsLayout = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_serials_layout, "field 'c2cOfferCreateSerialsLayout'", LinearLayout.class);
        target.c2cOfferCreateSerialsField = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_serials_field, "field 'c2cOfferCreateSerialsField'", TextView.class);
        target.c2cOfferCreateEnterKeysText = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_enter_keys_text, "field 'c2cOfferCreateEnterKeysText'", TextView.class);
        target.c2cOfferCreateEnterKeysLabelValue = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_enter_keys_label_value, "field 'c2cOfferCreateEnterKeysLabelValue'", EditText.class);
        target.c2cOfferCreateEnterKeysSerialsValue = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_enter_keys_serials_value, "field 'c2cOfferCreateEnterKeysSerialsValue'", EditText.class);
        target.c2cOfferCreateProceedButton = Utils.findRequiredViewAsType(source, R.id.newc2c_preview_create_offer_proceed_button, "field 'c2cOfferCreateProceedButton'", TextView.class);
    }

    /**
     * Nulls every field set in the constructor, so that a field added there must also be cleared
     * here.
     */
    @Override
    public void unbind() {
        NewC2COfferPreviewViewFragment target = this.target;
        // A second call finds `target` already null and throws, so bind and unbind have to be
        // paired one to one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a call that overlaps this one
        // also sees the cleared state.
        this.target = null;

        target.thumbnail = null;
        target.title = null;
        target.propertiesGenresLayout = null;
        target.propsFlow = null;
        target.gallery = null;
        target.description = null;
        target.gallerySeparator = null;
        target.nestedScrollView = null;
        target.note = null;
        target.noteLayout = null;
        target.c2cOfferCreateLayout = null;
        target.c2cOfferCreatePricesLayout = null;
        target.c2cOfferCreatePricesField = null;
        target.c2cOfferCreateWTRPriceText = null;
        target.c2cOfferCreateWTRPriceValue = null;
        target.c2cOfferCreateCPPriceText = null;
        target.c2cOfferCreateCPPriceValue = null;
        target.c2cOfferCreateSerialsLayout = null;
        target.c2cOfferCreateSerialsField = null;
        target.c2cOfferCreateEnterKeysText = null;
        target.c2cOfferCreateEnterKeysLabelValue = null;
        target.c2cOfferCreateEnterKeysSerialsValue = null;
        target.c2cOfferCreateProceedButton = null;
    }
}
