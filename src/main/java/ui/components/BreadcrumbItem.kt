/*
 * Holds one breadcrumb entry's label, active flag and optional status.
 */
package ui.components

data class BreadcrumbItem(val label: String, val isActive: Boolean = false, val status: String? = null)
