/*
 * Serializes int arrays one element at a time: writeContent emits each int after announcing its
 * index, and decoding appends one int per writeElement call to an IntArrayBuilder, which toBuilder
 * can also seed from an existing array.
 */
package app.serialization.primitives;

import app.decoding.ListUtilsKt;
import app.encoding.EncoderImpl;
import app.prefs.PrefsEncoder;
import app.prefs.PrefsSource;
import serial.Serializer;

public final class IntArraySerializer extends AppScope {
   /**
    * Shared instance with IntSerializer as the element serializer.
    */
   public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

   public IntArraySerializer(Serializer elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int getSize(Object array) {
      int[] ints = (int[])array;
      ints.getClass();
      return ints.length;
   }

   // Reads the next int from the source and appends it to the builder.
   @Override
   public final void writeElement(PrefsSource source, int index, Object builder) {
      IntArrayBuilder intBuilder = (IntArrayBuilder)builder;
      intBuilder.getClass();
      ListUtilsKt reader = (ListUtilsKt)source;
      ElementDescriptor descriptor = this.descriptor;
      descriptor.getClass();
      int value = reader.readInt();
      RegisterViewModel.ensureCapacityForNext(intBuilder);
      int[] data = intBuilder.data;
      // Post-increment stores at the old position, leaving position equal to the number of ints
      // read.
      int position = intBuilder.position++;
      data[position] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      int[] ints = (int[])array;
      ints.getClass();
      IntArrayBuilder builder = new IntArrayBuilder();
      builder.data = ints;
      builder.position = ints.length;
      // An array shorter than 10 is copied into a bigger buffer, e.g. 3 ints into a length-10 one;
      // from 10 on, the caller's array itself becomes the buffer until it must grow.
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new int[0];
   }

   @Override
   public final void writeContent(PrefsEncoder encoder, Object array, int size) {
      int[] ints = (int[])array;
      encoder.getClass();
      ints.getClass();

      for(int index = 0; index < size; ++index) {
         int value = ints[index];
         EncoderImpl encoderImpl = (EncoderImpl)encoder;
         ElementDescriptor descriptor = this.descriptor;
         descriptor.getClass();
         // Each int is preceded by its element index; size must not exceed the array length.
         encoderImpl.encodeElement(descriptor, index);
         encoderImpl.encodeInt(value);
      }

   }
}
