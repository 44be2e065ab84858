package app.ui.sales2

/**
 * The franchisee credit tabs, one per franCredStatus stage that FranCredViewModel sorts sales
 * into: PENDING_UPLOAD, PENDING_CONFIRMATION, FRAN_CRED_BILL_CONFIRMED (pending payment) and
 * PAID/VERIFIED. The screen picks a tab by name (valueOf of the upper-cased route argument).
 */
enum class ChecklistDataSource {
    PENDING_UPLOAD,
    PENDING_CONFIRMATION,
    PENDING_PAYMENT,
    PAID
}
