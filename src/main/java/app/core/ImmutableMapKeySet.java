/*
 * Set view of an immutable map's keys that answers membership through the map's lookup. Iteration,
 * the list view and copying into arrays all come from the supplied list, so that list must hold
 * the same keys in the wanted order.
 */
package app.core;

public final class ImmutableMapKeySet extends ImmutableSetBase {
    public final transient ImmutableList list;
    public final transient ImmutableMap map;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final ImmutableListBase asList() {
        return this.list;
    }

    @Override
    public final int copyIntoArray(Object[] dst, int offset) {
        return this.list.copyIntoArray(dst, offset);
    }

    @Override
    public final boolean contains(Object target) {
        // Membership costs one map lookup rather than a scan of the list.
        return this.map.get(target) != null;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final UnmodifiableListIterator listIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // The size is read from the map, not the list, and the cast fails unless the map is a
        // RegularImmutableMap.
        return ((RegularImmutableMap) this.map).size;
    }
}
