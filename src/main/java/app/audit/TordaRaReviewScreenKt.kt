/*
 * Shows the review of one audit's checklist: a screen that loads its items and completion percent,
 * and a card that draws a single item. TordaRaReviewScreen collects the view model's flows and
 * hands them to ScreenContentLambda. It also scrolls to the first unfinished item and keeps the
 * full-screen photo and date picker dialogs in composition while their flags are set. Those flags
 * are mutable states passed down to the content and listeners, so closing a dialog means resetting
 * its flag. ViewLantaLioCard draws one item as a card: a status-coloured stripe, badge and
 * completion details, deadline and assignees, comment and a scrollable photo row.
 */
package app.audit

import android.app.DatePickerDialog
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checklist2.ListViewModel
import app.theme.AppColors
import app.sync.NetworkStateHolder
import app.sync.AppUtils.formatColomboTime
import app.sync.toChecklistStatus
import app.ui.screens.ScreenContentLambda
import coil.compose.rememberAsyncImagePainter
import register.DatePickerDismissListener
import ui.components.FullScreenImageDialog
import ui.components.StatusBadge
import androidx.navigation.NavController as Navigator
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keyed loads and overlays hang off auditId, index and taskId: auditId drives the item and percent
 * fetches, while index and taskId are used only for the question refresh and the date listener.
 */
@Composable
fun TordaRaReviewScreen(
    navigator: Navigator,
    index: Int,
    label: String,
    dateArg: String,
    taskId: Long?,
    listViewModel: ListViewModel,
    viewModel: TordaRaReviewViewModel = hiltViewModel(),
    auditId: String,
    networkState: NetworkStateHolder
) {
    // Supplies the drawable id for the full-screen background image drawn behind the Scaffold.
    val themeData by viewModel.themeFlow.collectAsState()

    // True puts the DatePickerDialog into composition below, and it stays shown until something
    // sets this back to false; the same state object is shared with the content lambda and both
    // picker listeners.
    val showDatePicker = remember { mutableStateOf(false) }

     // Hoisted here so the LaunchedEffect on itemsList can drive scrolling of the list that
     // ScreenContentLambda renders.
     val listState = rememberLazyListState() // Initialize ListState
     val itemsList by viewModel.items.collectAsState()

     val isLoading by viewModel.loading.collectAsState()
     val completionPercent by viewModel.completionPercent.collectAsState()
     val errorMessage by viewModel.error.collectAsState()

     val  currentUser = listViewModel.currentUser.collectAsState()
    val networkState =   networkState.stateFlow.collectAsState()
    listViewModel.uiState.collectAsState()
    val isLoggedOut = remember { mutableStateOf(false) }
    val  logoutTimestamp  = listViewModel.searchQuery.collectAsStateWithLifecycle()
    val date by viewModel.date.collectAsState()

    val showFullImage = remember { mutableStateOf(false) }
    val fullImageUrl = remember { mutableStateOf< String? >(null) }

     // Every '+' in the navigation argument becomes a space, so "a+b" is passed on as "a b".
     val filteredDate = dateArg.replace('+', ' ')
     // Recomputed only when date changes; a value in yyyy-MM-dd form is reshown as day/short
     // month/year in the device locale, and a null or unparsable date falls back to today's date
     // in the same display format.
     val formattedDate = remember(date) {
         val storageFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
         val displayFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault())
         if (date != null) {
             try {
                 val parsedDate = storageFormat.parse(date!!)
                 displayFormat.format(parsedDate)
             } catch (e: Exception) {
                 displayFormat.format(Date())
             }
         } else {
             displayFormat.format(Date())
         }
     }

     // Reruns AutoLogoutCheck each time either the searchQuery-backed value or the current user
     // changes, handing it the isLoggedOut state to update.
     LaunchedEffect(logoutTimestamp.value, currentUser.value) {
         AutoLogoutCheck(currentUser = currentUser.value, logoutTimestamp = logoutTimestamp.value, isLoggedOut = isLoggedOut)
     }

     // With statuses [completed, completed, pending] this scrolls to index 2; when every item is
     // completed or the list is empty, indexOfFirst gives -1 and the list stays where it is.
     LaunchedEffect(itemsList) {
         val firstIncompleteIndex = itemsList.indexOfFirst { it.status != ChecklistItemStatus.completed }
         if (firstIncompleteIndex >= 0) {
             listState.animateScrollToItem(firstIncompleteIndex, scrollOffset = 0)

         }
     }

      // Runs once per auditId and again whenever auditId changes, so switching audits reloads both
      // the items and the percent.
      LaunchedEffect(auditId) {
          viewModel.fetchItems(auditId = auditId)
          viewModel.fetchCompletionPercent(auditId)
      }

    // Restarts on any change of the three keys; a null taskId skips the refresh entirely.
    LaunchedEffect(index, taskId, auditId) {
        if (taskId != null) {
            viewModel.refreshTaskQuestion(index = index, taskId = taskId, auditId = auditId)
        }
    }


    // The Box stacks the background image, the Scaffold and the optional dialogs in that order, so
    // later children draw on top.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = themeData.innerPageBackgroundDrawableRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // A transparent container lets the Box's background image show through behind the top bar
        // and content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopBar(navController = navigator)
            },
            containerColor = Color.Transparent,
            content = { padding ->
                            ScreenContentLambda(
                                padding = padding,
                                isLoading = isLoading,
                                formattedDate = formattedDate,
                                filteredDate = filteredDate,
                                itemsList = itemsList,
                                completionPercent = completionPercent,
                                showDatePicker = showDatePicker,
                                errorMessage = errorMessage,
                                listState = listState,
                                fullImageUrl = fullImageUrl,
                                showFullImage = showFullImage,
                                networkState = networkState
                            )
            }
        )

        // Both the flag and a non-null URL are required; onDismiss clears both, so the next tap
        // starts from a clean state.
        if (showFullImage.value && fullImageUrl.value != null) {
            FullScreenImageDialog(
                imageUrl = fullImageUrl.value!!,
                onDismiss = {
                    showFullImage.value = false
                    fullImageUrl.value = null
                }
            )
        }

        // Read outside the if block so the context is available to the remembered dialog.
        val context = LocalContext.current
        if (showDatePicker.value) {

            // Remembered only while the picker is in composition, so each opening captures a fresh
            // current date as the dialog's initial year, month and day.
            val calendar = remember { java.util.Calendar.getInstance() }
            // Rebuilt if the calendar, view model, taskId or index change; it also receives
            // showDatePicker so the selection can close the picker.
            val dateSetListener = remember(calendar, viewModel, taskId, index) {
                DateSetListener(calendar,viewModel, taskId, index, showDatePicker)
            }
            val dismissListener = remember { DatePickerDismissListener(showDatePicker, 1) }

            // Calendar.MONTH is zero-based, matching what DatePickerDialog expects for its month
            // argument.
            val datePickerDialog = remember(context, dateSetListener) { DatePickerDialog(
                context,
                R.style.MyDatePickerDialogTheme,                          // apply custom theme
                dateSetListener,
                calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH),
                calendar.get(java.util.Calendar.DAY_OF_MONTH)
            ).apply {
                // The dismiss listener gets the same showDatePicker state, so cancelling the
                // dialog can clear the flag as well.
                setOnDismissListener(dismissListener)
            } }
            // Shows the platform dialog when it enters composition and dismisses it on dispose,
            // which happens when showDatePicker turns false or a new dialog instance replaces this
            // one.
            DisposableEffect(datePickerDialog) {
                datePickerDialog.show()
                onDispose { datePickerDialog.dismiss() }
            }
        }
    }


}

