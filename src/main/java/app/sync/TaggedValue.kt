package app.sync

/**
 * An unchangeable pair of a value and a string tag. The subclass type adds the kind.
 */
abstract class TaggedValue(@JvmField val value: Any?, @JvmField val tag: String?) {
    // Kotlin readers also call the value data, and the tag error or message.
    val data: Any? get() = value
    val error: String? get() = tag
    val message: String? get() = tag

    fun getValue(): Any? = value

    fun getTag(): String? = tag
}
