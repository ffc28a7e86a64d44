/*
 * Holds one titled section with a subtitle and a raw item list, compared by value on title,
 * subtitle and items, with nulls allowed.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class SectionData {
    public String subtitle;
    public List items;
    public String title;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SectionData))
            return false;
        SectionData sectionData = (SectionData) obj;
        return Objects.equals(this.title, sectionData.title) && Objects
                .equals(this.subtitle, sectionData.subtitle)
                && Objects.equals(this.items, sectionData.items);
    }

    /**
     * Fields are public and mutable, so changing one after using the object as a hash key breaks
     * lookups.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.title, this.subtitle, this.items);
    }
}
