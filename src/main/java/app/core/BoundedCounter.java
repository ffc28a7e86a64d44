/*
 * Adds a capacity and a cursor, which starts at zero, to BaseCursor's count.
 */
package app.core;

public final class BoundedCounter extends BaseCursor {
    public int capacity;
    public int cursor;

    public BoundedCounter(int count, int capacity) {
        super(count);
        this.capacity = capacity;
        this.cursor = 0;
    }
}
