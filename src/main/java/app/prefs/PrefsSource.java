/*
 * Structured read side: it exposes the serializers module and reads an int for a descriptor. It
 * also re-exports CompositeDecoder's companion as Companion.
 */
package app.prefs;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.modules.SerializersModule;

public interface PrefsSource {
    CompositeDecoder.Companion Companion = CompositeDecoder.Companion;

    SerializersModule observe();

    int readInt(SerialDescriptor key);
}
