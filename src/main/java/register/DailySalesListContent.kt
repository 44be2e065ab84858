/*
 * Fills a lazy list with the daily sales form when called as a function on a LazyListScope. It
 * adds nine items in a fixed order: the branch dropdown, four register fields, a date item, the
 * gender dropdown, a second date item and a closing item. The constructor holds every state and
 * option list the items need, and invoke only hands them on. sharedState goes to seven of the
 * items and viewModel to six.
 */
package register

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

/** Adds the items of the daily sales list to a lazy list. */
class DailySalesListContent(
    val viewModel: DailySalesViewModel,
    val branchInput: MutableState<*>,
    val salesState: MutableState<*>,
    val genderSelection: MutableState<*>,
    val secondDateInput: MutableState<*>,
    val branchOptions: State<*>,
    val sharedState: State<*>,
    val branchStatus: State<*>,
    val firstFieldState: State<*>,
    val secondFieldState: State<*>,
    val thirdFieldState: State<*>,
    val fourthFieldState: State<*>,
    val dateOfBirthState: State<*>,
    val genderOptionsState: State<*>,
    val secondDateState: State<*>,
    val secondDateStatus: State<*>,
    val genderOptions: List<*>
) : (LazyListScope) -> Unit {

    /**
     * Every item call passes null for both key and content type, so the lazy list tells items
     * apart by position alone; reordering or inserting calls here changes the identity of every
     * item after that point.
     */
    override operator fun invoke(lazyListScope: LazyListScope) {
        // Only the branch dropdown gets branchInput, branchOptions and branchStatus, and its
        // wrapper is built afresh with these references on each invoke.
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                1788258684, true,
                BranchDropdownLambda(branchInput, branchOptions, sharedState, branchStatus, viewModel)
            ) as @Composable LazyItemScope.() -> Unit
        )
        // The four register fields use one class and differ only in their field state and the
        // trailing index, 0 to 3, which stays paired with firstFieldState through fourthFieldState
        // in this order.
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                1375609971, true,
                RegisterFieldContent(viewModel, firstFieldState, sharedState, 0)
            ) as @Composable LazyItemScope.() -> Unit
        )

        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                -115629388, true,
                RegisterFieldContent(viewModel, secondFieldState, sharedState, 1)
            ) as @Composable LazyItemScope.() -> Unit
        )
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                -1606868747, true,
                RegisterFieldContent(viewModel, thirdFieldState, sharedState, 2)
            ) as @Composable LazyItemScope.() -> Unit
        )
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                1196859190, true,
                RegisterFieldContent(viewModel, fourthFieldState, sharedState, 3)
            ) as @Composable LazyItemScope.() -> Unit
        )

        // This date item takes dateOfBirthState, sharedState, salesState and index 0, while the
        // later date item takes only secondDateInput, secondDateState and secondDateStatus, with
        // no sharedState.
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                -294380169, true,
                DateOfBirthItem(dateOfBirthState, sharedState, salesState, 0)
            ) as @Composable LazyItemScope.() -> Unit
        )
        // The gender dropdown gets genderOptionsState and the plain genderOptions list as well,
        // with genderSelection as its only mutable state.
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                -1785619528, true,
                GenderDropdownLambda(genderSelection, genderOptionsState, sharedState, genderOptions, viewModel)
            ) as @Composable LazyItemScope.() -> Unit
        )
        lazyListScope.item(
            null, null,
            composableLambdaInstance(
                1018108409, true,
                DateOfBirthItem(secondDateInput, secondDateState, secondDateStatus)
            ) as @Composable LazyItemScope.() -> Unit
        )
        // The closing item passes ClearCallbackLambda.INSTANCE directly instead of wrapping a new
        // lambda, so no cast is needed and the same object is used on every invoke.
        lazyListScope.item(null, null, ClearCallbackLambda.INSTANCE)
    }
}
