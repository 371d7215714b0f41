/*
 * Writes a field by name through reflection, walking from the object's class up through each
 * superclass. setAccessible lifts the access check, so private and inherited fields can be set.
 */
package com.example.key.drawing.data;

import java.lang.reflect.Field;

public class ReflectionUtils {

    /**
     * Sets the named field of obj, declared in its class or a superclass; an unknown field or a
     * failed set is ignored.
     */
    public static void setFieldValue(Object obj, String fieldName, Object value) {
        Field field = getDeclaredField(obj, fieldName);
        if (field == null)
            return;
        try {
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the named field from obj's class or a superclass, or null when none declares it.
     */
    public static Field getDeclaredField(Object obj, String fieldName) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // getDeclaredField sees only fields declared on c itself, so the walk is needed
                // and the most derived declaration wins; a null obj throws at getClass.
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
