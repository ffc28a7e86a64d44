/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, iteration
 * goes through createIterator, and toArray fills arrays through copyInto. A subclass can expose a
 * backing array through internalArray and its start and end, letting toArray copy that slice
 * directly. The base returns null there, so toArray never calls its start and end methods unless
 * internalArray is overridden.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
   public static final Object[] EMPTY_ARRAY = new Object[0];

   public ImmutableCollection2 asList() {
      ImmutableCollection2 result;
      // An empty collection maps to the shared empty list instead of allocating a new one.
      if (this.isEmpty()) {
         result = EmptyImmutableList.INSTANCE;
      } else {
         Object[] elements = this.toArray(EMPTY_ARRAY);
         result = ImmutableCollection2.create(elements, elements.length);
      }

      return result;
   }

   public abstract boolean contains(Object element);

   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   /**
    * Writes elements from offset onward and returns the next free index; the caller must leave
    * enough room.
    */
   public int copyInto(Object[] target, int offset) {
      Iterator iterator = this.createIterator();

      while (iterator.hasNext()) {
         target[offset] = iterator.next();
         ++offset;
      }

      return offset;
   }

   public Object[] internalArray() {
      return null;
   }

   public final void clear() {
      throw new UnsupportedOperationException();
   }

   public int internalArrayEnd() {
      throw new UnsupportedOperationException();
   }

   public int internalArrayStart() {
      throw new UnsupportedOperationException();
   }

   public abstract boolean isPartialView();

   public Iterator iterator() {
      return this.createIterator();
   }

   public abstract UnmodifiableListIterator createIterator();

   public final boolean remove(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   public final Spliterator spliterator() {
      return CollectionSpliterators.forCollection(this);
   }

   public final Object[] toArray() {
      return this.toArray(EMPTY_ARRAY);
   }

   public final Object[] toArray(Object[] other) {
      int size = this.size();
      if (other.length < size) {
         Object[] internal = this.internalArray();
         if (internal != null) {
            // The result takes the runtime type of the passed array.
            return Arrays.copyOfRange(internal, this.internalArrayStart(), this.internalArrayEnd(), other.getClass());
         }

         // Truncating first keeps the runtime component type but none of the caller's entries.
         if (other.length != 0) {
            other = Arrays.copyOf(other, 0);
         }

         other = Arrays.copyOf(other, size);
      } else if (other.length > size) {
         // Example: size 3 into a length-5 array fills indexes 0 to 2, nulls index 3 and leaves
         // index 4 as it was.
         other[size] = null;
      }

      this.copyInto(other, 0);
      return other;
   }
}
