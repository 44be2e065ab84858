package u

/** Joins a message's prefix and its detail, as the daily sales loader's error text reads them. */
object MessageFormatter {
    fun format(prefix: String, detail: Any?): String = prefix + detail
}
