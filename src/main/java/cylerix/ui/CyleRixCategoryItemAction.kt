/*
 * Turns a tap on a menu item into either background task generation or navigation. The choice
 * depends on whether the action text mentions Start or Outlet Review and whether the category is
 * one of two named ones. The instance is passed where a (MenuItemData) -> Unit callback is
 * expected, so each tap calls invoke with the tapped item. Routes receive the branch ids, the
 * search term, a combined title and a date, which is today's date unless a selected date is given
 * for Outlet Review.
 */
package cylerix.ui

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.analytics.FlowType
import app.di.AppRoute
import kotlinx.coroutines.launch
import androidx.navigation.NavController as Navigator
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.MenuItemData
import ixnozo.worknestbarista.data.dto.UserDto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CyleRixCategoryItemAction(
    private val header: String,
    private val action: String,
    private val category: CategoryDto,
    private val eventSink: Navigator,
    private val branchId: Int,
    private val searchTerm: String,
    private val branchIdLong: Long,
    private val viewModel: MainViewModel,
    private val selectedDate: String?,
    private val userState: State<UserDto?>

) : (MenuItemData) -> Unit {
    override operator fun invoke(data: MenuItemData) {
        // Combined title for the next screen: header "Audit" and description "Milk" give "Audit |
        // Milk".
        val fullTitle = "$header | ${data.description}"
        // Today's date as yyyy-MM-dd, using the device clock, with Latin digits.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // ignoreCase is false, so "start" does not match. An action containing both phrases takes
        // this branch, and one containing neither does nothing.
        if (action.contains("Start", false)) {
            // Only these two category names go to a checklist screen; every other category starts
            // task generation here instead of navigating.
            if (category.category != "Recipe Knowledge" && category.category != "Coffee Evaluation") {
                val fixedReportDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                    Date()
                )
                // The selected category is stored before the coroutine is launched, so it is
                // already set when the task block starts.
                viewModel.selectedItemState.value = category.category
                viewModel.viewModelScope.launch(
                    block = TaskGenerationLambda(
                        viewModel = viewModel,
                        branchId = branchId,
                        category.category,
                        branchIdLong.toInt(),
                    )
                )
            } else {
                // The Long branch id is narrowed with toInt, which keeps only its low 32 bits, and
                // wrapped in a single-item list for the route.
                val idList = listOf(branchIdLong.toInt())

                eventSink.navigate(
                    AppRoute.userSelectChecklistItemDetail
                        .buildChecklistRoute(branchId, searchTerm, fullTitle,
                            category.category, idList,currentDate)
                )
            }

        } else if (action.contains("Outlet Review", false)
        ) {
            if (category.category != "Recipe Knowledge" && category.category != "Coffee Evaluation") {
                val role = userState.value?.appFlow

                // A selected date, when present, takes priority over today's date.
                val date = if (selectedDate != null) {
                     selectedDate
                } else {
                     currentDate
                }

                // A missing user gives a null role, which is not USER_FLOW, so it also leads to
                // the approve screen.
                if (role != FlowType.USER_FLOW) {
                    eventSink.navigate(
                        AppRoute.cyleRixActionPlanApproveScreen.buildAuditRoute(
                            branchId,
                            searchTerm,
                            fullTitle,
                            branchIdLong,
                            date,
                            category.category
                        )
                    )
                } else {
                    eventSink.navigate(
                        AppRoute.startCyleRixActionPlanScreen.buildAuditRoute(
                            branchId,
                            searchTerm,
                            fullTitle,
                            branchIdLong,
                            date,
                            category.category
                        )
                    )
                }
            } else {
                // Same single-id list as the Start path, but routed to a view screen and always
                // with today's date rather than the selected one.
                val idList2 = listOf(
                    branchIdLong.toInt()
                )
                eventSink.navigate(
                    AppRoute.userSelectViewLantaLio
                        .buildChecklistRoute(branchId, searchTerm, fullTitle,
                            category.category, idList2,currentDate)
                )
            }
        }

    }
}
