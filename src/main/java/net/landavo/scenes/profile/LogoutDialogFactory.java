/*
 * Zero-argument function that builds a new progress AlertDialog with the logout info text on each
 * call. The dialog is created but not shown.
 */
package net.landavo.scenes.profile;

import android.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.landavo.R;
import net.landavo.utils.customviews.ProgressDialogs;

final class LogoutDialogFactory extends Lambda<AlertDialog> implements Function0<AlertDialog> {
	final ProfileActivity activity;

	LogoutDialogFactory(ProfileActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final AlertDialog invoke() {
		return ProgressDialogs.createProgressBuilder(this.activity, R.string.profile_dialog_logout_info).create();
	}
}
