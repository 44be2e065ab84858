package app.ui.sales2

/**
 * Every selection set defaults to the single entry "All". Data class equality makes two states
 * with the same selections compare equal.
 */
data class FilterState(
    val selectedOrderTypes: Set<String> = setOf("All"),
    val selectedPaymentMethods: Set<String> = setOf("All"),
    val selectedDiscountTypes: Set<String> = setOf("All"),
    val selectedCustomerTypes: Set<String> = setOf("All")
)
