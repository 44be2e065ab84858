package app.prefs;

import serial.Serializer;
import serial.descriptor.PrefKey;

/**
 * Read side with one getter per value type; openSection yields a keyed PrefsSource, and isSet
 * reports whether a value is present.
 */
public interface PrefsReader {
    PrefsSource openSection(PrefKey key);

    int getInt();

    Object getObject(Serializer serializer);

    long getLong();

    float getFloat();

    double getDouble();

    boolean getBoolean();

    char getChar();

    String getString();

    boolean isSet();
}
