/*
 * Forwards settings clicks from the view binding to MainActivity.onSettingsClicked. The debouncing
 * base class filters out repeated rapid clicks.
 */
package net.landavo.scenes.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickListener extends DebouncingOnClickListener {
  final MainActivity_ViewBinding binding;

  final MainActivity activity;

  SettingsClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSettingsClicked();
  }
}
