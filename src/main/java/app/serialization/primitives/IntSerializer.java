/*
 * Reads and writes one int through the prefs reader and writer, with a descriptor built once at
 * class load for the int primitive kind.
 */
package app.serialization.primitives;

import app.prefs.PrefsReader;
import app.prefs.PrefsWriter;
import serial.Serializer;
import serial.descriptor.PrefKey;
import serial.descriptor.PrimitiveKind;

public final class IntSerializer implements Serializer {
   public static final IntSerializer INSTANCE = new IntSerializer();
   public static final LazyListBuilder descriptor;

   static {
      descriptor = new LazyListBuilder("kotlin.Int", PrimitiveKind.INT);
   }

   @Override
   public final Object deserialize(PrefsReader reader) {
      return reader.getInt();
   }

   @Override
   public final PrefKey getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(PrefsWriter writer, Object value) {
      // Any Number is narrowed with intValue, so a Long 4294967297 becomes 1; a non-Number throws
      // ClassCastException.
      writer.putInt(((Number)value).intValue());
   }
}
