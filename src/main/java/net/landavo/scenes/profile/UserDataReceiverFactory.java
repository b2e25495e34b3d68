/*
 * A Function0 whose invoke fetches the presenter from ProfileActivity.getPresenter at call time
 * and wraps it in a new UserDataReceiver. Each call builds a new receiver, so any caching is up to
 * the caller.
 */
package net.landavo.scenes.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.landavo.scenes.profile.receiver.UserDataReceiver;

/**
 * Lazily builds the user data receiver around the activity's presenter; the super(0) argument is
 * kept as is.
 */
final class UserDataReceiverFactory extends Lambda<UserDataReceiver> implements Function0<UserDataReceiver> {
  final ProfileActivity activity;

  UserDataReceiverFactory(ProfileActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final UserDataReceiver invoke() {
    // Checks that the presenter is not null before it is handed to the receiver.
    ProfilePresenter presenter = ProfileActivity.getPresenter(activity);
    // On null this throws an IllegalStateException naming the presenter expression, so no receiver
    // is ever built around null.
    Intrinsics.checkExpressionValueIsNotNull(presenter, "presenter");
    return new UserDataReceiver(presenter);
  }
}
