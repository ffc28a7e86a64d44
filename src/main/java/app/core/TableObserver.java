/*
 * Watches a fixed group of database tables, given as parallel arrays of IDs and names, and emits
 * Unit on the database's channel when any of them is invalidated. onInvalidated maps the
 * invalidated IDs back to names. A single table reuses a set built once in the constructor.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class TableObserver {
   public final ActivityPlayerBinding database;
   public final int[] tableIds;
   public final String[] tableNames;
   public final Set tables;

   public TableObserver(ActivityPlayerBinding database, int[] tableIds, String[] tableNames) {
      this.database = database;
      this.tableIds = tableIds;
      this.tableNames = tableNames;
      Set singleTable;
      if (tableNames.length == 0) {
         singleTable = EmptySet.INSTANCE;
      } else {
         singleTable = Collections.singleton(tableNames[0]);
      }

      this.tables = singleTable;
      // Arrays of different lengths throw here, after tables has already been set.
      if (tableIds.length != tableNames.length) {
         throw new IllegalStateException("Check failed.");
      }
   }

   public final void onInvalidated(Set invalidatedTablesIds) {
      int[] ids = this.tableIds;
      int length = ids.length;
      Collection invalidated = EmptySet.INSTANCE;
      // With no tables the result stays empty and nothing is emitted.
      if (length != 0) {
         int index = 0;
         if (length != 1) {
            SetBuilder builder = new SetBuilder();
            int count = ids.length;
            int position = 0;
            while (index < count) {
               int tableId = ids[index];
               int next = position + 1;
               if (invalidatedTablesIds.contains(tableId)) {
                  builder.add(this.tableNames[position]);
               }

               ++index;
               position = next;
            }

            // Example: IDs {3, 7}, names {a, b} and invalidated {7} build {b}, which triggers an
            // emit.
            invalidated = CollectionBuilders.build(builder);
         } else if (invalidatedTablesIds.contains(ids[0])) {
            invalidated = this.tables;
         }
      }

      if (!invalidated.isEmpty()) {
         ((SignalChannel) this.database.channel).emit(Unit.INSTANCE);
      }

   }
}
