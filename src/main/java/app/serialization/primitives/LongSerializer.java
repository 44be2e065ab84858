/*
 * Reads and writes one long through the prefs reader and writer, with a descriptor built once at
 * class load for the long primitive kind.
 */
package app.serialization.primitives;

import app.prefs.PrefsReader;
import app.prefs.PrefsWriter;
import serial.Serializer;
import serial.descriptor.PrefKey;
import serial.descriptor.PrimitiveKind;

public final class LongSerializer implements Serializer {
   public static final LongSerializer INSTANCE = new LongSerializer();
   public static final LazyListBuilder descriptor;

   static {
      descriptor = new LazyListBuilder("kotlin.Long", PrimitiveKind.LONG);
   }

   @Override
   public final Object deserialize(PrefsReader reader) {
      return reader.getLong();
   }

   @Override
   public final PrefKey getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(PrefsWriter writer, Object value) {
      // Any Number is converted with longValue, so a Double 2.9 is truncated to 2; a non-Number
      // throws ClassCastException.
      writer.putLong(((Number)value).longValue());
   }
}
