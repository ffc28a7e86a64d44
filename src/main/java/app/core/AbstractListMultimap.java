package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Basic implementation of {@code ListMultimap<K, V>} backed by an instance of
 * {@code Map<K, Collection<V>>}.
 */
public abstract class AbstractListMultimap
    extends AbstractMultimap
    implements ListMultimap, Serializable {

  /**
   * Creates a new multimap that uses the provided map.
   *
   * @param map place to store the mapping from each key to its corresponding
   *     values
   */
  public AbstractListMultimap(Map map) {
    super(0);
    // The map must start empty, because totalSize starts at zero and must equal the count of all
    // stored values.
    if (!map.isEmpty()) {
      throw new IllegalArgumentException();
    }
    this.map = map;
  }
  public final transient Map map;
  /**
   * Sum of the sizes of all value collections; kept in step by put and clear.
   */
  public transient int totalSize;

  @Override
  public final List get(Object key) {
    Collection collection = (Collection) map.get(key);
    // An absent key gets a fresh collection that is not stored, so get alone never adds a key.
    List list = (List) (collection == null ? createCollection() : collection);
    // The wrapper keeps the RandomAccess marker of the underlying list.
    if (!(list instanceof RandomAccess))
      return new WrappedList(this, key, list, null);
    return new RandomAccessWrappedList(this, key, list, null);
  }
  
  @Override
  public final boolean put(Object key, Object value) {
    Map map = this.map;
    Collection collection = (Collection) map.get(key);
    if (collection == null) {
      collection = createCollection();
      // The key is stored only after its first value is accepted, so put never leaves an empty
      // collection in the map.
      if (collection.add(value)) {
        totalSize++;
        map.put(key, collection);
        return true;
      } else {
        throw new AssertionError("New Collection violated the Collection spec");
      }
    } else if (collection.add(value)) {
      totalSize++;
      return true;
    } else {
      // The existing collection rejected the value, so totalSize is unchanged.
      return false;
    }
  }

  @Override
  public final int size() {
    return totalSize;
  }
  
  public final void clear() {
    // Clear each collection, to make previously returned collections empty.
    for (Collection collection : (Collection<Collection>) map.values()) {
      collection.clear();
    }
    map.clear();
    totalSize = 0;
  }

  @Override
  public final Collection values() {
    // Each view is created on first request and cached afterwards.
    Collection values = this.values;
    if (values == null) {
      values = new MultimapCollectionView(this, 1);
      this.values = values;
    }
    return values;
  }

  @Override
  public final Collection entries() {
    Collection entries = this.entries;
    if (entries == null) {
      entries = new MultimapCollectionView(this, 0);
      this.entries = entries;
    }
    return entries;
  }

  @Override
  public final Map asMap() {
    Map asMap = this.asMap;
    if (asMap == null) {
      asMap = createAsMap();
      this.asMap = asMap;
    }
    return asMap;
  }

/**
 * Creates an empty collection that holds the values of a single key.
 */
public abstract Collection createCollection();

public Set createKeySet() {
	return new KeySetView(this, map);
}

public Map createAsMap() {
	return new AsMapView(this, map);
}
}
