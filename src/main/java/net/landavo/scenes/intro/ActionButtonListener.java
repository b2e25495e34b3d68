/*
 * Click handler for the intro's action button: ButterKnife's debouncing base class drops clicks
 * that arrive in quick succession, and each accepted click calls actionButtonAction.
 */
package net.landavo.scenes.intro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActionButtonListener extends DebouncingOnClickListener {
  final IntroActivity_ViewBinding binding;
  final IntroActivity activity;

  ActionButtonListener(IntroActivity_ViewBinding binding, IntroActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.actionButtonAction();
  }
}
