/*
 * Pairs a Callback with an Executor for use as a hashed key.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final Callback key;
    public final Executor executor;

    public ExecutorKey(Callback key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    // Equality only depends on the key, not on the executor
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ExecutorKey
                && key.equals(((ExecutorKey) obj).key);
    }

    @Override
    public final int hashCode() {
        // hashCode agrees with equals, so a hash set holds one entry per callback. The key must
        // not be null, because both methods call into it.
        return this.key.hashCode();
    }
}
