package net.landavo.scenes.intro;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import net.landavo.R;

/**
 * Binds the pager, dots container and action button from the source view, and routes button clicks
 * to the activity.
 */
public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View actionView;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.viewPager = c_2.c(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorView = c_2.c(source, R.id.dots_container, "field 'indicatorView'", LinearLayout.class);
    View view;
    // The same lookup backs both the actionBtn field and the click handler.
    view = c_2.a(source, R.id.btn_action, "field 'actionBtn' and method 'actionButtonAction'");
    target.actionBtn = c_2.a(view, R.id.btn_action, "field 'actionBtn'", TextView.class);
    actionView = view;
    view.setOnClickListener(new ActionButtonListener(this, target));
  }
}
