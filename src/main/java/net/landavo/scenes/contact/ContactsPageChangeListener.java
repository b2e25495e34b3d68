/*
 * Hides the soft keyboard of ContactsActivity whenever the pager's scroll state changes, that is
 * when a drag starts, the pager settles or it goes idle.
 */
package net.landavo.scenes.contact;

import android.support.v4.view.ViewPager;

class ContactsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ContactsActivity activity;

    ContactsPageChangeListener(ContactsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        activity.hideSoftInput();
    }
}
