/*
 * Builds the app's navigation graph, starting at the home destination, and defines two standalone
 * helpers. The composable creates one SharedScanViewModel and passes it to the home and count
 * destinations, so both work on the same instance. Each module destination registers its own
 * routes into the same NavHost builder. pickCameraIdForFacing looks only at cameras "0" and "1",
 * and mergeStrings interleaves two strings.
 */
package cylerix.ui

import android.hardware.camera2.CameraCharacteristics
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.checklist2.SharedScanViewModel
import app.sync.MasterDataSyncer
import app.sync.NetworkStateHolder
import app.util.Logger2
import camera.CameraInfoException
import camera.CameraInfoProvider

@Composable
fun AppNavigation(
    navController: NavHostController,
    networkStateHolder: NetworkStateHolder,
    masterDataSyncer: MasterDataSyncer
) {
    // This is obtained outside the NavHost builder, so the home and count destinations receive the
    // same instance instead of one each.
    val sharedScanViewModel: SharedScanViewModel = hiltViewModel()
    NavHost(
        navController = navController,
        startDestination = HomeModuleDestination.route
    ) {
        HomeModuleDestination.build(
            graphBuilder = this,
            navController = navController,
            sharedScanViewModel = sharedScanViewModel,
            networkStateProvider = networkStateHolder,
            masterDataSyncer = masterDataSyncer
        )
        InboundModuleDestination.build(this, navController)
        CountModuleDestination.build(this, navController, sharedScanViewModel)
        InternalTransferModuleDestination.build(this, navController)
        DispatchModuleDestination.build(this, navController)
        BinManagementModuleDestination.build(this, navController)
        BinOptimizerModuleDestination.build(this, navController)
    }
}

/**
 * Returns the id of the default camera ("0" or "1") that can be skipped because the other
 * default camera already has the requested lens facing, or null if none can be skipped.
 */
@Throws(CameraInfoException::class)
fun pickCameraIdForFacing(
    cameraInfoProvider: CameraInfoProvider,
    preferredFacing: Int?,
    availableCameraIds: List<String>
): String? {
    if (preferredFacing == null) return null
    // Both ids must be present, because each branch reads one camera and names the other.
    if ("0" !in availableCameraIds || "1" !in availableCameraIds) return null
    return when (preferredFacing) {
        // For example, if the back camera is preferred and camera "0" already reports back-facing,
        // "1" is returned.
        CameraCharacteristics.LENS_FACING_BACK -> {
            val front = cameraInfoProvider.getCharacteristics("0").get(CameraCharacteristics.LENS_FACING)
            if (front == CameraCharacteristics.LENS_FACING_BACK) "1" else null
        }
        CameraCharacteristics.LENS_FACING_FRONT -> {
            val back = cameraInfoProvider.getCharacteristics("1").get(CameraCharacteristics.LENS_FACING)
            if (back == CameraCharacteristics.LENS_FACING_FRONT) "0" else null
        }
        else -> null
    }
}

/**
 * Interleaves the characters of [a] and [b]; [a] must be as long as [b] or one character longer.
 */
fun mergeStrings(a: String, b: String): String? {
    // For example, lengths 3 and 2 give a difference of 1 and pass, while lengths 2 and 3 give -1,
    // so the input is logged and null is returned.
    if (a.length - b.length !in 0..1) {
        Logger2.i("Invalid input received")
        return null
    }

    val sb = StringBuilder(a.length + b.length)
    for (i in a.indices) {
        sb.append(a[i])
        // When a is longer, its last character has no partner, so "abc" and "xy" give "axbyc".
        if (i < b.length) {
            sb.append(b[i])
        }
    }
    return sb.toString()
}
