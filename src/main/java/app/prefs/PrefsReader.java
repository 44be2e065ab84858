/*
 * Read side of a kotlinx.serialization-style decoder. It reads primitives and strings directly,
 * reads objects through a serializer, and opens a PrefsSource for a structure described by a
 * SerialDescriptor.
 */
package app.prefs;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface PrefsReader {
    PrefsSource openSection(SerialDescriptor key);

    int getInt();

    Object getObject(KSerializer serializer);

    long getLong();

    float getFloat();

    double getDouble();

    boolean getBoolean();

    char getChar();

    String getString();

    boolean isSet();
}
