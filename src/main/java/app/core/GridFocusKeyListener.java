/*
 * Key listener that steers focus inside a RecyclerView, with the mode chosen at construction. Mode
 * 0 reacts only to D-pad up. It checks for a GridLayoutManager, scans the visible children for the
 * one holding focus, and asks for that child's adapter position, but it always returns false.
 * Every other mode handles the key-down of D-pad up or down by moving focus from the currently
 * focused descendant to the next focusable view in that direction, and it consumes the event. All
 * other keys and actions are passed on unconsumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class GridFocusKeyListener implements View.OnKeyListener {

    public final int mode;
    public final RecyclerView recyclerView;

    public GridFocusKeyListener(RecyclerView recyclerView, int i) {
        mode = i;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0:
                // This throws on a null event before the key code is read. The other modes would
                // fail on the same null at getAction.
                Intrinsics.checkNotNullParameter(event, "keyEvent");
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    return false;
                }
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                // A missing layout manager, or any manager that is not a GridLayoutManager, yields
                // null here, and the focus scan below is then skipped.
                GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                if (gridLayoutManager != null) {
                    gridLayoutManager.getSpanCount();
                }
                if (gridLayoutManager != null) {
                    // Look for the index of the child that currently holds focus
                    Object focusedIndex = null;
                    // Scans child indices from 0 below getChildCount() and stops at the first child
                    // holding focus; if none has focus, nothing more happens.
                    Iterator it = RangesKt.until(0, gridLayoutManager.getChildCount()).iterator();
                    while (true) {
                        // The iterator comes from a Kotlin int range, so the cast to IntIterator
                        // holds. Indices run from 0 to getChildCount() - 1 and cover attached
                        // children only.
                        IntIterator rangeIterator = (IntIterator) it;
                        if (!rangeIterator.hasNext()) {
                            break;
                        }
                        Object index = rangeIterator.next();
                        View w = gridLayoutManager.getChildAt(((Number) index).intValue());
                        if (w != null && w.hasFocus()) {
                            focusedIndex = index;
                            break;
                        }
                    }
                    Integer num = (Integer) focusedIndex;
                    if (num != null) {
                        int intValue = num.intValue();
                        View w2 = gridLayoutManager.getChildAt(intValue);
                        if (w2 != null) {
                            // getPosition gives the child's adapter position, which differs from
                            // its child index once the list has scrolled. For example, the third
                            // visible child can be adapter item 12.
                            gridLayoutManager.getPosition(w2);
                        }
                    }
                }
                return false;
            case 1:
                // The key-up half of a D-pad press falls through to return false, so only the
                // key-down is consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View view;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // focusSearch walks up through the parents, so the view it finds may lie
                        // outside the RecyclerView. If nothing in the list has focus, or no view
                        // lies above, focus stays where it is.
                        if ((view = recyclerView.findFocus()) != null && (view = view.focusSearch(View.FOCUS_UP)) != null) {
                            view.requestFocus();
                        }
                        // This break leaves the switch and reaches return true, so the key-down is
                        // consumed even when focus did not move.
                        break;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if ((view = recyclerView.findFocus()) != null && (view = view.focusSearch(View.FOCUS_DOWN)) != null) {
                            view.requestFocus();
                        }
                        break;
                    }
                }
                return false;
            // Mode 2 repeats mode 1's up and down handling unchanged.
            case 2:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View view2;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if ((view2 = recyclerView.findFocus()) != null && (view2 = view2.focusSearch(View.FOCUS_UP)) != null) {
                            view2.requestFocus();
                        }
                        break;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if ((view2 = recyclerView.findFocus()) != null && (view2 = view2.focusSearch(View.FOCUS_DOWN)) != null) {
                            view2.requestFocus();
                        }
                        break;
                    }
                }
                return false;
            // Every mode other than 0, 1 and 2 uses this same up and down handling.
            default:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View view3;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if ((view3 = recyclerView.findFocus()) != null && (view3 = view3.focusSearch(View.FOCUS_UP)) != null) {
                            view3.requestFocus();
                        }
                        break;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if ((view3 = recyclerView.findFocus()) != null && (view3 = view3.focusSearch(View.FOCUS_DOWN)) != null) {
                            view3.requestFocus();
                        }
                        break;
                    }
                }
                return false;
        }
        // Reached only through the breaks in the D-pad up and down branches.
        return true;
    }
}
