/*
 * Write counterpart shaped like a kotlinx.serialization encoder. It writes primitives and strings
 * directly, writes objects through a serializer, and returns a CompositeEncoder from edit for a
 * structure described by a SerialDescriptor.
 */
package app.prefs;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;

public interface PrefsWriter {
    CompositeEncoder edit(SerialDescriptor key);

    SerializersModule observe();

    void putDouble(double value);

    void putLong(long value);

    void clear();

    void putBoolean(boolean value);

    void putFloat(float value);

    void putChar(char value);

    void putObject(KSerializer key, Object value);

    void putInt(int value);

    void putString(String value);
}
