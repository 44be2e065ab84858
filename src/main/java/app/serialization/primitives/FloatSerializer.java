/*
 * Reads and writes a single float through the prefs reader and writer, described by one descriptor
 * built at class load with the float primitive kind.
 */
package app.serialization.primitives;

import app.prefs.PrefsReader;
import app.prefs.PrefsWriter;
import serial.Serializer;
import serial.descriptor.PrefKey;
import serial.descriptor.PrimitiveKind;

public final class FloatSerializer implements Serializer {
   public static final FloatSerializer INSTANCE = new FloatSerializer();
   public static final LazyListBuilder descriptor;

   static {
      descriptor = new LazyListBuilder("kotlin.Float", PrimitiveKind.FLOAT);
   }

   @Override
   public final Object deserialize(PrefsReader reader) {
      return reader.getFloat();
   }

   @Override
   public final PrefKey getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(PrefsWriter writer, Object value) {
      // Any Number is narrowed with floatValue, e.g. a Double 0.1 becomes the nearest float; any
      // other type throws ClassCastException.
      writer.putFloat(((Number)value).floatValue());
   }
}
