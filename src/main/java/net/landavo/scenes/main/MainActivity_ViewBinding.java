package net.landavo.scenes.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

/**
 * Binds the title views, the empty container and the settings button, and sends settings clicks to
 * onSettingsClicked.
 */
public class MainActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private MainActivity target;

  private View settingsView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // These views are required; binding fails if one is missing from the layout.
    target.newestTitleView = butterknife.a.c_2.c(source, R.id.tv_newest_title, "field 'newestTitleView'", TextView.class);
    target.bestSellersTitleView = butterknife.a.c_2.c(source, R.id.tv_bestsellers_title, "field 'bestSellersTitleView'", TextView.class);
    target.preordersTitleView = butterknife.a.c_2.c(source, R.id.tv_preorders_title, "field 'preordersTitleView'", TextView.class);
    target.homeEmptyContainer = butterknife.a.c_2.c(source, R.id.home_empty_container, "field 'homeEmptyContainer'", LinearLayout.class);
    View view;
    view = butterknife.a.c_2.a(source, R.id.settings_container, "field 'settingsBtn' and method 'onSettingsClicked'");
    target.settingsBtn = view;
    settingsView = view;
    view.setOnClickListener(new SettingsClickListener(this, target));
  }
}
