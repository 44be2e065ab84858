/*
 * Holds the chosen values for each filter category, each defaulting to the single choice "All".
 */
package app.ui.sales2

data class FilterState(
    val orderTypes: Set<String> = setOf("All"),
    val paymentMethods: Set<String> = setOf("All"),
    val discountTypes: Set<String> = setOf("All"),
    val customerTypes: Set<String> = setOf("All")
)
