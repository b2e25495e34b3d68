/*
 * Combines three framework transitions for shared elements into one set; the TargetApi limits it
 * to Lollipop and later, where android.transition exists.
 */
package net.landavo.skins;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Moves a shared image from one screen to the next: its bounds, its transform and the image's
 * scaling change together.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SharedElementTransition extends TransitionSet {

    public SharedElementTransition() {
        // ORDERING_TOGETHER starts all three at once, so bounds, transform and scale finish in
        // step.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
        addTransition(new ChangeImageTransform());
    }
}
