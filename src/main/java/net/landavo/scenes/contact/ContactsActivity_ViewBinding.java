/*
 * Binds the toolbar, pager, tab strip and background indicator of ContactsActivity after the base
 * bottom-bar binding has run. It keeps its own target reference but declares no unbind, so any
 * unbind call reaches the superclass version.
 */
package net.landavo.scenes.contact;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;
import net.landavo.utils.customviews.BackgroundTabLayoutIndicator;

public class ContactsActivity_ViewBinding extends BaseBottomActivity_ViewBinding {
	private ContactsActivity target;

	public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
		// Base bindings run first; the four views below must then be present in the source view or
		// construction throws.
		super(target, source);

		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.backgroundTabIndicator = Utils.findRequiredViewAsType(source, R.id.background_tab_indicator, "field 'backgroundTabIndicator'", BackgroundTabLayoutIndicator.class);
	}
}
