package net.landavo.scenes.intro;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards action-button clicks to IntroActivity.actionButtonAction.
 */
class ActionButtonListener extends b_2 {
  final IntroActivity_ViewBinding binding;
  final IntroActivity activity;

  ActionButtonListener(IntroActivity_ViewBinding binding, IntroActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.actionButtonAction();
  }
}
