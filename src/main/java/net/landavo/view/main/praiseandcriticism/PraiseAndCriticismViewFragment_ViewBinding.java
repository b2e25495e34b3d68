/*
 * Connects the fragment's nine view fields to views found by id in a source view, and later clears
 * them. The constructor does all the lookups, and unbind undoes them exactly once.
 */
package net.landavo.view.main.praiseandcriticism;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

/**
 * Holds the fragment only between construction and unbind; a null target means the bindings are
 * already cleared.
 */
public class PraiseAndCriticismViewFragment_ViewBinding implements Unbinder {
  private PraiseAndCriticismViewFragment target;

  public PraiseAndCriticismViewFragment_ViewBinding(PraiseAndCriticismViewFragment target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under that id. Otherwise binding fails with
    // a message naming the field given in the quoted text.
    target.praiseAndCriticismFirstVisit = Utils.findRequiredViewAsType(source, R.id.praisecriticism_isyourfirst, "field 'praiseAndCriticismFirstVisit'", EditText.class);
    target.praiseAndCriticismHowDidYouFoundUs = Utils.findRequiredViewAsType(source, R.id.praisecriticism_howdidyoufoundus, "field 'praiseAndCriticismHowDidYouFoundUs'", EditText.class);
    target.praiseAndCriticismYourOpinion = Utils.findRequiredViewAsType(source, R.id.praisecriticism_youropinion, "field 'praiseAndCriticismYourOpinion'", EditText.class);
    target.praiseAndCriticismSendImageAttachment = Utils.findRequiredViewAsType(source, R.id.praisecriticism_send_image_attachment, "field 'praiseAndCriticismSendImageAttachment'", EditText.class);
    target.praiseAndCriticismHeader = Utils.findRequiredViewAsType(source, R.id.praisecriticism_header, "field 'praiseAndCriticismHeader'", TextView.class);
    target.praiseAndCriticismRequiredFields = Utils.findRequiredViewAsType(source, R.id.praisecriticism_requiredfields, "field 'praiseAndCriticismRequiredFields'", TextView.class);
    target.praiseAndCriticismPositiveButton = Utils.findRequiredViewAsType(source, R.id.praisecriticism_positive_button, "field 'praiseAndCriticismPositiveButton'", TextView.class);
    target.praiseAndCriticismNegativeButton = Utils.findRequiredViewAsType(source, R.id.praisecriticism_negative_button, "field 'praiseAndCriticismNegativeButton'", TextView.class);
    target.praiseAndCriticismFormContent = Utils.findRequiredViewAsType(source, R.id.praiseandcriticizm_formContent, "field 'praiseAndCriticismFormContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PraiseAndCriticismViewFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are nulled, so any later unbind sees null and
    // throws.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so later access to them
    // from the fragment finds null.
    target.praiseAndCriticismFirstVisit = null;
    target.praiseAndCriticismHowDidYouFoundUs = null;
    target.praiseAndCriticismYourOpinion = null;
    target.praiseAndCriticismSendImageAttachment = null;
    target.praiseAndCriticismHeader = null;
    target.praiseAndCriticismRequiredFields = null;
    target.praiseAndCriticismPositiveButton = null;
    target.praiseAndCriticismNegativeButton = null;
    target.praiseAndCriticismFormContent = null;
  }
}
