/*
 * Zero-argument function that returns a new progress AlertDialog with the generic loading text on
 * each call. The dialog is created but not shown, so the caller decides when to show it.
 */
package net.landavo.scenes.profile;

import android.app.AlertDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.landavo.R;
import net.landavo.utils.customviews.ProgressDialogs;

final class LoadingDialogFactory extends Lambda<AlertDialog> implements Function0<AlertDialog> {
	final ProfileActivity activity;

	LoadingDialogFactory(ProfileActivity activity) {
		super(0);
		this.activity = activity;
	}

	@Override
	public final AlertDialog invoke() {
		return ProgressDialogs.createProgressBuilder(this.activity, R.string.dialog_loading_text).create();
	}
}
