/*
 * Fills a lazy list with the fixed sequence of items for the user details form.
 * ChecklistListBuilder takes every state, list and view model it needs up front. When invoked with
 * a LazyListScope, it adds twelve items in a set order, each built from a subset of those values.
 * All but the last two items receive detailState, so a change to it reaches nearly the whole list.
 */
@file:Suppress("UNCHECKED_CAST")

package userdetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import register.DateOfBirthItem

/**
 * Arguments bind by position, so a caller's names for them need not match these field names;
 * ScreenContentLambda's first constructor passes its own values in its own order.
 */
class ChecklistListBuilder(
    val headerExpanded: MutableState<*>,
    val sectionToggles: MutableState<*>,
    val nameState: MutableState<*>,
    val loadingState: MutableState<*>,
    val dialogState: MutableState<*>,
    val errorState: MutableState<*>,
    val titleState: State<*>,
    val detailState: State<*>,
    val statusState: State<*>,
    val selections: State<*>,
    val options: State<*>,
    val selectedTime: State<*>,
    val showEditor: State<*>,
    val showSection: State<*>,
    val userState: State<*>,
    val progressState: State<*>,
    val sectionsState: State<*>,
    val itemState: State<*>,
    val completeState: State<*>,
    val commentState: State<*>,
    val guideTextState: State<*>,
    val guideState: State<*>,
    val optionItems: List<*>,
    val sectionItems: List<*>,
    val actions: UserManagementViewModel,
) : (Any?) -> Any {
    /**
     * Called with the LazyListScope receiver of the list content, and the cast throws
     * ClassCastException for any other argument. Items are added in call order, which is the order
     * they appear in the list.
     */
    override fun invoke(lazy: Any?): Any {
        val scope = lazy as LazyListScope
        scope.item { DropdownContentLambda(headerExpanded as MutableState<Boolean>, titleState as State<Any?>, detailState as State<Map<String, String>>, statusState as State<Any?>, actions)(this) }
        // The four UserFormFields items below differ only in the state they read and the index 0
        // to 3 they get; index 4 is used again further down for completeState.
        scope.item(content = composableLambdaInstance(-1881743382, true, UserFormFields(actions, selections, detailState, 0)))
        scope.item(content = composableLambdaInstance(-865523255, true, UserFormFields(actions, options, detailState, 1)))
        scope.item(content = composableLambdaInstance(150696872, true, UserFormFields(actions, selectedTime, detailState, 2)))
        scope.item(content = composableLambdaInstance(1166916999, true, UserFormFields(actions, showEditor, detailState, 3)))
        scope.item { DateOfBirthItem(showSection as State<Any>, detailState as State<Any>, sectionToggles as MutableState<Any>, 2)(this) }
        // StatusDropdownLambda is built twice with different argument orders; the second time it
        // gets dialogState, commentState and sectionItems, with actions second.
        scope.item { StatusDropdownLambda(nameState as MutableState<Boolean>, userState as State<String>, detailState as State<Map<String, String>>, optionItems as List<String>, actions)(this) }
        scope.item(content = composableLambdaInstance(-79389916, true, ProgressSectionItem(progressState, loadingState, sectionsState, detailState, itemState, actions)))
        scope.item(content = composableLambdaInstance(936830211, true, UserFormFields(actions, completeState, detailState, 4)))
        scope.item { StatusDropdownLambda(dialogState as MutableState<Boolean>, actions, commentState as State<String>, detailState as State<Map<String, String>>, sectionItems as List<String>)(this) }
        scope.item(content = composableLambdaInstance(2034374248, true, androidx.compose.foundation.lazy.layout.i_2(commentState, errorState, guideTextState, guideState)))
        // Reuses one shared lambda held by UserUpdateLambdas instead of building a new one per
        // call.
        scope.item(content = UserUpdateLambdas.composableLambda)
        // Unit is returned because the function type's result is Any.
        return Unit
    }
}
