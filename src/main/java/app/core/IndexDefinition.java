/*
 * Describes a table index by name, uniqueness, column list and per-column sort orders. When no
 * orders are given, it fills in "ASC" for every column. Equality and hashing treat all names that
 * begin with "index_" as interchangeable, so two such indexes compare by uniqueness, columns and
 * orders alone.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class IndexDefinition {
    public final List columns;
    public final String name;
    public List orders;
    public final boolean unique;

    public IndexDefinition(String str, boolean z, List list, List list2) {
        Checks.checkNotNullParameter(list, "columns");
        Checks.checkNotNullParameter(list2, "orders");
        this.name = str;
        this.unique = z;
        this.columns = list;
        this.orders = list2;
        // Example: columns [a, b] with empty orders give orders [ASC, ASC]. A non-empty orders
        // list is kept as given, even if its length differs from the column count.
        if (list2.isEmpty()) {
            int size = list.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add("ASC");
            }
            list2 = arrayList;
        }
        this.orders = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IndexDefinition) {
            IndexDefinition indexDefinition = (IndexDefinition) obj;
            String str = indexDefinition.name;
            boolean z = indexDefinition.unique;
            if (this.unique == z && Checks.areEqual(this.columns, indexDefinition.columns) && Checks.areEqual(this.orders, indexDefinition.orders)) {
                String str2 = this.name;
                // "index_x" equals "index_y" when everything else matches. Names without the
                // prefix must match exactly, and a prefixed name never equals an unprefixed one.
                return StringUtilsKt.startsWith(str2, "index_", false) ? StringUtilsKt.startsWith(str, "index_", false) : str2.equals(str);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Every "index_"-prefixed name hashes to one fixed constant, which keeps hashCode
        // consistent with equals.
        int hash = (((StringUtilsKt.startsWith(str, "index_", false) ? -1184239155 : str.hashCode()) * 31) + (this.unique ? 1 : 0)) * 31;
        int columnsHash = HashCodes.combine(this.columns, hash, 31);
        return this.orders.hashCode() + columnsHash;
    }

    @Override
    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
