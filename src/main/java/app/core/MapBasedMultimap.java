/*
 * List-valued multimap over a supplied map. Value lists come from collectionFactory, and the map
 * and key-set views are picked by the backing map's type: NavigableMap first, then SortedMap, then
 * a plain view.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class MapBasedMultimap extends AbstractListMultimap {
    /**
     * Must be assigned before any value list is created; each result is cast to List. Being
     * transient, it is not serialized.
     */
    public transient CollectionFactory collectionFactory;

    public MapBasedMultimap(Map map) {
        super(map);
    }

    @Override
    public final Collection createCollection() {
        return (List) this.collectionFactory.get();
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        return map instanceof NavigableMap ? new NavigableMapView(this, (NavigableMap) map) : map instanceof SortedMap ? new SortedMapView(this, (SortedMap) map) : new MapView(this, map);
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        return map instanceof NavigableMap ? new NavigableKeyView(this, (NavigableMap) map) : map instanceof SortedMap ? new SortedKeyView(this, (SortedMap) map) : new KeyView(this, map);
    }
}
