/*
 * Copies a builder's element lists into arrays at construction and answers index-based lookups
 * from them. Equality checks the serial name, the type parameters, the element count and each
 * element descriptor's name and kind, but not element names or annotations. The hash comes from
 * computeHashCode, computed once on first use.
 */
package serial.descriptor

import app.serialization.primitives.ElementNamesProvider
import app.serialization.primitives.toDescriptorArray
import serialkind.DescriptorKind

/**
 * Default implementation of [PrefKey], built from a [SerialDescriptorBuilder].
 */
@Suppress("EqualsOrHashCode", "EqualsWithHashCode")
internal class GeneratedSerialDescriptor(
    private val serialName: String,
    private val kind: DescriptorKind,
    private val elementsCount: Int,
    typeParameters: List<PrefKey>,
    builder: SerialDescriptorBuilder,
) : PrefKey, ElementNamesProvider {
    /**
     * Duplicate element names collapse in this set, while elementNames keeps every entry in index
     * order.
     */
    private val uniqueNames = builder.elementNames.toHashSet()
    private val elementNames = builder.elementNames.toTypedArray()
    private val elementDescriptors = toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()
    private val elementOptional = builder.elementOptional.toBooleanArray()
    /**
     * With duplicate names, the map keeps the last index, because toMap lets later pairs overwrite
     * earlier ones.
     */
    private val indexByName = elementNames
        .withIndex()
        .map { (i, name) -> name to i }
        .toMap()
    private val typeParameterDescriptors = toDescriptorArray(typeParameters)

    override fun getElementNames(): Set<String> = uniqueNames

    override fun getElementsCount(): Int = elementsCount

    /**
     * Index-based getters throw for out-of-range indices, as array access does.
     */
    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementDescriptor(index: Int): PrefKey = elementDescriptors[index]

    override fun getSerialName(): String = serialName

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun getKind(): DescriptorKind = kind

    private val hashCodeLazy by lazy { computeHashCode() }

    override fun hashCode(): Int = hashCodeLazy

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor ||
            serialName != other.serialName ||
            !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)
        ) return false
        if (elementsCount != other.elementsCount) return false

        for (index in 0 until elementsCount) {
            // Elements are compared shallowly, by serial name and kind only, so nested descriptors
            // are not compared further.
            if (elementDescriptors[index].serialName != other.elementDescriptors[index].serialName ||
                elementDescriptors[index].kind != other.elementDescriptors[index].kind
            )
                return false
        }

        return true
    }

    /**
     * A descriptor named Point with elements x and y prints as Point(x, y).
     */
    override fun toString(): String =
        (0 until elementsCount).joinToString(
            prefix = "$serialName(",
            postfix = ")",
            separator = ", ",
        ) {
            getElementName(it)
        }
}
