/*
 * Fills eleven view fields of a LandingPageViewFragmentM from the source view by id, and nulls the
 * same eleven on unbind. The constructor stores the fragment, and unbind clears that stored
 * reference, so unbind works only once.
 */
package net.landavo.view.main.landingpage;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wefika.flowlayout.FlowLayout;

import net.landavo.R;

public class LandingPageViewFragmentM_ViewBinding implements Unbinder {
  private LandingPageViewFragmentM target;

  public LandingPageViewFragmentM_ViewBinding(LandingPageViewFragmentM target, View source) {
    this.target = target;

    // Every lookup is required, so the fragment's layout must contain all eleven ids, including
    // the note field and note layout; a missing one fails with an exception naming the field.
    target.mBuyButton = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'mBuyButton'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.landingPage_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.landingPage_title, "field 'title'", TextView.class);
    target.props_genresLayout = Utils.findRequiredViewAsType(source, R.id.landingPage_props_genresLayout, "field 'props_genresLayout'", LinearLayout.class);
    target.propsFlow = Utils.findRequiredViewAsType(source, R.id.landingPage_props_genresLayoutFlow, "field 'propsFlow'", FlowLayout.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.landingPage_gallery, "field 'gallery'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.descriptionFragment, "field 'description'", FrameLayout.class);
    // The separator uses the untyped lookup, so any View class at that id is accepted, and the
    // field gets it as a plain View.
    target.gallerySeparator = Utils.findRequiredView(source, R.id.gallery_separator, "field 'gallerySeparator'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.main_content_inside, "field 'nestedScrollView'", NestedScrollView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.landingPage_note_field, "field 'note'", TextView.class);
    target.noteLayout = Utils.findRequiredViewAsType(source, R.id.landingPage_note_layout, "field 'noteLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LandingPageViewFragmentM target = this.target;
    // After the first unbind the stored target is null, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the fragment drop its references to the views, including the scroll
    // view and the gallery list.
    target.mBuyButton = null;
    target.thumbnail = null;
    target.title = null;
    target.props_genresLayout = null;
    target.propsFlow = null;
    target.gallery = null;
    target.description = null;
    target.gallerySeparator = null;
    target.nestedScrollView = null;
    target.note = null;
    target.noteLayout = null;
  }
}
