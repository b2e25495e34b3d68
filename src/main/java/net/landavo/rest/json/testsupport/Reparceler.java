/*
 * Test support that checks a Parcelable by writing it to a Parcel, rebuilding it through its
 * CREATOR and comparing the copy with the original by reflection. Collections are compared
 * regardless of element order. Each outcome goes into a ReparcelingResult. A mismatch carries a
 * ReparcelingError built from the first field difference, and any Throwable, a null argument
 * included, yields a failed result with a null copy instead of propagating.
 */
package net.landavo.rest.json.testsupport;

import android.os.Parcel;
import android.os.Parcelable;

import org.unitils.reflectionassert.ReflectionComparator;
import org.unitils.reflectionassert.ReflectionComparatorFactory;
import org.unitils.reflectionassert.ReflectionComparatorMode;
import org.unitils.reflectionassert.difference.Difference;
import org.unitils.reflectionassert.difference.ObjectDifference;

public class Reparceler {
	/**
	 * Reparcels the given parcelable.
	 * Compares original and reparcelled object and generates a report about differences.
	 */
	public <T extends Parcelable> ReparcelingResult<T> reparcel(T parcelable) {
		// Delegates to the static overload with a null description.
		return reparcel(parcelable, null);
	}

	/**
	 * Reparcels the given parcelable with a description.
	 * Compares original and reparcelled object and generates a report about differences.
	 */
	static <T extends Parcelable> ReparcelingResult<T> reparcel(T parcelable, String desc) {
		ReparcelingResult<T> result;
		try {
			if (parcelable == null) {
				// Thrown inside the try, so the catch below turns a null argument into a failed
				// result. createError then formats the class name as null.
				throw new IllegalArgumentException("Parcelabe class is NULL !");
			}

			T reparcelled = reparcelImpl(parcelable);
			// LENIENT_ORDER makes, for example, lists [a, b] and [b, a] compare equal.
			ReflectionComparator compareRes = ReflectionComparatorFactory.createRefectionComparator(ReflectionComparatorMode.LENIENT_ORDER);

			boolean equals = compareRes.isEqual(parcelable, reparcelled);

			final ReparcelingError err;
			if (!equals) {
				// The difference is computed only for unequal objects, so err stays null on
				// success.
				Difference differences = compareRes.getDifference(parcelable, reparcelled, true);
				err = createError(parcelable, reparcelled, differences);
			} else {
				err = null;
			}

			result = new ReparcelingResult<T>(parcelable, reparcelled, equals, desc, err);
		} catch (Throwable e) {
			result = new ReparcelingResult<T>(parcelable, null, false, desc, createError(parcelable, e));
		}
		return result;
	}

	/**
	 * Writes the parcelable to a Parcel and reads it back through its CREATOR.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Parcelable> T reparcelImpl(T parcelable) throws Throwable {
		Parcel parcel = Parcel.obtain();
		parcelable.writeToParcel(parcel, 0);
		// Without rewinding to 0, createFromParcel would start reading at the end of the written
		// data.
		parcel.setDataPosition(0);

		T result;
		// CREATOR must be a public static field on the runtime class. getField throws when it is
		// missing, and reparcel catches that.
		Parcelable.Creator<T> creator = (Parcelable.Creator<T>) parcelable.getClass().getField("CREATOR").get(null);
		result = creator.createFromParcel(parcel);

		return result;
	}

	/**
	 * Build error information
	 */
	private static ReparcelingError createError(Parcelable clazz, Throwable e) {
		String mess = String.format("Error while reparcelling class %s (see stack trace)",
				clazz != null ? clazz.getClass().getName() : null);

		return new ReparcelingError(mess, e);
	}

	/**
	 * Build detailed information about difference in object
	 */
	private static <T extends Parcelable> ReparcelingError createError(T orginal, T reparcelled, Difference difference) {
		String message = String.format("Parcelable implementation in class class %s is invalid! %s",
				orginal.getClass().getName(),
				difference.getMessage());

		if (difference instanceof ObjectDifference) {
			ObjectDifference diffMap = (ObjectDifference) difference;

			// Only the first entry of the field-difference map goes into the message. The others
			// are dropped.
			String key = diffMap.getFieldDifferences().keySet().iterator().next();
			Difference _difference = diffMap.getFieldDifferences().values().iterator().next();
			message += " on field '" + key + "'";
			// The class name is appended only for a non-null left value. The class mismatch note
			// also needs a non-null right value whose class differs.
			if (_difference.getLeftValue() != null) {
				message += " in class '" + _difference.getLeftValue().getClass().getName() + "'!";
				if (_difference.getRightValue() != null && _difference.getLeftValue().getClass() != _difference.getRightValue().getClass()) {
					message += " Field classes are different (" + _difference.getLeftValue().getClass() + " != " + _difference.getRightValue().getClass() + ")!";
				}
			}
		}
		
		return new ReparcelingError(message, null);
	}

}
