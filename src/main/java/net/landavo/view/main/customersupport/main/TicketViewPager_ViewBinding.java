/*
 * Binds TicketViewPager's pager and tab bar by id from the inflated layout, throwing if either
 * view is missing or has another type. unbind clears both references and refuses a second call.
 */
package net.landavo.view.main.customersupport.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class TicketViewPager_ViewBinding implements Unbinder {
  private TicketViewPager target;

  public TicketViewPager_ViewBinding(TicketViewPager target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tickets_pages_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tickets_pages_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TicketViewPager target = this.target;
    // A repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
