/*
 * Binds and releases the splash activity's progress bar on top of the base class's bindings.
 */
package net.landavo.scenes.splashscreen;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

public class SplashScreenActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View to) {
        super(target, to);
        this.target = target;
        // Throws if the layout has no progress_bar view or if that view is not a ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(to, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        // Unbinding twice throws; this class clears its own field before the base class releases
        // its bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;

        super.unbind();
    }
}
