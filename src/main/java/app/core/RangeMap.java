/*
 * Maps key ranges to values in a TreeMap keyed by each range's lower bound, so a point lookup
 * needs one floor search. Storing a range first trims or splits any stored range that overlaps it
 * and only then stores the new one. Equality and hashing compare map views of the stored values.
 */
package app.core;

import java.util.Map;
import java.util.TreeMap;

public final class RangeMap {
    public final TreeMap ranges = new TreeMap<>();

    public final Map asMap() {
        return new RangeMapView(this, ranges.values());
    }

    /**
     * floorEntry with a LookupKey built from the key finds the nearest stored range at or below
     * it. Its RangeValue is returned only when lower.isLessThan(key) holds and
     * upper.isLessThan(key) does not; in every other case the result is null.
     */
    public final Map.Entry getEntryContaining(Long key) {
        TreeMap treeMap = ranges;
        LookupKey lookupKey = new LookupKey(key, 2);
        Map.Entry floorEntry = treeMap.floorEntry(lookupKey);
        if (floorEntry != null) {
            KeyRange range = ((RangeValue) floorEntry.getValue()).range;
            if (range.lower.isLessThan(key) && !range.upper.isLessThan(key)) {
                return (Map.Entry) floorEntry.getValue();
            }
        }
        return null;
    }

    // Parts of existing ranges that overlap the new one are split off before it is stored.
    public final void putRange(KeyRange keyRange, Object value) {
        RangeKey lower = keyRange.lower;
        RangeKey upper = keyRange.upper;
        // A range whose bounds are equal is empty, so it is ignored and nothing stored is removed.
        if (lower.equals(upper)) {
            return;
        }
        // A null value fails here with NullPointerException, before the map has been changed.
        value.getClass();
        RangeKey endpoint = keyRange.lower;
        // Example: with [0,10)→A stored, putting [3,5)→B finds [0,10) here. Since 10 > 3 and 10 >
        // 5, it stores [5,10)→A and then overwrites the entry at 0 with [0,3)→A.
        Map.Entry lowerEntry = ranges.lowerEntry(endpoint);
        if (lowerEntry != null) {
            RangeValue rangeValue = (RangeValue) lowerEntry.getValue();
            KeyRange existingRange = rangeValue.range;
            RangeKey existingUpper = existingRange.upper;
            RangeKey existingEnd = existingRange.upper;
            if (existingUpper.compareTo(endpoint) > 0) {
                if (existingEnd.compareTo(upper) > 0) {
                    putSegment(upper, existingEnd, ((RangeValue) lowerEntry.getValue()).value);
                }
                putSegment(existingRange.lower, endpoint, ((RangeValue) lowerEntry.getValue()).value);
            }
        }
        TreeMap treeMap = ranges;
        // This catches a range that starts inside the new one and runs past its end. In the
        // example, lowerEntry(5) is [0,3), which ends before 5, so nothing happens.
        Map.Entry upperEntry = treeMap.lowerEntry(upper);
        if (upperEntry != null && ((RangeValue) upperEntry.getValue()).range.upper.compareTo(upper) > 0) {
            putSegment(upper, ((RangeValue) upperEntry.getValue()).range.upper, ((RangeValue) upperEntry.getValue()).value);
        }
        // This drops every range starting from the new lower bound up to the new upper one. A tail
        // kept above was stored under the upper bound, outside this span, so it survives. Result:
        // [0,3)A, [3,5)B, [5,10)A.
        treeMap.subMap(keyRange.lower, upper).clear();
        RangeValue newValue = new RangeValue(keyRange, value);
        treeMap.put(endpoint, newValue);
    }

    /**
     * Any range already stored under the same lower bound is overwritten.
     */
    public final void putSegment(RangeKey lower, RangeKey upper, Object value) {
        RangeValue rangeValue = new RangeValue(new KeyRange(lower, upper), value);
        this.ranges.put(lower, rangeValue);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof RangeMap) {
            return asMap().equals(((RangeMap) other).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return ranges.values().toString();
    }
}
