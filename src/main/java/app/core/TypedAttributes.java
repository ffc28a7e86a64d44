/*
 * Reads two resource ids from a styled attribute array during construction, at indices 28 and 52,
 * each falling back to 0 when no resource is set, and keeps an empty SparseArray for each
 * instance.
 */
package app.core;

import android.content.res.TypedArray;
import android.util.SparseArray;

public final class TypedAttributes {
    public final ResourceOwner owner;
    public final int styleResId;
    public final int themeResId;
    public final SparseArray attributeCache = new SparseArray<>();

    public TypedAttributes(ResourceOwner resourceOwner, TypedHolder typedHolder) {
        this.owner = resourceOwner;
        TypedArray typedArray = (TypedArray) typedHolder.typedArray;
        this.styleResId = typedArray.getResourceId(28, 0);
        this.themeResId = typedArray.getResourceId(52, 0);
    }
}
