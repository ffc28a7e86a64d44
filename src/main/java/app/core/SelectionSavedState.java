/*
 * Saved view state that appends a selected index and an expanded flag after the superclass's
 * parcel data. The parcel constructor must read the fields in the order writeToParcel writes them:
 * selectedIndex first, then expanded as an int where any non-zero value means true.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class SelectionSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SelectionSavedState> CREATOR = new ParcelableCreator(8);
    public boolean expanded;
    public int selectedIndex;

    public SelectionSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.selectedIndex = parcel.readInt();
        this.expanded = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.selectedIndex);
        parcel.writeInt(this.expanded ? 1 : 0);
    }

    /**
     * Used when saving. Both fields keep their defaults, 0 and false, until the caller sets them.
     */
    public SelectionSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
