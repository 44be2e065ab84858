package androidx.compose.runtime.snapshots

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * The drawing screen's save action (app code under a library's package name, like the graph in
 * androidx/compose/foundation/lazy/layout/j_2.kt; the graph's drawing destination builds it with
 * kind 14). It hands the annotated photo and its item id to the screen below, whose saved state
 * the photo screens read under edited_photo_uri and item_id_from_drawing, and closes the drawing.
 */
class d_2(private val navController: NavHostController, private val kind: Int) : (Uri, String?) -> Unit {
    override fun invoke(uri: Uri, itemId: String?) {
        val handle = navController.previousBackStackEntry?.savedStateHandle
        handle?.set("edited_photo_uri", uri.toString())
        handle?.set("item_id_from_drawing", itemId)
        navController.popBackStack()
    }
}
