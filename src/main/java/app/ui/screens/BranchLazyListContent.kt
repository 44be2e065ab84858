/*
 * Fills a LazyListScope, passed in as p1, with the branch list's items. The isLoading and
 * errorMessage State values are read each time invoke runs, so the list follows whatever those
 * states hold at that moment. Loading is checked first, so a loading state hides any error
 * message. The error message in turn hides the branches. The leading and trailing items are added
 * on every path.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.result.v_2
import functions.ValueCallback
import navigation.Navigator

/**
 * LazyListScope content for the branch list: a leading item, then either the loading item,
 * the error item, or the branches followed by a closing item, and finally a trailing item.
 */
class BranchLazyListContent(
    val branches: List<*>,
    val isLoading: State<Boolean>,
    val errorMessage: State<String?>,
    val onBranchSelected: Navigator,
    val selectedBranchId: State<*>,
    val searchQuery: State<*>
) : ValueCallback {

    override fun invoke(p1: Any?): Any {
        val receiver = p1 as LazyListScope
        receiver.item(content = LazyItemComposables.firstItem)

        if (isLoading.value) {
            receiver.item(content = LazyItemComposables.loadingItem)
        } else {
            // Only a non-null message counts as an error, so an empty string still shows the error
            // item instead of the branches.
            if (errorMessage.value != null) {
                receiver.item(
                    content = composableLambdaInstance(-1021720100, true, ErrorMessageItem(errorMessage, 0))
                )
            } else {
                // The item count comes straight from branches.size, so an empty list adds no
                // branch rows but still adds the closing item at 45. Keys and content types are
                // derived per index from the same list.
                receiver.items(
                    count = branches.size,
                    key = CallbackDispatcher(1, androidx.compose.ui.text.d_2(18), branches),
                    contentType = IndexedListGetter(branches, 0),
                    itemContent = composableLambdaInstance(
                        802480018, true,
                        LazyItemRenderer(branches, onBranchSelected, selectedBranchId, searchQuery, 0)
                    )
                )
                receiver.item(content = LazyItemComposables.listEndItem)
            }
        }
        receiver.item(content = LazyItemComposables.lastItem)
        return v_2.a
    }
}
