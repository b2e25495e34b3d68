package net.landavo.scenes.profile;

import android.support.constraint.ConstraintLayout;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import d.c.b.f_2;

import net.landavo.ViewIds;
import net.landavo.utils.customviews.centertitletoolbar.CenterTitleToolbar;

/**
 * Keeps the toolbar elevation in step with scrolling, measured against whichever header the login
 * state currently shows.
 */
final class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
  final ProfileActivity activity;

  ToolbarScrollListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollChanged() {
    // Logged-in users see the user info container, while guests see the avatar placeholder, so
    // elevation tracks the visible one.
    if (ProfileActivity.isLoggedIn(activity)) {
      CenterTitleToolbar centerTitleToolbar = (CenterTitleToolbar) activity._$_findCachedViewById(ViewIds.centerTitleToolbar);
      ConstraintLayout userInfoContainer = (ConstraintLayout) activity._$_findCachedViewById(ViewIds.userInfoContainer);
      f_2.a(userInfoContainer, "userInfoContainer");
      centerTitleToolbar.updateElevation(userInfoContainer);
      return;
    }
    CenterTitleToolbar centerTitleToolbar2 = (CenterTitleToolbar) activity._$_findCachedViewById(ViewIds.centerTitleToolbar);
    FrameLayout avatarPlaceholderContainer = (FrameLayout) activity._$_findCachedViewById(ViewIds.avatarPlaceholderContainer);
    f_2.a(avatarPlaceholderContainer, "avatarPlaceholderContainer");
    centerTitleToolbar2.updateElevation(avatarPlaceholderContainer);
  }
}
