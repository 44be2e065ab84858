/*
 * Acts as a single callback whose behaviour is picked by kind. Kinds 0 to 3 and any unlisted kind
 * show the argument as a long toast. Kind 5 shows a camera permission message. Kind 4 restores
 * navigation state from a saved Bundle into the controller returned by y0_2.f(context), then
 * returns that controller. Every other branch returns Unit.
 */
package app.checklist3

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.room.y0_2
import bundleutil.BundleReader
import nav.BackStackEntryState
import text.MessageFormatter

class CallbackHandler(@JvmField val context: Context, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // The argument must be a String here, or the cast throws. A duration of 1 is
            // Toast.LENGTH_LONG.
            0, 1, 2, 3 -> Toast.makeText(context, obj as String, 1).show()
            4 -> {
                // A null bundle is allowed. The state restore and the deep-link flag are then
                // skipped, but the controller is still returned.
                val bundle = obj as Bundle?
                val navController = y0_2.f(context)
                if (bundle != null) {
                    // Setting the class loader before any parcelable is read lets the nested
                    // Bundles unparcel with the app's classes.
                    bundle.classLoader = navController.context.classLoader
                }
                val navControllerState = navController.state
                val backStackMap = navControllerState.backStackMap
                if (bundle != null) {
                    // If a key is missing, the field is set to null instead of failing. The
                    // OrThrow readers are only called after containsKey succeeds.
                    navControllerState.navigatorState = if (bundle.containsKey("android-support-nav:controller:navigatorState")) BundleReader.getBundleOrThrow("android-support-nav:controller:navigatorState", bundle) else null
                    navControllerState.backStack = if (bundle.containsKey("android-support-nav:controller:backStack")) BundleReader.getParcelableArrayListOrThrow(bundle, "android-support-nav:controller:backStack", Bundle::class).toTypedArray() else null
                    // The map is cleared before it is refilled, so no entries from an earlier
                    // state survive this restore.
                    backStackMap.clear()
                    // The two arrays are parallel. For example, dest ids [5, 7] with ids ["a", ""]
                    // give 5→"a" and 7→null, because an empty string is stored as null.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = BundleReader.getIntArrayOrThrow("android-support-nav:controller:backStackDestIds", bundle)
                        val backStackIds = BundleReader.getStringArrayListOrThrow("android-support-nav:controller:backStackIds", bundle)
                        var index = 0
                        for (destId in destIds) {
                            val next = index + 1
                            val id = backStackIds[index]
                            index = next
                            navControllerState.destIds.put(destId, if (id != "") id else null)
                        }
                    }
                    // Each listed state id has its own key made of this prefix plus the id. Ids
                    // whose key is absent are skipped.
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        for (stateId in BundleReader.getStringArrayListOrThrow("android-support-nav:controller:backStackStates", bundle)) {
                            if (bundle.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                val savedStates = BundleReader.getParcelableArrayListOrThrow(bundle, MessageFormatter.concat("android-support-nav:controller:backStackStates:", stateId), Bundle::class)
                                // Saved Bundles are wrapped in saved order, so the deque keeps the
                                // original back-stack order.
                                val entryStates = ArrayDeque<BackStackEntryState>(savedStates.size)
                                val iterator = savedStates.iterator()
                                while (iterator.hasNext()) {
                                    entryStates.addLast(BackStackEntryState(iterator.next()))
                                }
                                backStackMap.put(stateId, entryStates)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    val deepLinkHandled: Boolean? = if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else handled
                    navController.deepLinkHandled = deepLinkHandled ?: false
                }
                return navController
            }
            5 -> {
                // A grant gets a short toast (0), while a denial gets a long one (1).
                if (obj as Boolean) {
                    Toast.makeText(context, "Camera permission granted. Please select the option again.", 0).show()
                } else {
                    Toast.makeText(context, "Camera permission is required to take photos.", 1).show()
                }
                return Unit
            }
            else -> Toast.makeText(context, obj as String, 1).show()
        }
        return Unit
    }
}
