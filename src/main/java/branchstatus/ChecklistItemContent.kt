/*
 * Renders one lazy list row by index, either a branch status row or a checklist item card,
 * depending on which public constructor built the object. The first constructor stores a title, a
 * NavController, strings and a list. Mode 0 packs these into a remembered ItemNavigator, which
 * BranchStatusRow receives as its click handler. The second constructor stores four MutableState
 * values. Mode 1 turns them into two remembered ItemNavigatorTap callbacks for ViewLantaLioCard,
 * unless the item qualifies for the plain status card.
 */
package branchstatus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.checklist4.ChecklistItemRow
import app.checklist4.MediaPickerCallback as ItemNavigatorTap
import app.checklist4.ViewLantaLioCard
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus

/** Lazy list item content: mode 0 renders a branch status row, mode 1 a checklist detail item. */
class ChecklistItemContent private constructor(
    val mode: Int,
    val items: List<*>,
    val categoryState: Int,
    val branchState: State<*>,
    val secondArg: State<*>,
    val selectedState: Any?,
    val secondFlag: Any?,
    val dateState: Any?,
    val firstFlag: Any?
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * In the mode 0 constructor, the parameter types are what invoke later casts back to:
     * secondFlag must be a String, firstFlag a NavController, dateState a String and selectedState
     * a List.
     */
    constructor(
        items: List<*>,
        secondFlag: String,
        firstFlag: NavController,
        categoryState: Int,
        dateState: String,
        selectedState: List<*>,
        branchState: State<*>,
        secondArg: State<*>
    ) : this(0, items, categoryState, branchState, secondArg, selectedState, secondFlag, dateState, firstFlag)

    /**
     * In the mode 1 constructor, all four trailing values must be MutableState, because mode 1
     * casts them when it builds the tap callbacks.
     */
    constructor(
        items: List<*>,
        categoryState: Int,
        branchState: State<*>,
        secondArg: State<*>,
        selectedState: MutableState<*>,
        secondFlag: MutableState<*>,
        dateState: MutableState<*>,
        firstFlag: MutableState<*>
    ) : this(1, items, categoryState, branchState, secondArg, selectedState, secondFlag, dateState, firstFlag)

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        when (mode) {
            0 -> {
                val r = items[i] as DisplayableBranchStatus2
                // This is keyed on every input, so a change to any of them builds a new
                // ItemNavigator. The fields move into differently named ItemNavigator parameters:
                // secondFlag becomes its dateState, dateState its branchState and categoryState
                // its viewType, while branchState and secondArg become its firstFlag and
                // secondFlag.
                val onClick = remember(
                    secondFlag,
                    r,
                    firstFlag,
                    categoryState,
                    dateState,
                    selectedState,
                    branchState,
                    secondArg
                ) {
                    ItemNavigator(
                        secondFlag as String,
                        r,
                        firstFlag as NavController,
                        categoryState,
                        dateState as String,
                        selectedState as List<*>,
                        branchState,
                        secondArg
                    )
                }
                BranchStatusRow(r, onClick)
            }
            else -> {
                // A null entry renders nothing for this index.
                val details = items[i] as ChecklistItemDetailData?
                if (details != null) {
                    // On tab 16, items with an expiry or quality check key get the combined status card
                    val isExpiryOrHealthTab = categoryState == 16
                    // Both conditions must hold. On any tab other than 16 the ViewLantaLioCard
                    // path runs even for expiry items, and on tab 16 an item without either key
                    // also falls through to ViewLantaLioCard.
                    if (isExpiryOrHealthTab && details.inputTypeDefinition.any {
                            it.key == "expiry_checked_key" || it.key == "quality_checked_key"
                        }
                    ) {
                        val isCompleted = details.status == ChecklistItemStatus.Companion.completed

                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                        ) {
                            ChecklistItemRow(isCompleted, details)
                        }
                    } else {
                        // Here remember has no keys, so each callback is created on the item's
                        // first composition and kept for as long as the item stays composed. The
                        // two callbacks differ only in the final 0 or 1 argument.
                        val onFirstAction = remember {
                            ItemNavigatorTap(
                                selectedState as MutableState<*>,
                                secondFlag as MutableState<*>,
                                dateState as MutableState<*>,
                                firstFlag as MutableState<*>,
                                0
                            )
                        }
                        val onSecondAction = remember {
                            ItemNavigatorTap(
                                selectedState as MutableState<*>,
                                secondFlag as MutableState<*>,
                                dateState as MutableState<*>,
                                firstFlag as MutableState<*>,
                                1
                            )
                        }
                        // The position shown is one-based, so index 0 is labelled 1. Both states
                        // must currently hold a Boolean, or the cast fails.
                        ViewLantaLioCard(
                            i + 1,
                            details,
                            onFirstAction,
                            onSecondAction,
                            branchState.value as Boolean,
                            secondArg.value as Boolean
                        )
                    }
                }
            }
        }
    }
}
