/*
 * Builds a screen that lists branches by their progress on one checklist category, for a chosen
 * day and the signed-in user. homeViewModel supplies the branch statistics, the loading and error
 * flags, the date and the theme, and listViewModel supplies the user. Once the user is known, a
 * LaunchedEffect asks homeViewModel to fetch statistics for that user's branch ids. Each
 * recomposition then filters the loaded branches locally by district, area manager and search
 * text. buildDisplayableStatuses and TabButtons apply the same category match and percentage
 * ranges to split the branches into pending, ongoing and completed.
 */
package branchstatus

import android.app.DatePickerDialog
import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import filters.FilterBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import androidx.navigation.NavController as Navigator
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BranchCategoryStats
import ixnozo.worknestbarista.data.dto.UserDto
import app.theme.AppColors.background as PrimaryColor
import app.theme.AppTypography.typography as Typography
import app.checklist2.ListViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws one branch as a clickable card holding a status icon and the branch name.
 */
@Composable
fun BranchStatusRow(
    status: DisplayableBranchStatus2,
    onClick: (DisplayableBranchStatus2) -> Unit
) {
    val context = LocalContext.current
    // Animated status icons need a GIF-capable decoder
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoderDecoder is added on API 28 and above, and GifDecoder on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    // Only a value of exactly 100.0 gets the verified icon, so 99.99 still shows the progress
    // icon.
    val statusIconRes = if (status.percentageCompleted == 100.0) R.drawable.verified
    else R.drawable.progress

    // Tapping anywhere on the card passes this same status object back to the caller.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(status) },
        shape = RoundedCornerShape(16.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp,
        ),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = statusIconRes,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.size(24.dp)
            )
            Text(status.branchName)
        }
    }
}
/**
 * categoryName and assignedBranches may arrive with '+' in place of spaces, and both are decoded
 * below before use.
 */
