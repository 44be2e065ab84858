/*
 * Closed set of update-check states, where only Error and UpdateAvailable carry data: a message,
 * or a version and apkUrl.
 */
package ixnozo.worknestbarista.data.dto

sealed class UpdateCheckState {
    object Idle            : UpdateCheckState()
    object Checking        : UpdateCheckState()
    object NoUpdate        : UpdateCheckState()
    data class Error(val message: String) : UpdateCheckState()
    data class UpdateAvailable(val latestVersion: String, val apkUrl: String) : UpdateCheckState()
}
