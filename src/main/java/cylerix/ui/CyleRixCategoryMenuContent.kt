/*
 * Lays out one screen for a category's menu: a title row showing the branch name, then a loading
 * spinner, an error message or the item list, and an offline banner when there is no connection.
 * Everything is driven by State holders passed in, so the content switches as the loading, error,
 * item and connectivity values change. The list body is delegated to CategoryListBuilder, which
 * receives the items State together with the same navigation, search, branch, date and view model
 * inputs.
 */
package cylerix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.MenuItemData
import ui.components.AppTitle
import androidx.navigation.NavController as Navigator

@Composable
fun CyleRixCategoryMenuContent(
    values: PaddingValues,
    branchId: Long,
    title: String,
    userState: State<UserDto?>,
    itemsState: State<List<MenuItemData>>,
    categoryId: String,
    eventSink: Navigator,
    menuId: Int,
    searchQuery: String,
    viewModel: MainViewModel,
    reportDate: String,
    isLoading: State<Boolean>,
    errorMessage: State<String?>,
    isOnline: State<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.End pushes the title to the right edge when it is narrower than the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

                // Recomputed only when the user value or branch id changes, with the Long id
                // compared after toInt. No user, no branches or no matching branch all yield an
                // empty subtitle.
                val subtitle = remember(userState.value, branchId) {
                    userState.value?.branches?.firstOrNull { it.branchId == branchId.toInt() }?.branchName
                } ?: ""

                AppTitle(title, subtitle)
        }
        Spacer(modifier = Modifier.height(16.dp))

        Box(modifier = Modifier.fillMaxSize()) {
            // Branches are checked in order. The spinner shows only while loading with no items
            // yet, so a refresh over existing items keeps them visible unless an error is set. An
            // error replaces the list even when items exist.
            when {
                isLoading.value && itemsState.value.isEmpty() -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                errorMessage.value != null -> {
                    Text(
                        text = errorMessage.value ?: "An unknown error occurred",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Red,
                        textAlign = TextAlign.Center
                    )
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        contentPadding = PaddingValues(bottom = 16.dp),
                        content = remember(
                            itemsState, title, categoryId, eventSink, menuId,
                            searchQuery, branchId, viewModel, userState, reportDate
                        ) {
                            CategoryListBuilder(
                                listState = itemsState,
                                title = title,
                                categoryId = categoryId,
                                eventSink = eventSink,
                                menuId = menuId,
                                searchQuery = searchQuery,
                                branchId = branchId,
                                viewModel = viewModel,
                                userState = userState,
                                reportDate = reportDate
                            )
                        }
                    )
                }
            }
        }
    }

    // Offline banner
    val boxModifier = Modifier
        .fillMaxSize()
        .padding(values)
        .background(Color.Transparent)

    // The banner is emitted after the Column with the same padding values and bottom-center
    // alignment, so it sits at the bottom of the same padded area; nothing is drawn while online.
    if (!isOnline.value) {
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            Text(
                text = "No Internet Connection",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Red.copy(alpha = 0.8f))
                    .padding(vertical = 8.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
