/*
 * Connects NewsletterFragment's three view fields to views in an inflated layout and clears them
 * again later. The constructor looks up each view by id and expected type and fails if one is
 * missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package net.landavo.view.main.settings.newsletter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class NewsletterFragment_ViewBinding implements Unbinder {
  private NewsletterFragment target;

  public NewsletterFragment_ViewBinding(NewsletterFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the failure message when the lookup fails.
    target.mSave = Utils.findRequiredViewAsType(source, R.id.accountsettings_newsletter_save, "field 'mSave'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.accountsettings_newsletter_list, "field 'mList'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.accountsettings_newsletter_progressbar, "field 'mLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsletterFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mList = null;
    target.mLoading = null;
  }
}
