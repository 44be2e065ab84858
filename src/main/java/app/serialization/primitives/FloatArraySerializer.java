/*
 * Serializes float arrays element by element: writeContent emits each float after its element
 * index, and decoding builds a FloatArrayBuilder by appending one float per writeElement call.
 * toBuilder seeds such a builder from an existing array, and empty supplies a fresh zero-length
 * array as the starting value.
 */
package app.serialization.primitives;

import app.decoding.ListUtilsKt;
import app.encoding.EncoderImpl;
import app.prefs.PrefsEncoder;
import app.prefs.PrefsSource;
import serial.Serializer;

public final class FloatArraySerializer extends AppScope {
   /**
    * Shared instance that uses FloatSerializer for the elements.
    */
   public static final FloatArraySerializer INSTANCE = new FloatArraySerializer(FloatSerializer.INSTANCE);

   public FloatArraySerializer(Serializer elementSerializer) {
      super(elementSerializer);
   }

   @Override
   public final int getSize(Object array) {
      float[] floats = (float[])array;
      // getClass throws NullPointerException on a null array before its length is read.
      floats.getClass();
      return floats.length;
   }

   // Reads the next float from the source and appends it to the builder.
   @Override
   public final void writeElement(PrefsSource source, int index, Object builder) {
      FloatArrayBuilder floatBuilder = (FloatArrayBuilder)builder;
      floatBuilder.getClass();
      ListUtilsKt reader = (ListUtilsKt)source;
      ElementDescriptor descriptor = this.descriptor;
      descriptor.getClass();
      float value = reader.readFloat();
      RegisterViewModel.ensureCapacityForNext(floatBuilder);
      float[] data = floatBuilder.data;
      // Post-increment writes to the old position, so position ends equal to the count of stored
      // floats.
      int position = floatBuilder.position++;
      data[position] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      float[] floats = (float[])array;
      floats.getClass();
      FloatArrayBuilder builder = new FloatArrayBuilder();
      builder.data = floats;
      // Position starts at the array length, so later appends go after the existing floats.
      builder.position = floats.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object empty() {
      return new float[0];
   }

   @Override
   public final void writeContent(PrefsEncoder encoder, Object array, int size) {
      float[] floats = (float[])array;
      encoder.getClass();
      floats.getClass();

      // Only the first size floats are written; a size above the array length throws
      // ArrayIndexOutOfBoundsException.
      for(int index = 0; index < size; ++index) {
         float value = floats[index];
         EncoderImpl encoderImpl = (EncoderImpl)encoder;
         ElementDescriptor descriptor = this.descriptor;
         descriptor.getClass();
         encoderImpl.encodeElement(descriptor, index);
         encoderImpl.encodeFloat(value);
      }

   }
}
