/*
 * Abstract root of the JSON models. It stores a fixed isNull marker set at construction and gives
 * subclasses helpers that replace null fields with defaults.
 */
package net.landavo.rest.json.base;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class JsonBase extends JsonParcelable{
	
	/**
	 * Returned by notNullID in place of a missing id.
	 */
	public static final transient Integer NO_ID = -1;
	
	private final transient boolean isNull;

	public JsonBase(boolean isNull) {
		this.isNull = isNull;
	}

	public boolean isEmpty() {
		return isNull;
	}
	
	protected String notNull(String field) {
		return field != null ? field : "";
	}
	
	protected Date notNull(Date field) {
		if(field != null)
			return field;
		// A null date becomes the current time, so each call with null gives a fresh timestamp.
		return Calendar.getInstance().getTime();
	}
	
	protected int notNullID(Integer field) {
		return field != null ? field : NO_ID;
	}
	
	protected Integer notNull(Integer field, int defaultValue) {
		return field != null ? field : defaultValue;
	}
	
	protected Boolean notNull(Boolean field, boolean defaultValue) {
		return field != null ? field : defaultValue;
	}

	protected <T> List<T> notNull(List<T> field) {
		if (field == null) {
			// The new empty list is not stored back into the field, so additions to it are lost.
			return new ArrayList<T>();
		}
		return field;
	}
	
	protected<T extends JsonBase> T notNull(T field, T defaultValue) {
		return field != null ? field : defaultValue;
	}

	/**
	 * Uses reflection on the runtime class's own declared fields only, not inherited ones. It
	 * returns true at the first null it finds, and a field that cannot be read is logged and
	 * skipped.
	 */
	public boolean hasNullFields() {
		for (Field field : this.getClass().getDeclaredFields()) {
			try {
				field.setAccessible(true);
				if(field.get(this) == null) 
					return true;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
