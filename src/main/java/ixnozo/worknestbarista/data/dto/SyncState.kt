/*
 * Closed set of sync states; only Error carries data, a message string.
 */
package ixnozo.worknestbarista.data.dto

sealed class SyncState {
    object Idle : SyncState()
    object Loading : SyncState()
    object Success : SyncState()
    data class Error(val message: String) : SyncState()
}
