/*
 * Wraps a menu-item expand listener so it receives items converted by MenuWrapper.wrapMenuItem
 * instead of the raw platform items. Both callbacks return the wrapped listener's boolean
 * unchanged.
 */
package app.core;

import android.view.MenuItem;

public final class ExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItem.OnActionExpandListener listener;
    public final MenuWrapper wrapper;

    /**
     * The MenuWrapper is kept so each callback can convert the item it is given.
     */
    public ExpandListenerWrapper(MenuWrapper menuWrapper, MenuItem.OnActionExpandListener onActionExpandListener) {
        this.wrapper = menuWrapper;
        this.listener = onActionExpandListener;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return this.listener.onMenuItemActionCollapse(this.wrapper.wrapMenuItem(menuItem));
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        return this.listener.onMenuItemActionExpand(this.wrapper.wrapMenuItem(menuItem));
    }
}
