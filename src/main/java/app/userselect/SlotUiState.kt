package app.userselect

/**
 * Value type of UserSelectViewModel.slotStateState, the per-slot UI state map keyed by slot start
 * time. Nothing in the app reads or writes an entry yet, so it carries no fields.
 */
class SlotUiState
