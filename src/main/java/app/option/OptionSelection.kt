package app.option

/**
 * The option that was chosen: AuditMapper's variant 28 wraps the first option of a list in it.
 */
data class OptionSelection(val option: Option)