@Composable
fun BranchStatusScreen(
    categoryId: Int,
    userRole: String,
    assignedBranches: String,
    categoryName: String?,
    navigator: Navigator,
    homeViewModel: HomeViewModel = hiltViewModel(),
    listViewModel: ListViewModel = hiltViewModel()
) {

    val context = LocalContext.current

    val items by homeViewModel.itemsState.collectAsState()
    val searchQuery by listViewModel.searchQueryState.collectAsState()
    // rawState is collected as a nullable UserDto. While it is null, branchIds is empty and no
    // fetch is started.
    val uiState by (listViewModel.rawState as StateFlow<UserDto?>).collectAsState()
    val isLoading by homeViewModel.loadingFlow.collectAsState()
    val errorMessage by homeViewModel.errorFlow.collectAsState()
    val dateRaw by homeViewModel.dateFlow.collectAsState()

    val currentTheme by homeViewModel.themeFlow.collectAsState()
    val swipeRefreshState = rememberSwipeRefreshState(false)


    // Parses dateRaw with the fixed yyyy-MM-dd pattern and reformats it as dd/MMM/yyyy in the
    // device locale, so the month abbreviation follows the user's language. A null date gives an
    // empty string, and the value is only recomputed when dateRaw changes.
    val formattedDate = remember(dateRaw) {
        if (dateRaw == null) {
            ""
        } else {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault()).format(inputFormat.parse(dateRaw))
        }
    }

    // Memoize branchIds calculation
    val branchIds =
    remember(uiState) { // Recalculate only when uiState changes
        Log.d("BranchStatusScreen", "Recalculating branchIds. User: ${uiState?.nic}")
        // A null user or a null branch list gives an empty list, and any branch whose branchId is
        // null is left out.
        val ids = uiState?.branches?.mapNotNull {
            Log.d("BranchStatusScreen", "Mapping branch: ${it.branchName}, ID: ${it.branchId}")
            it.branchId
        } ?: emptyList()
        Log.d(
            "BranchStatusScreen",
            "Calculated branchIds: $ids"
        )
        ids
    }

    // The screen opens on the pending tab. This choice survives recomposition but not leaving the
    // screen.
    var selectedTabIndex by remember { mutableStateOf(
        CategoryStatus.PENDING) }

    // A null name, or one that is blank after decoding, becomes "NONE". For example, "a+b" becomes
    // "a b", while "+" becomes " ", which is blank and so maps to "NONE".
    val activeCategoryName = if (categoryName == null) "NONE"
    else categoryName.replace('+', ' ').ifBlank { "NONE" }
    val assignedBranchesString = assignedBranches.replace('+', ' ')

    var showDatePicker by remember { mutableStateOf(false) }
    var showFilterSheet by remember { mutableStateOf(false) }

    // Districts keep the order in which they are first seen, with "All" always appended last.
    val allDistricts = remember(items) {
        items.map { it.district }.distinct() + listOf("All")
    }
    // This UserDto is a fixed option carrying the nic "ALL_AREA_MANAGERS_NIC", and it is offered
    // after the real managers.
    val allAreaManagersOption = UserDto(
        "ALL_AREA_MANAGERS_NIC", null, "All", "Area Managers", null, null, null, emptyList(),
        null, null, null
    )
    val allAreaManagers = remember(items) {
        val all = listOf(allAreaManagersOption)
        val loadedManagers = items.flatMap { it.areaManagers }
        // Managers who serve several branches appear once, deduplicated by nic, and the "All"
        // option comes last.
        loadedManagers.distinctBy { it.nic } + all
    }

    var selectedDistrictFilter  by remember { mutableStateOf<String?>(null) }
    var selectedAreaManagerFilter  by remember { mutableStateOf<UserDto?>(null) }
    var selectedBranchFilter  by remember { mutableStateOf("") }

    // Recomputed whenever the loaded items or any of the three filters change. No new fetch
    // happens here, only local filtering.
    val filteredBranches = remember(items, selectedBranchFilter, selectedDistrictFilter, selectedAreaManagerFilter) {
        val location = selectedDistrictFilter
        val managerNic = selectedAreaManagerFilter?.nic

        // Branches with no categories are dropped first, so they never reach the list or the tab
        // counts.
        var filtered = items.filter { it.categories.isNotEmpty() }
        // A null or empty district means no district filter. Otherwise the district must match
        // exactly, including case.
        if (location != null && location.isNotEmpty()) {
            filtered = filtered.filter {
                it.district == location
            }
        }
        // A branch is kept if any of its area managers has the selected nic.
        if (managerNic != null && managerNic.isNotEmpty()) {
            filtered = filtered.filter { branch -> branch.areaManagers.any { it.nic == managerNic } }
        }
        // An empty search string matches every name, because contains("") is always true.
        // Otherwise the match is a case-insensitive substring.
        filtered = filtered.filter { it.branchName.contains(selectedBranchFilter, ignoreCase = true) }
        filtered
    }
    // Holds only the branches that fall in the selected tab, already sorted by
    // buildDisplayableStatuses.
    val displayableTasksForActiveTabName = remember(filteredBranches, selectedTabIndex, activeCategoryName) {
        buildDisplayableStatuses(filteredBranches, selectedTabIndex, activeCategoryName)
    }

    val originalTotalTaskCountSansFilter = filteredBranches.size
    // Gives the share of filtered branches that fall in the selected tab, as a rounded percentage.
    // For example, 3 of 8 gives 37.5, and roundToInt turns that into 38. An empty list gives 0
    // without building anything.
    val completionRate = remember(filteredBranches, selectedTabIndex, activeCategoryName) {
        if (filteredBranches.isNotEmpty()) {
            val total = filteredBranches.size
            val current = buildDisplayableStatuses(
                filteredBranches, selectedTabIndex, activeCategoryName
            ).size
            if (total == 0) 0 else (current.toFloat() / total.toFloat() * 100).roundToInt()
        } else {
            0
        }
    }

    // The dialog opens on today's date taken from Calendar. The remember block keeps a single
    // dialog for as long as this branch stays in composition.
    if (showDatePicker) {
        val calendar = Calendar.getInstance()
        val datePickerDialog = remember { DatePickerDialog(
            context,R.style.MyDatePickerDialogTheme,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // The chosen day is written as yyyy-MM-dd in Locale.US, which is the same pattern
                // formattedDate parses.
                homeViewModel.setSelectedDate(
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                )
                showDatePicker = false
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Back presses and taps outside the dialog clear the flag too, so the dialog can be
            // opened again later.
            setOnDismissListener {
                showDatePicker = false
            }
        } }
        // The dialog is shown when this effect enters composition. When showDatePicker turns false
        // and the block leaves, onDispose dismisses it.
        DisposableEffect(datePickerDialog) {
            datePickerDialog.show()
            onDispose { datePickerDialog.dismiss() }
        }
    }

    if (showFilterSheet) {
        // The two-argument callback stores the sheet's district and manager choices, which re-keys
        // filteredBranches. The current choices are passed in after it.
        FilterBottomSheet(
            { showFilterSheet = false },
            allDistricts,
            allAreaManagers,
            { district, manager ->
                selectedDistrictFilter = district
                selectedAreaManagerFilter = manager
            },
            selectedDistrictFilter,
            selectedAreaManagerFilter
        )    }

    // Re-runs when the user, the category id, the decoded category name or the date changes.
    // branchIds comes from the same uiState, so it matches the user being fetched for. Filter and
    // search changes never trigger a fetch.
    LaunchedEffect(uiState, categoryId, activeCategoryName, dateRaw) {
        if (uiState != null ){
            homeViewModel.fetchTasks(branchIds, categoryId, activeCategoryName, dateRaw)
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The theme's background is drawn under a Scaffold whose container is transparent, so the
        // image shows through.
        Image(painter = painterResource(currentTheme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BranchStatusTopBar(navigator) },
            containerColor = Color.Transparent,
        ) { paddingValues ->

            Column(
                modifier = Modifier.padding(paddingValues)
            ) {
                // The search text is the branch-name filter, so every keystroke re-runs the
                // filtering above.
                SearchField(query = selectedBranchFilter, onQueryChange = { selectedBranchFilter = it }, onFilterClick = { showFilterSheet = true })
                // The tabs receive the filtered branches, so their counts follow the district,
                // manager and search filters.
                TabButtons(
                    selectedStatus = selectedTabIndex,
                    onStatusSelected = { selectedTabIndex = it }, branches = filteredBranches,
                    categoryName = activeCategoryName)
                // The branches of the selected tab; a tapped branch opens the route ItemNavigator builds
                // for it (the layer's title, the layer, the chosen day and the signed-in user).
                @Suppress("UNCHECKED_CAST")
                LazyColumn(content = LazyListItems(displayableTasksForActiveTabName, assignedBranchesString, navigator, categoryId, userRole, branchIds,
                    rememberUpdatedState(dateRaw), rememberUpdatedState(uiState)) as LazyListScope.() -> Unit)
            }

        }
    }
}

