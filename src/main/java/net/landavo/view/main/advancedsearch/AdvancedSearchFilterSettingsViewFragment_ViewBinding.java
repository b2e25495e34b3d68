/*
 * Connects an AdvancedSearchFilterSettingsViewFragment to the views of an inflated layout. The
 * constructor looks up seventeen views by resource id in source and stores each one in a
 * package-visible field of the target. Those views are spinners, labels, option texts, checkboxes
 * and a RangeBar. unbind later nulls the same fields. The constructor must run before the fragment
 * touches these fields, and unbind may run only once per instance.
 */
package net.landavo.view.main.advancedsearch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.view.components.rangebar.RangeBar;

public class AdvancedSearchFilterSettingsViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private AdvancedSearchFilterSettingsViewFragment target;

  /**
   * Each lookup searches source for the id and checks the view's type. If a view is missing, the
   * lookup throws and names the field from the quoted text, so every id here must exist in the
   * layout passed as source.
   */
  public AdvancedSearchFilterSettingsViewFragment_ViewBinding(AdvancedSearchFilterSettingsViewFragment target,
      View source) {
    this.target = target;

    target.metacriticSpinner = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_metascore, "field 'metacriticSpinner'", Spinner.class);
    target.platformsSpinner = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_platforms, "field 'platformsSpinner'", Spinner.class);
    target.regionsSpinner = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_regions, "field 'regionsSpinner'", Spinner.class);
    target.metacriticLabel = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_metascore_label, "field 'metacriticLabel'", TextView.class);
    target.platformsLabel = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_platforms_label, "field 'platformsLabel'", TextView.class);
    target.regionsLabel = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_regions_label, "field 'regionsLabel'", TextView.class);
    target.filterBy = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_filter_by_text, "field 'filterBy'", TextView.class);
    target.priceRange = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_price_range_text, "field 'priceRange'", TextView.class);
    target.preorderText = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_preorder_text, "field 'preorderText'", TextView.class);
    target.dlcText = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_dlc_text, "field 'dlcText'", TextView.class);
    target.newText = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_new_text, "field 'newText'", TextView.class);
    target.hideoutofstockText = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_hideoutofstock_text, "field 'hideoutofstockText'", TextView.class);
    // Each option's text and checkbox are separate views with their own ids, so a layout must
    // provide both, e.g. the preorder text and the preorder checkbox.
    target.hideOutOfStockCheckbox = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_hideoutofstock_checkbox, "field 'hideOutOfStockCheckbox'", CheckBox.class);
    target.preorderCheckbox = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_preorder_checkbox, "field 'preorderCheckbox'", CheckBox.class);
    target.dlcCheckbox = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_dlc_checkbox, "field 'dlcCheckbox'", CheckBox.class);
    target.newCheckbox = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_new_checkbox, "field 'newCheckbox'", CheckBox.class);
    // RangeBar is the app's own component, so the layout must declare that class at this id for
    // the type check to pass.
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.advanced_search_filter_rangebar_material, "field 'rangeSeekBar'", RangeBar.class);
  }

  /**
   * Releases the view references so the fragment no longer holds on to the view tree.
   */
  @Override
  public void unbind() {
    AdvancedSearchFilterSettingsViewFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets; the local copy above keeps it reachable for
    // them.
    this.target = null;

    // Every field set in the constructor is reset here. A field added to one list must also be
    // added to the other, or its view stays referenced after unbinding.
    target.metacriticSpinner = null;
    target.platformsSpinner = null;
    target.regionsSpinner = null;
    target.metacriticLabel = null;
    target.platformsLabel = null;
    target.regionsLabel = null;
    target.filterBy = null;
    target.priceRange = null;
    target.preorderText = null;
    target.dlcText = null;
    target.newText = null;
    target.hideoutofstockText = null;
    target.hideOutOfStockCheckbox = null;
    target.preorderCheckbox = null;
    target.dlcCheckbox = null;
    target.newCheckbox = null;
    target.rangeSeekBar = null;
  }
}
