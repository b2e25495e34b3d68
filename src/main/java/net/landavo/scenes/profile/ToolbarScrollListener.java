/*
 * Reacts to scroll changes by asking the profile screen's center-title toolbar to recompute its
 * elevation against a header view. ProfileActivity.isLoggedIn picks which header is used: the user
 * info container when it returns true, otherwise the avatar placeholder container. Each lookup
 * runs again on every scroll event.
 */
package net.landavo.scenes.profile;

import android.support.constraint.ConstraintLayout;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import net.landavo.ViewIds;
import net.landavo.utils.customviews.centertitletoolbar.CenterTitleToolbar;

final class ToolbarScrollListener implements ViewTreeObserver.OnScrollChangedListener {
  final ProfileActivity activity;

  ToolbarScrollListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollChanged() {
    // The early return keeps the two branches exclusive, so only one header drives the elevation
    // per event.
    if (ProfileActivity.isLoggedIn(activity)) {
      CenterTitleToolbar centerTitleToolbar = (CenterTitleToolbar) activity.findViewById(ViewIds.centerTitleToolbar);
      ConstraintLayout userInfoContainer = (ConstraintLayout) activity.findViewById(ViewIds.userInfoContainer);
      Intrinsics.checkExpressionValueIsNotNull(userInfoContainer, "userInfoContainer");
      centerTitleToolbar.updateElevation(userInfoContainer);
      return;
    }
    CenterTitleToolbar centerTitleToolbar = (CenterTitleToolbar) activity.findViewById(ViewIds.centerTitleToolbar);
    FrameLayout avatarPlaceholderContainer = (FrameLayout) activity.findViewById(ViewIds.avatarPlaceholderContainer);
    Intrinsics.checkExpressionValueIsNotNull(avatarPlaceholderContainer, "avatarPlaceholderContainer");
    centerTitleToolbar.updateElevation(avatarPlaceholderContainer);
  }
}
