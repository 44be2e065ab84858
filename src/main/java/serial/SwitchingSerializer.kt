/*
 * One KSerializer whose behaviour is fixed by the constructor used. The KClass constructor sets
 * mode 0: a value is written as a two-element structure of its subtype's serial name and then its
 * content, with the subtype serializer looked up in the encoder's or decoder's serializers module.
 * The element-serializer constructor sets mode 1, which converts a SparseArray to and from a
 * surrogate holding parallel key and value lists. The mode, target and descriptorSource fields are
 * set once by each constructor, and every method switches on mode to know how to cast them.
 */
package serial

import android.util.SparseArray
import androidx.lifecycle.i1
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwSubtypeNotFound
import sparse.SparseArraySurrogate
import kotlin.reflect.KClass

/**
 * Serializer with two modes: mode 0 serializes subtypes of a base class polymorphically,
 * mode 1 serializes a [SparseArray] through a key/value list surrogate.
 */
@OptIn(InternalSerializationApi::class)
class SwitchingSerializer : KSerializer<Any> {
    /**
     * Only 0 and 1 are assigned; every when sends any value other than 0 to the SparseArray
     * branch.
     */
    val mode: Int
    /**
     * Holds the KClass base class in mode 0 and the surrogate serializer in mode 1. Readers cast
     * it according to mode.
     */
    val target: Any
    /**
     * Holds a Lazy descriptor in mode 0 and a ready SerialDescriptor in mode 1. The descriptor
     * getter unwraps it by mode.
     */
    val descriptorSource: Any

    constructor(baseClass: KClass<*>) {
        mode = 0
        target = baseClass
        // With PUBLICATION, concurrent first readers may each build the descriptor without
        // locking, but only one result is kept.
        descriptorSource = lazy(LazyThreadSafetyMode.PUBLICATION) {
            buildClassSerialDescriptor("kotlinx.serialization.Polymorphic") {
                // Element 0 is the type name and element 1 the payload. serialize and deserialize
                // both use exactly these indices.
                element("type", String.serializer().descriptor)
                element("value", buildClassSerialDescriptor("kotlinx.serialization.Sealed<${baseClass.simpleName}>"))
            }
        }
    }

    /**
     * The surrogate serializer is built once, and its descriptor is reused, so a SparseArray is
     * described as the surrogate.
     */
    constructor(elementSerializer: KSerializer<*>) {
        mode = 1
        val surrogateSerializer = SparseArraySurrogate.serializer(elementSerializer)
        target = surrogateSerializer
        descriptorSource = surrogateSerializer.descriptor
    }

