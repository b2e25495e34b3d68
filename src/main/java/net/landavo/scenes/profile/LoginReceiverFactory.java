/*
 * A Kotlin Function0 that builds a new LoginReceiver each time it is invoked, around the presenter
 * that ProfileActivity.getPresenter returns for the stored activity; super(0) gives the lambda
 * arity zero.
 */
package net.landavo.scenes.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.landavo.scenes.main.LoginReceiver;

/**
 * Creates a LoginReceiver that forwards login events to the activity's presenter.
 */
final class LoginReceiverFactory extends Lambda<LoginReceiver> implements Function0<LoginReceiver> {
	final ProfileActivity activity;

	LoginReceiverFactory(ProfileActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final LoginReceiver invoke() {
		return new LoginReceiver(ProfileActivity.getPresenter(this.activity));
	}
}
