package serial;

import app.prefs.PrefsReader;

import app.prefs.PrefsWriter;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Contract for a converter: getDescriptor describes the structure, serialize writes an object
 * through a PrefsWriter, and deserialize rebuilds one from a PrefsReader.
 */
public interface Serializer {

    SerialDescriptor getDescriptor();

    void serialize(PrefsWriter encoder, Object obj);

    Object deserialize(PrefsReader decoder);
}
