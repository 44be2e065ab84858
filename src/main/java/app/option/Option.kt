package app.option

/**
 * One choice of a list of options. AuditMapper's variant 28 takes the first of such a list as the
 * selection; it uses no member of the option itself.
 */
interface Option
