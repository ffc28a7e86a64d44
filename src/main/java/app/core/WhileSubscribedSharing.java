/*
 * Value-like sharing policy with a fixed 5000 ms stop timeout. Every instance equals every other
 * and hashes to one constant. Its text names WhileSubscribed with stopTimeout=5000ms.
 */
package app.core;

public final class WhileSubscribedSharing {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WhileSubscribedSharing;
    }

    @Override
    public final int hashCode() {
        // Both long constants are narrowed to int, so the result never depends on instance state.
        return (int) 5000L * 31 + (int) 9223372034707292160L;
    }

    @Override
    public final String toString() {
        ListBuilder builder = new ListBuilder(2);
        builder.add("stopTimeout=5000ms");
        return "SharingStarted.WhileSubscribed(" + CollectionsExt.joinToString(ListBuilders.build(builder), null, null, 63) + ")";
    }
}
