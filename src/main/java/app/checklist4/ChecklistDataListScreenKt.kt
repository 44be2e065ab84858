/*
 * Renders a checklist screen for one branch and date. It layers a themed background, a top bar and
 * a content area fed by LantaLioViewModel flows, and draws image, video and date-picker dialogs
 * over them. ChecklistDataListScreen collects view-model and network state and starts loads keyed
 * on its route arguments. It hands state holders, including the dialog flags, to
 * ChecklistDataListContent, and shows each overlay whenever its flag and value are set here.
 * ViewLantaLioCard draws one checklist item with a status-coloured edge, completion details, a
 * comment and media thumbnails, and reports taps through its two callbacks.
 */
package app.checklist4

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import coil.compose.AsyncImage
import ui.components.AppFonts
import ui.components.StatusBadge
import app.camera2.VideoPlayerDialogKt
import app.config.AppConfig
import ui.components.FullScreenImageDialog as fullScreenImageDialog
import androidx.navigation.NavController as n_2
import app.checklist2.ListViewModel
import app.sync.AppUtils
import app.sync.MoneyFormatter
import app.sync.NetworkStateHolder
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Composes the whole screen from route arguments and two view models. Most flows are read with
 * collectAsState, so any emission that is read here recomposes this function. The search query
 * uses collectAsStateWithLifecycle, which pauses collection while the lifecycle is below started.
 */
