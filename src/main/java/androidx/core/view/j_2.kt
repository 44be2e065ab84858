package androidx.core.view

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import lantalio.ChecklistViewModel

/**
 * The checklist screens' photo-result observer (androidx.compose.foundation.n_2 kinds 11, 13 and 15
 * add it to the screen's lifecycle): on resume it takes the photo the drawing screen handed back
 * through the current entry's saved state ("edited_photo_uri", "item_id_from_drawing", the keys
 * the other photo screens read), adds it to that item and removes both keys, so a photo is applied
 * once. [kind] names the screen's view model: 2 the marshall action plan, 5 the checklist item
 * detail screen, any other the store action plan.
 */
class j_2(private val kind: Int, private val navigator: NavController, private val viewModel: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        val handle = navigator.currentBackStackEntry?.savedStateHandle ?: return
        val photoUri = handle.get<String>("edited_photo_uri")
        val itemId = handle.get<String>("item_id_from_drawing")
        if (photoUri == null || itemId == null) return
        handle.remove<String>("edited_photo_uri")
        handle.remove<String>("item_id_from_drawing")
        val addPhoto = { data: ChecklistItemDetailData ->
            data.copy(photoUrls = (data.photoUrls + Uri.parse(photoUri).toString()).toSet().toList())
        }
        when (kind) {
            2 -> (viewModel as app.background.StartActionPlanViewModel).updateItemState(itemId, addPhoto)
            5 -> (viewModel as ChecklistViewModel).updateItem(itemId, addPhoto)
            else -> (viewModel as app.checklist5.StartActionPlanViewModel).updateItemState(itemId, addPhoto)
        }
    }
}
