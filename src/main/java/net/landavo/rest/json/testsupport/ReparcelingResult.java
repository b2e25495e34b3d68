/*
 * Holds the result of one Parcel round trip and cannot be changed after it is built. The
 * constructor is package-private, so only code in this package creates results; callers read the
 * public final fields directly.
 */
package net.landavo.rest.json.testsupport;

import android.os.Parcelable;

/**
 * Outcome of one reparcelling: the original, its copy read back from the Parcel (null when that
 * failed), whether the two compare equal, the caller's description and the error, if any.
 */
public final class ReparcelingResult<T extends Parcelable> {
	public final T original;
	public final T reparcelled;
	public final boolean equal;
	public final String description;
	public final ReparcelingError error;

	ReparcelingResult(T original, T reparcelled, boolean equal, String description, ReparcelingError error) {
		this.original = original;
		this.reparcelled = reparcelled;
		this.equal = equal;
		this.description = description;
		this.error = error;
	}
}
