/*
 * Logs a screen view with an optional source each time the fragment resumes. Subclasses supply the
 * screen name and may override the source, which is null by default; a null screen name logs
 * nothing.
 */
package net.landavo.utils.bases;

import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;

public abstract class AnalyticsFragment<P extends BaseView> extends BaseFragment<P> {

    protected String getAnalyticsSource() {
        return null;
    }


    protected abstract ScreenName getAnalyticsTracker();

    @Override
    public void onResume() {
        super.onResume();
        ScreenName tracker = getAnalyticsTracker();
        if (tracker != null) {
            String source = getAnalyticsSource();
            AnalyticsTracker.logScreenWithSource(getActivity(), tracker, source);
        }
    }

}
