/*
 * Creates a Typeface from one font family by reflectively calling Typeface's
 * createFromFamiliesWithDefault. findCreateFamilyMethod finds that method by an array-of-family
 * parameter type and makes it accessible. createTypeface wraps the family in a one-element array
 * and invokes the method the base class stores, with "sans-serif" and -1 for both int arguments.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceReflectionImpl extends TypefaceReflectionBase {
    @Override
    public final Typeface createTypeface(Object firstFontFamily) {
        Integer num = -1;
        try {
            Object newInstance = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(newInstance, 0, firstFontFamily);
            return (Typeface) this.createFromFamiliesMethod.invoke(null, newInstance, "sans-serif", num, num);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures become unchecked here. An exception thrown inside Typeface
            // arrives wrapped in the InvocationTargetException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findCreateFamilyMethod(Class fontFamilyClass) throws NoSuchMethodException {
        Class<?> cls = Typeface.class;
        // The one-element array exists only to obtain the array class for the signature lookup.
        Class<?> arrayClass = Array.newInstance(fontFamilyClass, 1).getClass();
        Method declaredMethod = cls.getDeclaredMethod("createFromFamiliesWithDefault", arrayClass, String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
