/*
 * Wraps a generated descriptor for a specific class and delegates the PrefKey members to it. The
 * one exception is the serial name, which gains the class's simple name in angle brackets, such as
 * Foo<Bar>.
 */
package serial.descriptor

import kotlin.reflect.KClass

internal class ContextDescriptor(
    private val generated: GeneratedSerialDescriptor,
    private val kClass: KClass<*>,
) : PrefKey by generated {
    private val descriptorName = generated.getSerialName() + "<${kClass.simpleName}>"

    override fun getSerialName(): String = descriptorName

    override fun hashCode(): Int = (31 * kClass.hashCode()) + serialName.hashCode()

    /**
     * Equality needs both the same wrapped descriptor and the same class.
     */
    override fun equals(other: Any?): Boolean =
        other is ContextDescriptor && generated == other.generated && kClass == other.kClass

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $generated)"
}
