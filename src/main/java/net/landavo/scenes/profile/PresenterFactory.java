package net.landavo.scenes.profile;

import d.c.b.f_2;

import net.landavo.scenes.profile.receiver.UserDataReceiver;

/**
 * Lazily builds the user data receiver around the activity's presenter; the super(0) argument is
 * kept as is.
 */
final class PresenterFactory extends d.c.b.g_2<UserDataReceiver> implements d.c.a.a_2<UserDataReceiver> {
  final ProfileActivity activity;

  PresenterFactory(ProfileActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final UserDataReceiver b() {
    Object companion = UserDataReceiver.Companion;
    // Checks that the presenter is not null before it is handed to the receiver.
    ProfilePresenter presenter = ProfileActivity.getPresenter(activity);
    f_2.a(presenter, "presenter");
    return new UserDataReceiver(presenter);
  }
}
