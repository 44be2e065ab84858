/*
 * A serializer that also supplies its child serializers and its type-parameter serializers.
 */
package app.serialization.primitives;

import serial.Serializer;

public interface ChildSerializersProvider extends Serializer {
   Serializer[] childSerializers();

   Serializer[] typeParametersSerializers();
}
