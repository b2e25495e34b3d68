package net.landavo.scenes.splashscreen;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.a.c_2;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

/**
 * Binds progressBar from the layout. It must run before the presenter uses the view.
 */
public class SplashScreenActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View to) {
        super(target, to);
        this.target = target;
        // Looks up R.id.progress_bar as a ProgressBar; the description string names the field in
        // lookup errors.
        target.progressBar = c_2.c(to, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
    }
}
