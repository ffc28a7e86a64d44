/*
 * Indexes database migrations by start version, then by end version in a TreeMap, so the targets
 * of each start version stay in ascending order. For migrations 1→2, 1→3 and 2→3 the result is {1:
 * {2, 3}, 2: {3}}.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

public final class MigrationContainer {
    public final LinkedHashMap migrationsByStart;

    /**
     * Type 1 keeps start versions in insertion order; every other value makes gets reorder them by
     * access.
     */
    public MigrationContainer(int type) {
        switch (type) {
            case 1:
                this.migrationsByStart = new LinkedHashMap();
                return;
            default:
                // Access-ordered map
                this.migrationsByStart = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }

    public void addMigrations(DatabaseMigration... migrations) {
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        for (DatabaseMigration zt : migrations) {
            int i = zt.startVersion;
            LinkedHashMap linkedHashMap = this.migrationsByStart;
            Object targetMap = linkedHashMap.get(Integer.valueOf(i));
            // The inner map is created the first time a start version is seen.
            if (targetMap == null) {
                targetMap = new TreeMap();
                linkedHashMap.put(Integer.valueOf(i), (TreeMap) targetMap);
            }
            TreeMap targetMap2 = (TreeMap) targetMap;
            int i2 = zt.endVersion;
            if (targetMap2.containsKey(Integer.valueOf(i2))) {
                Objects.toString(targetMap2.get(Integer.valueOf(i2)));
                zt.toString();
            }
            // A later migration with the same start and end versions replaces the earlier one.
            targetMap2.put(Integer.valueOf(i2), zt);
        }
    }
}
