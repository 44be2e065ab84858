package app.analytics

/**
 * The steps of an audit submission, in the order the stepper shows them: submitted (OPEN),
 * awaiting approval (DONE), approved (CLOSED).
 */
enum class AuditStep {
    OPEN,
    DONE,
    CLOSED
}
