/*
 * Static helpers that pass reads and writes of an AbsListView's selected-child-view-enabled flag
 * straight through to the view.
 */
package app.core;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {
    public static boolean isSelectedChildViewEnabled(AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView view, boolean selected) {
        view.setSelectedChildViewEnabled(selected);
    }
}
