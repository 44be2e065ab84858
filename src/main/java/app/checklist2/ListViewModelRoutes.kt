package app.checklist2

import app.di.RouteBase
import kotlinx.coroutines.flow.StateFlow

// The checklist item screen (lantalio.ChecklistItemDetailScreen's NavigationEffects) reads and
// clears ListViewModel's route state under these names; ListViewModel is another helper's file,
// so they stand here as extensions over its own members.

/** The route the screen is sent to next (navigationEvents, held in errorState; clearError drops it). */
@Suppress("UNCHECKED_CAST")
val ListViewModel.routeFlow: StateFlow<RouteBase?> get() = navigationEvents as StateFlow<RouteBase?>

/**
 * Sets the shared signal flag (resetState's write, false on leaving the item screen), then runs
 * [onDone]; as the compiled form's reset-then-refresh action does.
 */
fun ListViewModel.toggleOne(isChecked: Boolean, onDone: () -> Unit) {
    signalController.activeState.value = isChecked
    onDone()
}

/** Rereads the list's state (reload), so the answers queued for sync show on return, then runs [onDone]. */
fun ListViewModel.addSubmissionToPendingQueue(onDone: () -> Unit) {
    reload()
    onDone()
}
