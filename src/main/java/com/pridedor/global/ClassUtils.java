package com.pridedor.global;

import java.lang.reflect.Field;

/**
 * Reflection helpers that DBConnect uses to turn cursor rows into objects.
 */
public class ClassUtils {

	/**
	 * A new instance of the given object's class, made through its no-argument constructor; null
	 * if that fails.
	 */
	public static Object newObject(Object object) {
		try {
			return object.getClass().newInstance();
		} catch (Exception e) {
			Log.e("ERROR in newObject...");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sets the public field fieldName of object to value. A missing field or a value of the wrong
	 * type is only logged, so the field keeps what it had.
	 */
	public static void objectMapping(Object object, String fieldName, Object value) {
		try {
			Field field = object.getClass().getField(fieldName);
			field.set(object, value);
		} catch (Exception e) {
			Log.e("ERROR in objectMapping for " + fieldName);
			e.printStackTrace();
		}
	}
}
