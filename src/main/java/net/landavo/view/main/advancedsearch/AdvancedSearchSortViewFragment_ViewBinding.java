/*
 * Connects an AdvancedSearchSortViewFragment to the views of its current layout. ButterKnife.bind,
 * as called from the fragment's reinflateLayout, constructs this class with the freshly inflated
 * tree as source. The constructor fills eleven TextView fields (headers and option texts) and
 * seven ImageView tick fields by resource id. unbind nulls those same eighteen fields. The
 * fragment can rebind after every reinflation, and each bind produces a new instance that points
 * at the new views.
 */
package net.landavo.view.main.advancedsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class AdvancedSearchSortViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private AdvancedSearchSortViewFragment target;

  /**
   * Each lookup searches source for the id and checks that the view is of the expected class. A
   * missing or mistyped view throws with the quoted field name, so both the portrait and landscape
   * sort layouts must declare all eighteen ids.
   */
  public AdvancedSearchSortViewFragment_ViewBinding(AdvancedSearchSortViewFragment target,
      View source) {
    this.target = target;

    target.sortBestsellersHeader = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_bestsellers_header, "field 'sortBestsellersHeader'", TextView.class);
    target.sortBestsellersAscendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_bestsellers_ascending_text, "field 'sortBestsellersAscendingText'", TextView.class);
    target.sortNameHeader = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_name_header, "field 'sortNameHeader'", TextView.class);
    target.sortNameAscendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_name_ascending_text, "field 'sortNameAscendingText'", TextView.class);
    target.sortNameDescendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_name_descending_text, "field 'sortNameDescendingText'", TextView.class);
    target.sortGameRatingHeader = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_gamerating_header, "field 'sortGameRatingHeader'", TextView.class);
    target.sortGameRatingAscendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_gamerating_ascending_text, "field 'sortGameRatingAscendingText'", TextView.class);
    target.sortGameRatingDescendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_gamerating_descending_text, "field 'sortGameRatingDescendingText'", TextView.class);
    target.sortPriceHeader = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_price_header, "field 'sortPriceHeader'", TextView.class);
    target.sortPriceAscendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_price_ascending_text, "field 'sortPriceAscendingText'", TextView.class);
    target.sortPriceDescendingText = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_price_descending_text, "field 'sortPriceDescendingText'", TextView.class);
    // Only the tick images start here. The bestsellers row has just an ascending image, which is
    // why applySort ticks that one image for either direction.
    target.sortBestsellersAscendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_bestsellers_ascending_image, "field 'sortBestsellersAscendingImage'", ImageView.class);
    target.sortNameAscendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_name_ascending_image, "field 'sortNameAscendingImage'", ImageView.class);
    target.sortNameDescendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_name_descending_image, "field 'sortNameDescendingImage'", ImageView.class);
    target.sortGameRatingAscendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_gamerating_ascending_image, "field 'sortGameRatingAscendingImage'", ImageView.class);
    target.sortGameRatingDescendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_gamerating_descending_image, "field 'sortGameRatingDescendingImage'", ImageView.class);
    target.sortPriceAscendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_price_ascending_image, "field 'sortPriceAscendingImage'", ImageView.class);
    target.sortPriceDescendingImage = Utils.findRequiredViewAsType(source, R.id.advanced_search_sort_price_descending_image, "field 'sortPriceDescendingImage'", ImageView.class);
  }

  /**
   * Releases the view references so the fragment no longer holds on to the view tree they belong
   * to.
   */
  @Override
  public void unbind() {
    AdvancedSearchSortViewFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets; the local copy above keeps it reachable for
    // them.
    this.target = null;

    // Every field set in the constructor is reset here. A field added to one list must also be
    // added to the other, or its view stays referenced after unbinding.
    target.sortBestsellersHeader = null;
    target.sortBestsellersAscendingText = null;
    target.sortNameHeader = null;
    target.sortNameAscendingText = null;
    target.sortNameDescendingText = null;
    target.sortGameRatingHeader = null;
    target.sortGameRatingAscendingText = null;
    target.sortGameRatingDescendingText = null;
    target.sortPriceHeader = null;
    target.sortPriceAscendingText = null;
    target.sortPriceDescendingText = null;
    target.sortBestsellersAscendingImage = null;
    target.sortNameAscendingImage = null;
    target.sortNameDescendingImage = null;
    target.sortGameRatingAscendingImage = null;
    target.sortGameRatingDescendingImage = null;
    target.sortPriceAscendingImage = null;
    target.sortPriceDescendingImage = null;
  }
}
