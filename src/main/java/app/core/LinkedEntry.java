/*
 * Node of a circular doubly linked list; a new node points to itself both ways.
 */
package app.core;

import java.util.ArrayList;

public final class LinkedEntry {
    public ArrayList items;
    public final Object key;
    public LinkedEntry next = this;
    public LinkedEntry previous = this;

    public LinkedEntry(EntryKey entryKey) {
        this.key = entryKey;
    }
}
