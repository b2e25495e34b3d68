/*
 * Finds the About screen's views in the source view and stores them in the activity's fields,
 * after the base binding has run. Each lookup is required, so a missing id or a view of the wrong
 * type makes ButterKnife throw, using the quoted field description in its message.
 */
package net.landavo.scenes.profile.about;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.privacyPolicyView = Utils.findRequiredView(source, R.id.about_privacy_policy, "field 'privacyPolicyView'");
    target.termsOfUseView = Utils.findRequiredView(source, R.id.about_terms_of_use, "field 'termsOfUseView'");
    target.versionLabel = Utils.findRequiredViewAsType(source, R.id.about_version_label, "field 'versionLabel'", TextView.class);
  }
}