    override val descriptor: SerialDescriptor
        get() = when (mode) {
            0 -> (descriptorSource as Lazy<*>).value as SerialDescriptor
            else -> descriptorSource as SerialDescriptor
        }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) {
        when (mode) {
            0 -> {
                val baseClass = target as KClass<*>
                // Fields b and c of the module hold the serialization lookups per base class
                val module = encoder.serializersModule as i1
                var actualSerializer: KSerializer<*>? = null
                // A value outside the base class skips both lookups and reaches the not-found
                // error below.
                if (baseClass.isInstance(value)) {
                    // The lookup is keyed by the exact runtime class of value. A subclass of a
                    // registered subtype therefore misses here and falls to the default provider.
                    val polySerializers = (module.b as Map<*, *>)[baseClass] as Map<*, *>?
                    actualSerializer = polySerializers?.get(value::class) as? KSerializer<*>
                    if (actualSerializer == null) {
                        // The default provider receives the value itself. If it returns null, that
                        // also leads to the error.
                        val defaultProvider = (module.c as Map<*, *>)[baseClass] as? (Any) -> KSerializer<*>?
                        actualSerializer = defaultProvider?.invoke(value)
                    }
                }
                // throwSubtypeNotFound returns Nothing, so actualSerializer is treated as non-null
                // after this block.
                if (actualSerializer == null) {
                    val valueClass = value::class
                    // An anonymous class has no simpleName, so the full KClass text is used
                    // instead.
                    throwSubtypeNotFound(valueClass.simpleName ?: valueClass.toString(), baseClass)
                }
                val compositeEncoder = encoder.beginStructure(descriptor)
                // This serialName is the key deserialize later looks up, so both sides must
                // register the same name.
                compositeEncoder.encodeStringElement(descriptor, 0, actualSerializer.descriptor.serialName)
                compositeEncoder.encodeSerializableElement(descriptor, 1, actualSerializer as SerializationStrategy<Any>, value)
                compositeEncoder.endStructure(descriptor)
            }
            else -> {
                // Keys and values are copied by index into two parallel lists. Entry i of one list
                // pairs with entry i of the other, in SparseArray's ascending key order.
                val array = value as SparseArray<*>
                val keyCount = array.size()
                val keys = ArrayList<Int>(keyCount)
                for (i in 0 until keyCount) {
                    keys.add(array.keyAt(i))
                }
                val valueCount = array.size()
                val values = ArrayList<Any?>(valueCount)
                for (i in 0 until valueCount) {
                    values.add(array.valueAt(i))
                }
                encoder.encodeSerializableValue(
                    target as KSerializer<SparseArraySurrogate<Any?>>,
                    SparseArraySurrogate(keys, values)
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Any {
        when (mode) {
            0 -> {
                val baseClass = target as KClass<*>
                var klassName: String? = null
                var value: Any? = null
                val compositeDecoder = decoder.beginStructure(descriptor)
                loop@ while (true) {
                    when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                        // The type token must arrive before the value. A format that delivers
                        // element 1 first fails at the check below.
                        0 -> klassName = compositeDecoder.decodeStringElement(descriptor, 0)
                        1 -> {
                            val klassNameNonNull = klassName ?: throw IllegalArgumentException("Cannot read polymorphic value before its type token")
                            // Fields d and e of the module hold the deserialization lookups per base class
                            val module = compositeDecoder.serializersModule as i1
                            val polySerializers = (module.d as Map<*, *>)[baseClass] as Map<*, *>?
                            var actualSerializer = polySerializers?.get(klassNameNonNull) as? KSerializer<*>
                            if (actualSerializer == null) {
                                val defaultProvider = (module.e as Map<*, *>)[baseClass] as? (String) -> KSerializer<*>?
                                actualSerializer = defaultProvider?.invoke(klassNameNonNull)
                            }
                            if (actualSerializer == null) throwSubtypeNotFound(klassNameNonNull, baseClass)
                            value = compositeDecoder.decodeSerializableElement(descriptor, 1, actualSerializer)
                        }
                        // The loop ends once the decoder reports no more elements. Input holding
                        // only a type token leaves value null.
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw SerializationException("Invalid index in polymorphic deserialization of " +
                                "${klassName ?: "unknown class"}\n Expected 0, 1 or DECODE_DONE(-1), but found $i")
                    }
                }
                compositeDecoder.endStructure(descriptor)
                // A null value means element 1 never appeared, so nothing can be returned for the
                // named class.
                return value ?: throw SerializationException("Polymorphic value has not been read for class $klassName")
            }
            else -> {
                val surrogate = decoder.decodeSerializableValue(target as KSerializer<SparseArraySurrogate<Any?>>)
                val keys = surrogate.keys
                val values = surrogate.values
                // A length mismatch throws IllegalArgumentException instead of pairing keys with
                // the wrong values.
                require(keys.size == values.size)
                val array = SparseArray<Any?>(keys.size)
                for (i in keys.indices) {
                    // append is fastest when keys arrive in ascending order, as serialize writes
                    // them. Other orders still work through a slower insert.
                    array.append(keys[i], values[i])
                }
                return array
            }
        }
    }

    /**
     * Mode 0 describes itself like the library's PolymorphicSerializer, including its base class.
     * Mode 1 keeps the default class-and-hash text.
     */
    override fun toString(): String = when (mode) {
        0 -> "kotlinx.serialization.PolymorphicSerializer(baseClass: ${target as KClass<*>})"
        else -> super.toString()
    }
}
