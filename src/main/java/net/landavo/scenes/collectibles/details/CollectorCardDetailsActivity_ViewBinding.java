/*
 * Connects the close button to CollectorCardDetailsActivity.closeSceneClickAction, after the base
 * binding has bound its own views. findRequiredView throws if the layout has no btn_close_scene.
 * The debouncing listener ignores repeated taps that come in quick succession.
 */
package net.landavo.scenes.collectibles.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.flipperview.BaseFlipperActivity_ViewBinding;

public class CollectorCardDetailsActivity_ViewBinding extends BaseFlipperActivity_ViewBinding {
    private CollectorCardDetailsActivity target;

    private View closeSceneButton;

    public CollectorCardDetailsActivity_ViewBinding(CollectorCardDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close_scene, "method 'closeSceneClickAction'");
        closeSceneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeSceneClickAction();
            }
        });
    }
}
