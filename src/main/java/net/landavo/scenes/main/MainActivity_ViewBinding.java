/*
 * Binds MainActivity's title views, empty container and settings view from the inflated layout and
 * wires the settings click. unbind undoes all of it. The constructor fills the activity's fields
 * after the base binding has run, and unbind clears them and the listener before handing off to
 * the base class.
 */
package net.landavo.scenes.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private MainActivity target;

  private View settingsView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an error naming the quoted field when its id is missing from
    // the layout.
    target.newestTitleView = Utils.findRequiredViewAsType(source, R.id.tv_newest_title, "field 'newestTitleView'", TextView.class);
    target.bestSellersTitleView = Utils.findRequiredViewAsType(source, R.id.tv_bestsellers_title, "field 'bestSellersTitleView'", TextView.class);
    target.preordersTitleView = Utils.findRequiredViewAsType(source, R.id.tv_preorders_title, "field 'preordersTitleView'", TextView.class);
    target.homeEmptyContainer = Utils.findRequiredViewAsType(source, R.id.home_empty_container, "field 'homeEmptyContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.settings_container, "field 'settingsBtn' and method 'onSettingsClicked'");
    target.settingsBtn = view;
    // Kept here so unbind can remove the listener after the activity's own field has been nulled.
    settingsView = view;
    view.setOnClickListener(new SettingsClickListener(this, target));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newestTitleView = null;
    target.bestSellersTitleView = null;
    target.preordersTitleView = null;
    target.homeEmptyContainer = null;
    target.settingsBtn = null;

    settingsView.setOnClickListener(null);
    settingsView = null;

    super.unbind();
  }
}
