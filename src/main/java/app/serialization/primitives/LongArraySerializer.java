/*
 * Serializes long arrays: writeContent emits each long after its element index, and decoding
 * appends one long per writeElement call to a LongArrayBuilder, which toBuilder can also seed from
 * an existing array with position at its end.
 */
package app.serialization.primitives;

import app.decoding.ListUtilsKt;
import app.encoding.EncoderImpl;
import app.prefs.PrefsEncoder;
import app.prefs.PrefsSource;
import serial.Serializer;

public final class LongArraySerializer extends AppScope {
   /**
    * Shared instance backed by LongSerializer.
    */
   public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongSerializer.INSTANCE);

   public LongArraySerializer(Serializer elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int getSize(Object array) {
      long[] longs = (long[])array;
      // getClass makes a null array fail with NullPointerException.
      longs.getClass();
      return longs.length;
   }

   // Reads the next long from the source and appends it to the builder.
   @Override
   public final void writeElement(PrefsSource source, int index, Object builder) {
      LongArrayBuilder longBuilder = (LongArrayBuilder)builder;
      longBuilder.getClass();
      ListUtilsKt reader = (ListUtilsKt)source;
      ElementDescriptor descriptor = this.descriptor;
      descriptor.getClass();
      long value = reader.readLong();
      RegisterViewModel.ensureCapacityForNext(longBuilder);
      long[] data = longBuilder.data;
      // Post-increment writes the slot at the old position, so position ends as the count of longs
      // read.
      int position = longBuilder.position++;
      data[position] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      long[] longs = (long[])array;
      longs.getClass();
      LongArrayBuilder builder = new LongArrayBuilder();
      builder.data = longs;
      builder.position = longs.length;
      // An array shorter than 10 is copied into a larger buffer, e.g. 4 longs into a length-10
      // one; otherwise the builder holds the caller's array until it must grow.
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new long[0];
   }

   @Override
   public final void writeContent(PrefsEncoder encoder, Object array, int size) {
      long[] longs = (long[])array;
      encoder.getClass();
      longs.getClass();

      // Writes only the first size longs; a size beyond the array length throws
      // ArrayIndexOutOfBoundsException.
      for(int index = 0; index < size; ++index) {
         long value = longs[index];
         EncoderImpl encoderImpl = (EncoderImpl)encoder;
         ElementDescriptor descriptor = this.descriptor;
         descriptor.getClass();
         encoderImpl.encodeElement(descriptor, index);
         encoderImpl.encodeLong(value);
      }

   }
}
