/*
 * Growable int buffer for decoding: data holds the elements plus spare room, and position counts
 * the filled slots.
 */
package app.serialization.primitives;

import java.util.Arrays;

public final class IntArrayBuilder extends RegisterViewModel {
   public int[] data;
   public int position;

   @Override
   public final Object toArray() {
      int[] data = this.data;
      int position = this.position;
      // Trimmed copy, e.g. data of length 10 with position 3 yields 3 ints, unaffected by later
      // appends.
      int[] copy = Arrays.copyOf(data, position);
      copy.getClass();
      return copy;
   }

   // Grows to at least the requested size, doubling when that is larger.
   @Override
   public final void ensureCapacity(int requiredCapacity) {
      int[] data = this.data;
      if (data.length < requiredCapacity) {
         // Length 4 asked for 5 becomes 8; asked for 20 becomes 20; an empty array takes exactly
         // the requested size.
         data = Arrays.copyOf(data, Math.max(requiredCapacity, data.length * 2));
         data.getClass();
         this.data = data;
      }

   }

   @Override
   public final int getPosition() {
      return this.position;
   }
}