@Composable
fun ChecklistDataListScreen(
    navigator: n_2,
    selectedDateIndex: Int,
    branchId: String,
    date: String,
    category: String?,
    listViewModel: ListViewModel,
    viewModel: LantaLioViewModel = viewModel(),
    accountability: List<Int>,
    tordaRaId: String,
    networkStateHolder: NetworkStateHolder
) {
    val companyTheme by viewModel.themeFlow.collectAsState()

    // Each dialog flag is kept both as a State holder and as a delegated var. The holder itself is
    // passed down to the content, while the var is read and reset by the overlays further down.
    val showDatePickerState = remember { mutableStateOf(value = false) }
    var showDatePicker by showDatePickerState
    val itemWidth = 52.dp
    // Vertical checklist list
    val listState = rememberLazyListState()
    val sampleChecklist by viewModel.checklistItemsFlow.collectAsState()
    val timeSlots by viewModel.timeSlotsFlow.collectAsState()
    val currentDate by viewModel.selectedTimeSlotFlow.collectAsState()
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    val isSaving by viewModel.isSavingFlow.collectAsState()
    val progress by viewModel.completionPercentFlow.collectAsState()

    val errorMessage by viewModel.errorMessageFlow.collectAsState()
    val user by listViewModel.rawState.collectAsState()
    val isOldChecklist by viewModel.isOldFlow.collectAsState()
    val networkState by networkStateHolder.stateFlow.collectAsState()
    listViewModel.isLogoutInProgress.collectAsState()
    var isUserLoaded by remember { mutableStateOf(value = false) }

    val searchQuery by listViewModel.searchQuery.collectAsStateWithLifecycle()
    val selectedDate by viewModel.selectedDateFlow.collectAsState()
    val isFutureWeek by viewModel.isFutureFlow.collectAsState()
    val completedCount by viewModel.completionRatioFlow.collectAsState()
    val showFullVideoState = remember { mutableStateOf(value = false) }
    var showFullVideo by showFullVideoState
    val selectedVideoUrlState = remember { mutableStateOf<String?>(value = null) }
    var selectedVideoUrl by selectedVideoUrlState

    // Plus signs in the route values become spaces, so "Opening+Tasks" gives "Opening Tasks". A
    // null or blank category falls back to "NONE", and that value is also what the item filter and
    // the loads receive.
    val selectedCategory = category?.replace('+', ' ')?.takeIf { it.isNotBlank() } ?: "NONE"
    val decodedDate = date.replace('+', ' ')
    // Time slot list
    val dateListState = rememberLazyListState()

    // The time is captured once, when the screen first composes, in the Asia/Colombo zone. It is
    // not refreshed later, so slot highlighting reflects the moment the screen opened.
    val currentTime = remember { LocalTime.now(ZoneId.of("Asia/Colombo")) }
    Log.d("TimeHighlight", "Current Time: $currentTime")

    // Tells whether the current time falls into a slot
    val isCurrentTimeSlot: (String, String) -> Boolean = remember(currentTime) {
        { startTime, endTime ->
            try {
                // The start is inclusive and the end exclusive. At 09:30 a slot "09:00"–"10:00"
                // matches, but at exactly 10:00 it does not. LocalTime.parse expects ISO times
                // such as HH:mm or HH:mm:ss.
                !currentTime.isBefore(LocalTime.parse(startTime)) && currentTime.isBefore(LocalTime.parse(endTime))
            } catch (e: Exception) {
                // A slot whose times cannot be parsed is simply not highlighted, rather than
                // throwing during composition.
                false
            }
        }
    }

    // Converts the view model's yyyy-MM-dd string into day/abbreviated-month/year in the device
    // locale. A null or unparsable value shows today's date instead. The result is recomputed only
    // when selectedDate changes.
    val formattedDate = remember(selectedDate) {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())
        selectedDate?.let {
            try {
                outputFormat.format(inputFormat.parse(it))
            } catch (e: Exception) {
                outputFormat.format(Date())
            }
        } ?: outputFormat.format(Date())
    }

    val showImageDialogState = remember { mutableStateOf(value = false) }
    var showImageDialog by showImageDialogState
    val imageUrlState = remember { mutableStateOf<String?>(value = null) }
    var imageUrl by imageUrlState

    LaunchedEffect(searchQuery, user) {
        // This becomes true only once both the user state and the search query are non-null, and
        // it is re-evaluated whenever either one emits.
        isUserLoaded = user != null && searchQuery != null
    }

    // Effect for autoscroll to current time slot
    LaunchedEffect(currentDate, timeSlots) {
        // The selected slot is found by matching its startTime against the selected time-slot
        // value. A result of -1 means no slot matched, so no scroll happens. The effect reruns
        // when either the selection or the slot list changes.
        val index = timeSlots.indexOfFirst { it.startTime == currentDate }
        if (index >= 0) {
            dateListState.animateScrollToItem(index)
        }
    }

    // Filter data by category
    val filteredData =
        if (selectedCategory.isEmpty()) sampleChecklist else sampleChecklist.filter { it?.category == selectedCategory }

    //scroll to the top of the vertical list
    LaunchedEffect(filteredData) {
        // Comparing with != true treats a null old or future flag like false. Effect keys compare
        // by equals, so the freshly filtered list restarts this effect only when its contents
        // actually differ.
        if (isOldChecklist != true && isFutureWeek != true && filteredData.isNotEmpty()) {
            listState.scrollToItem(0)
        }
    }

    // The detail reloads only when tordaRaId changes, independently of the item reload below.
    LaunchedEffect(tordaRaId) {
        viewModel.loadLantaLio(tordaRaId)
    }

    // Fetch data when category, date index, items or audit id change
    LaunchedEffect(selectedDateIndex, selectedCategory, accountability, tordaRaId) {
        // This also runs on first composition. Because accountability is a key, a new list with
        // different contents triggers a reload for the same date index and category.
        viewModel.loadTasksByBranches(selectedCategory, tordaRaId, accountability, selectedDateIndex)
    }

    // Children draw in declaration order: the background first, then the scaffold, then whichever
    // dialogs are active on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // The background drawable comes from the company theme and is cropped to fill the screen.
        Image(
            painter = painterResource(companyTheme.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The scaffold has a transparent container so the background image shows through.
        // ChecklistDataListContent takes positional arguments and returns content that is applied
        // to innerPadding, so the argument order must match its parameters. Values are wrapped in
        // rememberUpdatedState so the returned content always reads the latest value. The dialog
        // holders are cast to MutableState<Any?> before being passed down.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                ChecklistTopBar(navigator)
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            ChecklistDataListContent(
                rememberUpdatedState(isSaving),
                formattedDate,
                decodedDate,
                rememberUpdatedState(progress),
                showDatePickerState,
                rememberUpdatedState(completedCount),
                rememberUpdatedState(errorMessage),
                itemWidth.value,
                selectedDateIndex,
                rememberUpdatedState(isRefreshing),
                dateListState,
                rememberUpdatedState(timeSlots),
                isCurrentTimeSlot,
                rememberUpdatedState(currentDate),
                viewModel,
                listState,
                filteredData,
                rememberUpdatedState(isOldChecklist),
                rememberUpdatedState(isFutureWeek),
                selectedVideoUrlState as MutableState<Any?>,
                showFullVideoState as MutableState<Any?>,
                imageUrlState as MutableState<Any?>,
                showImageDialogState as MutableState<Any?>,
                rememberUpdatedState(networkState as Boolean)
            )(innerPadding)
        }
        // The image dialog needs both the flag and a URL. Dismissing it clears both, so a stale
        // URL cannot reopen it on the next recomposition.
        if (showImageDialog && imageUrl != null) {

            fullScreenImageDialog(
                imageUrl = imageUrl!!,
                onDismiss = {
                    showImageDialog = false
                    imageUrl = null
                }
            )
        }

        // Video Player
        if (showFullVideo && selectedVideoUrl != null) {
            // The video player follows the same rule: it appears only with both the flag and a
            // URL. The composer and a zero flags value are passed explicitly as its last two
            // arguments.
            VideoPlayerDialogKt.showFullScreenVideoPlayer(
                selectedVideoUrl!!,
                {
                    // Both values are cleared on close so the player leaves composition and a
                    // later tap starts from a clean state.
                    showFullVideo = false
                    selectedVideoUrl = null
                },
                currentComposer, 0
            )
        }

        // The context is read here because the platform date dialog below needs a context to be
        // built.
        val context = LocalContext.current

        // Date Picker
        if (showDatePicker) {

            // The calendar is remembered only while the picker branch is composed. Closing the
            // picker discards it, so every reopening starts at today's date. Calendar months are
            // zero-based, which is the form DatePickerDialog expects.
            val calendar = remember { Calendar.getInstance() }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // The listener is rebuilt whenever any captured value changes. Without these keys,
            // onDateSelected would receive the filters from the first time the picker opened.
            val dateSetListener = remember(
                calendar,
                viewModel,
                selectedCategory,
                selectedDateIndex,
                accountability,
                tordaRaId
            ) {
                // Calendar.set with year, month and day leaves the hour and minute taken from
                // getInstance unchanged. Only calendar.time is passed on, together with the
                // current filters.
                DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
                    calendar.set(selectedYear, selectedMonth, selectedDay)
                    viewModel.onDateSelected(
                        calendar.time,
                        selectedCategory,
                        selectedDateIndex,
                        accountability,
                        tordaRaId
                    )
                    // Clearing the flag removes this branch from composition, which runs onDispose
                    // below and dismisses the dialog.
                    showDatePicker = false
                }
            }
            // A new dialog is created whenever the context or the listener changes. The
            // DisposableEffect keyed on the dialog then shows the new one and disposes the old
            // one.
            val mDatePickerDialog: Dialog = remember(context, dateSetListener) {
                DatePickerDialog(
                    context,
                    R.style.MyDatePickerDialogTheme,
                    dateSetListener,
                    year,
                    month,
                    day
                )
            }
            // The dismiss listener closes the picker after a cancel, a back press or an outside
            // tap. It is attached again on each recomposition, but the remembered instance is
            // reused.
            mDatePickerDialog.setOnDismissListener(
                remember {
                    DialogInterface.OnDismissListener { showDatePicker = false }
                }
            )

            // Each dialog instance is shown exactly once. On dispose, the dismiss listener is
            // detached before dismissing. Otherwise, closing a replaced dialog would reset
            // showDatePicker and hide its successor as well.
            DisposableEffect(mDatePickerDialog) {
                mDatePickerDialog.show()
                onDispose {
                    mDatePickerDialog.setOnDismissListener(null)
                    mDatePickerDialog.dismiss()
                }
            }
        }
    }

}