/**
 * Draws one checklist item; index is shown as the item number and onImageClick receives the
 * rewritten photo URL that was tapped.
 */
@Composable
fun ViewLantaLioCard(
    index: Int,
     data: ChecklistItemDetailData,
    onImageClick: (String?) -> Unit,
                             ) {

    val currentStatus = data.status
    val isNotCompleted = remember(currentStatus, false, false) {
        data.status != ChecklistItemStatus.completed
    }
    // The status name is mapped through toChecklistStatus, and that result's color becomes the
    // card's left-edge stripe.
    val status = data.status.name.toChecklistStatus()
    val statusBackgroundColor = status.color

    // Runs on every composition of the card, logging the description, raw status name, mapped
    // status and its colour.
    Log.d("StatusDebug", "Task: ${data.description} | Status Name: '${data.status.name}' | Status Enum: ${status.name} | Status Color: $statusBackgroundColor")


    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The status colour fills this column, but the white inner column covers everything except
        // the 4dp start padding, leaving a 4dp coloured stripe on the left edge.
        Column (modifier = Modifier
            .fillMaxWidth()
            .background(statusBackgroundColor)
            .padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
            ){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row( horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StatusBadge(data.status.name,false)
                            // Completion time and user appear only for completed items that also
                            // carry a submittedAtString; other statuses show just the badge.
                            if (data.status == ChecklistItemStatus.completed && data.submittedAtString != null) {
                                Spacer(modifier = Modifier.width(8.dp))
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.clock),
                                        contentDescription = "Completion Time",
                                        modifier = Modifier
                                            .size(16.dp),
                                        colorFilter = ColorFilter.tint(Color.Black)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    // The raw submittedAtString is shown through formatColomboTime
                                    // rather than as received.
                                    Text(
                                        text = formatColomboTime(data.submittedAtString),
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    // A 1dp by 14dp filled spacer acts as a vertical separator
                                    // between the time and the user name.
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
                                        modifier = Modifier
                                            .size(16.dp),
                                        colorFilter = ColorFilter.tint(Color.Black)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    // A null completedBy shows as empty text next to the user
                                    // icon.
                                    Text(
                                        text =data.completedBy ?: "" ,
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                }
                            }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row( modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                                    // Weight 1 keeps the number and description inside the
                                    // available width, and the description's own weight makes long
                                    // text wrap instead of pushing the row wider.
                                    Row(  modifier = Modifier.weight(1f),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically) {

                                        // The item number is followed by a dot, so index 3 reads
                                        // "3.".
                                        Text(
                                            text = "$index.",
                                            modifier = Modifier.padding(end = 8.dp),
                                            color = AppColors.background,
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.Bold,
                                        )

                                        Text(
                                            text = data.description,
                                            modifier = Modifier.weight(1f),
                                            color = AppColors.secondary,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Medium,
                                        )
                                    }
                    }


                     val actionDeadlineDate = data.actionDeadlineDate
                    val assignedGroupLabel = data.responsibleBy


                    // The divider and details block appear when at least one of deadline or
                    // assignees is non-empty; inside, each part is tested only for null.
                    if (!actionDeadlineDate.isNullOrEmpty() || !assignedGroupLabel.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))

                        HorizontalDivider(
                            thickness = 2.dp,
                            color = AppColors.chipText
                        )

                        Spacer(modifier = Modifier.height(8.dp)) // Space between divider and content

                        // Container for labels under the divider
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Labelled and tinted red, followed by an 8dp gap before the
                            // assignees.
                            if (actionDeadlineDate != null) {
                                Text(
                                    text = "Action Deadline",
                                    color = Color.Red.copy(alpha = 0.8f),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = actionDeadlineDate,
                                    color = Color.Red,
                                    fontSize = 14.sp,
                                    modifier = Modifier.padding(top = 2.dp)
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }


                            if (assignedGroupLabel != null) {
                                // responsibleBy is a collection whose elements' names are joined
                                // with commas, so users named A and B give "A, B".
                                val assignedUserNames = assignedGroupLabel.joinToString(", ") { user ->
                                    "${user.name}"
                                }

                                Text(
                                    text = "Assigned Groups",
                                    color = Color.Blue.copy(alpha = 0.8f),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = assignedUserNames,
                                    color = Color.Blue,
                                    fontSize = 14.sp,
                                    modifier = Modifier.padding(top = 2.dp)
                                )
                                // Adds a bottom gap only when there is no deadline text above.
                                if(actionDeadlineDate.isNullOrEmpty()){
                                    Spacer(modifier = Modifier.height(8.dp))
                                }

                            }
                        }
                    }
                    // Shown only for a non-empty comment; orEmpty just satisfies the String
                    // parameter type.
                    if (!data.comment.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "Comment",
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = data.comment.orEmpty(),
                            color = Color.Gray,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }

                    // The photo section, with its divider and heading, is omitted entirely when
                    // there are no URLs.
                    if (data.photoUrls.isNotEmpty()) {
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
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Each URL has one fixed storage prefix swapped for another before
                            // loading; URLs without that prefix pass through unchanged.
                            items(data.photoUrls) { originalPhotoUrlString ->
                                val validatedPhotoUrl = originalPhotoUrlString
                                    .replace(
                                        "http://203.0.113.10/backoffice/storage",
                                        "https://api.storage.example/storage"
                                    )


                                // Loaded asynchronously and cropped to a 100dp rounded square;
                                // tapping passes the rewritten URL, so the full-screen dialog
                                // opens the same address the thumbnail used.
                                Image(
                                    painter = rememberAsyncImagePainter(validatedPhotoUrl),
                                    contentDescription = "Task Photo",
                                    modifier = Modifier
                                        .size(100.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
                                        .clickable { onImageClick(validatedPhotoUrl) }
                                        .background(Color.LightGray),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = null
                                )
                            }
                        }
                    }
                    // Bottom padding inside the white area, keeping the last section off the
                    // card's edge.
                    Spacer(modifier = Modifier.height(16.dp))


                }

            }
        }
        // --- End Status Background Column ---
    }
}