/**
 * Lowercases the whole text, then capitalizes the first letter of each space-separated word, so
 * "ON GOING" becomes "On Going". Runs of spaces leave empty pieces, so the original spacing is
 * kept.
 */
fun capitalizeWords(text: String): String {
 return text.lowercase().split(" ").joinToString(" ") { it.replaceFirstChar(Char::titlecase) }
}
/**
 * Builds one entry for each branch that has a category whose name equals the target, ignoring
 * case. Branches without such a category are skipped. Null slot counts become 0, and a null
 * submission time becomes "--|--".
 */
fun buildDisplayableStatuses(
    list: List<BranchCategoryStats>,
    status: CategoryStatus,
    targetCategoryName: String
): List<DisplayableBranchStatus2> {
    Log.d("BranchStatusScreen", "targetCategoryName: $targetCategoryName")
    val displayable = mutableListOf<DisplayableBranchStatus2>()

    list.forEach { branchStats ->

        branchStats.categories.forEach {
            Log.d("BranchStatusScreen", "CategoryName: ${it.categoryName}")

        }
        // find takes only the first matching category, which is the same rule TabButtons uses when
        // counting.
        val match =
            branchStats.categories.find { it.categoryName.equals(targetCategoryName, ignoreCase = true) }
        if (match != null) {
            displayable.add(
                DisplayableBranchStatus2(
                    branchId = branchStats.branchId ,
                    branchName = branchStats.branchName,
                    categoryName = match.categoryName,
                    percentageCompleted = match.percentageCompleted,
                    completedSlots = match.completedSlots ?: 0,
                    totalSlots = match.totalSlots ?: 0,
                    mostRecentSubmissionTime = match.mostRecentSubmissionTime ?: "--|--", openTime = branchStats.openTime,
                    closeTime = branchStats.closeTime,
                    midDayTime = branchStats.midDayTime,
                    shiftHandoverTime = branchStats.shiftHandoverTime
                )
            )
        }
    }

    // Pending means exactly 0.0 and completed means exactly 100.0. A percentage below 0 or above
    // 100 lands in no tab.
    return when (status) {
        // Submission times are sorted as plain strings, so "--|--" comes before any time that
        // starts with a digit.
        CategoryStatus.PENDING -> displayable.filter {it.percentageCompleted == 0.0
        }.sortedBy { it.mostRecentSubmissionTime }
        // Ongoing branches are ordered from most to least complete.
        CategoryStatus.ONGOING -> displayable.filter {it.percentageCompleted > 0.0 && it.percentageCompleted < 100.0
        }.sortedByDescending { it.percentageCompleted }
        CategoryStatus.COMPLETED -> displayable.filter {it.percentageCompleted == 100.0
        }.sortedBy { it.mostRecentSubmissionTime }
    }
}
/**
 * Shows a row with a filter button on the left and a search field that fills the rest of the
 * width.
 */