/**
 * Draws one checklist item as a card: a 4dp status-coloured stripe beside a white body holding the
 * status, completion details, the numbered description, an optional comment and media rows. The
 * number is shown as given. Image and video taps hand the tapped URL to the matching callback.
 */
@Composable
fun ViewLantaLioCard(
    accountabilityNumber: Int,
    accountability: ChecklistItemDetailData,
    onImageClick: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    isOldItem: Boolean,
    isFutureItem: Boolean
) {
    val cardStatus = accountability.status
    // An old item is never editable. Otherwise the item is editable if it is in the future or not
    // yet completed. For example, a completed item is editable in a future week but not in the
    // current one.
    val isEditable = remember(cardStatus, isOldItem, isFutureItem) {
        !isOldItem &&
                (isFutureItem || accountability.status != ChecklistItemStatus.completed)
    }

    // The status enum's name is mapped through MoneyFormatter.toChecklistStatus, and only the
    // color of the result is used, for the stripe.
    val statusColor =
        MoneyFormatter.toChecklistStatus(accountability.status.name)
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The outer column is painted in the status color and padded by 4dp at the start. The
        // white inner column fills the rest, which leaves a 4dp coloured edge on the left.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(statusColor.color)
                .padding(start = 4.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(16.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Status
                        StatusBadge(
                            status = accountability.status.name,
                            checkNotDone = isOldItem
                        )

                        // Completion time and completer are shown only for completed items that
                        // also carry a submission time. A completed item without a timestamp shows
                        // just the badge.
                        if (accountability.status == ChecklistItemStatus.completed && accountability.submittedAtString != null) {

                            Spacer(modifier = Modifier.width(8.dp))
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.clock),
                                    contentDescription = "Completion Time",
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(Color.Black)
                                )
                                Spacer(modifier = Modifier.width(4.dp))

                                // The stored submission string is converted for display by
                                // AppUtils.formatColomboTime.
                                Text(
                                    text = AppUtils.formatColomboTime(
                                        accountability.submittedAtString),
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                                // This spacer, the 1dp by 14dp spacer painted in the background
                                // color and the next spacer together form a thin divider between
                                // the time and the completer's name.
                                Spacer(modifier = Modifier.width(8.dp))
                                // Vertical separator
                                Spacer(
                                    modifier = Modifier
                                        .height(14.dp)
                                        .width(1.dp)
                                        .background(AppColors.background)
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(id = R.mipmap.user),
                                    contentDescription = "Completed By",
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(Color.Black)
                                )

                                Spacer(modifier = Modifier.width(4.dp))
                                // A missing completer name renders as an empty string, so the user
                                // icon still appears with no text beside it.
                                Text(
                                    text = accountability.completedBy ?: "",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }

                        }

                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The item number is rendered with a trailing dot, so 3 becomes "3.".
                            Text(
                                text = "${accountabilityNumber}.",
                                color = AppColors.background,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(end = 8.dp)
                            )
                            // The description's weight lets it take the remaining width and wrap,
                            // instead of pushing the number out of view.
                            Text(
                                text = accountability.description,
                                color = AppColors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }

                    //Comment
                    accountability.comment?.let { comment ->
                        if (comment.isNotEmpty()) {
                            // The comment block appears only when the comment is both non-null and
                            // non-empty. A blank-but-non-empty comment still shows its heading.
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = "Comment",
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = comment,
                                color = Color.Gray,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(top = 4.dp)
                            )
                        }
                    }


                    // Photo URLs are used directly as image models. Video URLs feed both the
                    // thumbnail row and the video tap callback.
                    val mediaKeys = accountability.photoUrls
                    val videoUrls = accountability.videoUrls


                    // The images section, with its divider and heading, is skipped entirely when
                    // there are no photos.
                    if (mediaKeys.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        HorizontalDivider(
                            thickness = 2.dp,
                            color = AppColors.chipText
                        )
                        Spacer(modifier = Modifier.height(8.dp))

                        Text(
                            text = "Images",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )


                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Each thumbnail is an 80dp rounded, cropped image whose tap passes
                            // that thumbnail's own URL to onImageClick.
                            items(mediaKeys) { url ->
                                AsyncImage(
                                    model = url,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .clickable { onImageClick(url) },
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }


                    }

                    // The video section, including the guide chip, appears only when the item has
                    // at least one video URL.
                    if (videoUrls.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        HorizontalDivider(
                            thickness = 2.dp,
                            color = AppColors.chipText
                        )


                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Video",
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The guide chip reuses onVideoClick, passing the configured guide URL
                            // instead of one of the item's videos. The URL is logged on every
                            // composition of this row.
                            val guideUrl = AppConfig.guideVideoUrl
                            Log.d("GuideVideoUrl", guideUrl)
                            Row(
                                modifier = Modifier
                                    .clip(shape = RoundedCornerShape(16.dp))
                                    .background(Color.Black)
                                    .clickable {
                                        onVideoClick(guideUrl)
                                    }
                                    .padding(horizontal = 8.dp, vertical = 0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.guild_icon),
                                    contentDescription = "Guide",
                                    modifier = Modifier.size(10.dp),
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = "Guide Video",
                                    color = Color.White,
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = AppFonts.robotoFontFamily
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Each video entry is loaded through AsyncImage with the video URL as
                            // its model. A tap sends that URL to onVideoClick.
                            items(videoUrls) { url ->
                                AsyncImage(
                                    model = url,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(80.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .clickable { onVideoClick(url) },
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }


                    }
                    // This spacer gives every card the same bottom padding, whether or not it has
                    // media sections.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
