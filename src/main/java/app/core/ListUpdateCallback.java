/*
 * Receives position-based notices of changed, inserted, moved or removed list items.
 */
package app.core;

public interface ListUpdateCallback {
   void onChanged(int position, int count);

   void onInserted(int position, int count);

   void onMoved(int fromPosition, int toPosition);

   void onRemoved(int position, int count);
}
