/*
 * Logs a screen view each time the activity resumes, using the screen name a subclass supplies; a
 * null screen name logs nothing.
 */
package net.landavo.utils.bases;

import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;

public abstract class AnalyticsActivity<T extends  BaseView> extends BaseActivity<T> {

    protected abstract ScreenName getAnalyticsTracker();

    @Override
    protected void onResume() {
        super.onResume();
        ScreenName tracker = getAnalyticsTracker();
        if (tracker != null) {
            AnalyticsTracker.logScreen(this, tracker);
        }
    }

}