@Composable
fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    onFilterClick: () -> Unit

){
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {



        // Opens the filters
        IconButton(
            onClick = onFilterClick,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
        ) {
            Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Search TextField
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
            placeholder = { Text("Search") },
            trailingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )


    }
    }
/**
 * Draws one tab as a title and a circular count badge. A selected tab is drawn 8dp taller, with
 * doubled bottom padding, in SelectedTabShape. An unselected tab uses a pill shape.
 */
@Composable
fun TabBg(
    count: String,
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val tabBgColor: Color
    val tabTextColor: Color
    val tabCornerShape = remember { SelectedTabShape() }
    val tabHeight = 48.dp
    val horizontalPadding = 4.dp
    val verticalPadding = 8.dp

    if (selected) {
        tabBgColor = PrimaryColor
        tabTextColor = Color.White
    } else {
        tabBgColor = Color.LightGray
        tabTextColor = Color.DarkGray
    }

    Box(
        modifier = modifier
            .height(if (selected) tabHeight + 8.dp else tabHeight)
            .clip(if (!selected) RoundedCornerShape(50.dp) else tabCornerShape)
            .background(tabBgColor)
            .clickable { onClick() }
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = if (selected) verticalPadding + verticalPadding else verticalPadding
            ),
        contentAlignment = Alignment.Center,
    ) {


        Row(verticalAlignment = Alignment.CenterVertically,) {
            Text(capitalizeWords(title), color = tabTextColor, style = Typography.labelLarge.copy(fontWeight = FontWeight.SemiBold), textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.width(4.dp))
            Box( // Wrapper Box for the count's background to have its own shape and size
               modifier = Modifier.size(24.dp).clip(CircleShape).background(Color.White),
               contentAlignment = Alignment.Center
            ) {

                // Pads the count to two digits, so "7" shows as "07" and "123" stays "123".
                Text(
                    text = count.padStart(2, '0'),
                    color = Color.Black,
                    fontSize = 12.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Counts the branches in each range and draws one equal-width tab for each CategoryStatus value.
 */
@Composable
fun TabButtons(
    selectedStatus: CategoryStatus,

    onStatusSelected: (CategoryStatus) -> Unit,
    branches: List<BranchCategoryStats>, categoryName: String
) {
    // A branch without a matching category gives null here, and null never equals 0.0, so that
    // branch is not counted.
    val pendingCount = branches.count { branch ->
        branch.categories.find { it.categoryName.equals(categoryName, ignoreCase = true) }?.percentageCompleted == 0.0
    }
    val completedCount = branches.count { branch ->
        branch.categories.find { it.categoryName.equals(categoryName, ignoreCase = true) }?.percentageCompleted == 100.0
    }
    val ongoingCount = branches.count { branch ->
        val percentage = branch.categories.find { it.categoryName.equals(categoryName, ignoreCase = true) }?.percentageCompleted
        // A branch counts as ongoing only when its matched percentage is above 0 and below 100.
        // buildDisplayableStatuses uses the same open range, so
        // changing either bound changes how this count relates to the list it labels.
        percentage != null && percentage > 0.0 && percentage < 100.0
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50.dp))
            .background(Color.Transparent)
            .padding(2.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The tabs appear in the declaration order of CategoryStatus.
        CategoryStatus.values().forEach { tab ->
            val isSelected = (tab == selectedStatus)
            val title = when (tab) {
                CategoryStatus.PENDING -> "Pending"
                CategoryStatus.ONGOING -> "Ongoing"
                CategoryStatus.COMPLETED -> "Completed"
            }
            val count = when (tab) {
                CategoryStatus.PENDING -> pendingCount
                CategoryStatus.ONGOING -> ongoingCount
                CategoryStatus.COMPLETED -> completedCount
            }.toString().padStart(2, '0')

            TabBg(count = count, title = title, selected = isSelected, onClick = { onStatusSelected(tab) }, modifier = Modifier.weight(1f))
        }
    }
}
