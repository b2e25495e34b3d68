/*
 * Connects IntroActivity's views and button click when ButterKnife.bind runs. The constructor
 * looks up each required view in the given root and assigns it to the activity's fields, and
 * unbind undoes all of that; unbind may run only once.
 */
package net.landavo.scenes.intro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View actionView;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.dots_container, "field 'indicatorView'", LinearLayout.class);
    View view;
    // Looked up once as a plain View so that it can be cast into actionBtn and also receive the
    // click listener; a missing id fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'actionBtn' and method 'actionButtonAction'");
    target.actionBtn = Utils.castView(view, R.id.btn_action, "field 'actionBtn'", TextView.class);
    actionView = view;
    view.setOnClickListener(new ActionButtonListener(this, target));
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // Clearing target right after this check makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorView = null;
    target.actionBtn = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
