package serial;

import app.prefs.PrefsReader;

import app.prefs.PrefsWriter;

import serial.descriptor.PrefKey;

/**
 * Converts values to and from preference storage, identified by its PrefKey descriptor.
 */
public interface Serializer {

    PrefKey getDescriptor();

    void serialize(PrefsWriter encoder, Object obj);

    Object deserialize(PrefsReader decoder);
}
