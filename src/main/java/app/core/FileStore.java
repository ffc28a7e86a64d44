/*
 * Interface that maps a StoreKey to a File and saves a FlowCombiner under a key.
 */
package app.core;

import java.io.File;

public interface FileStore {
    File fileFor(StoreKey key);

    void save(StoreKey key, FlowCombiner combiner);
}
