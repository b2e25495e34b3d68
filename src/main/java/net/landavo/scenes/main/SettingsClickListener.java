package net.landavo.scenes.main;

import android.view.View;

/**
 * Forwards settings-button clicks to the activity.
 */
class SettingsClickListener extends butterknife.a.b_2 {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  SettingsClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onSettingsClicked();
  }
}
