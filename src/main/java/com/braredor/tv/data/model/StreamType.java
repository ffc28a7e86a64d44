/*
 * Lists three stream kinds, MASTER, VIDEO and AUDIO, and exposes them as a Kotlin EnumEntries list
 * built once from values().
 */
package com.braredor.tv.data.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Type of stream
 */
public enum StreamType {
    MASTER,
    VIDEO,
    AUDIO;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StreamType> getEntries() {
        return ENTRIES;
    }
}
