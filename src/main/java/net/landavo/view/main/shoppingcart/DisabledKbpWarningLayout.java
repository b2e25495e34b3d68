/*
 * A warning banner, inflated from a layout, that starts GONE and slides in from and out to the
 * bottom. show and hide share two animations loaded once and swap their listeners on them. show
 * drops the slide-out listener, so an interrupted hide can't turn the banner GONE after it
 * reappears. Each listener clears itself and the view's animation when it ends. Calling show
 * during a slide-out reverses it; calling it while the banner is already on screen does nothing.
 */
package net.landavo.view.main.shoppingcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.landavo.LandavoApplication;
import net.landavo.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisabledKbpWarningLayout extends LinearLayout {

    final static Logger LOG = LoggerFactory.getLogger(DisabledKbpWarningLayout.class);

    /**
     * Lets the anonymous animation listeners refer to the view itself.
     */
    private final DisabledKbpWarningLayout self = this;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    public DisabledKbpWarningLayout(Context context) {
        super(context);
        init();
    }

    public DisabledKbpWarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DisabledKbpWarningLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.disabled_kbp_warning, this);

        // The banner stays hidden until show is called.
        setVisibility(GONE);

        TextView warningMessage = (TextView) findViewById(R.id.disabled_kbp_warning_message);
        warningMessage.setTypeface(LandavoApplication.getDefaultTypeface());

        // Both animations are loaded once here and reused on every show and hide call.
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);
    }

    public void show() {
        // Runs when the banner is not on screen or a slide-out is still running. In the second
        // case, removing the slide-out listener stops its onAnimationEnd from setting GONE after
        // the slide-in has started.
        if (!isShown() || getAnimation() == slideOutAnimation) {
            slideOutAnimation.setAnimationListener(null);
            setVisibility(VISIBLE);

            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    self.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    slideInAnimation.setAnimationListener(null);
                    // Clearing the animation makes getAnimation stop returning it, so later show
                    // calls depend on isShown alone.
                    self.clearAnimation();
                }
                @Override
                public void onAnimationRepeat(Animation animation) { }
            });

            startAnimation(slideInAnimation);

        }
    }

    public void hide() {
        // Slides out only when on screen, so repeated hides don't restart the slide-out; a banner
        // that is VISIBLE while not on screen goes GONE at once.
        if (isShown()) {

            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only when the slide finishes, so the banner stays drawn while it
                    // moves out.
                    self.setVisibility(View.GONE);
                    slideOutAnimation.setAnimationListener(null);
                    self.clearAnimation();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            startAnimation(slideOutAnimation);

        } else if (getVisibility() == VISIBLE) {
            clearAnimation();
            setVisibility(GONE);
        }
    }

}
