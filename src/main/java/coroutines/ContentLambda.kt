/*
 * Wraps one captured value and an integer kind as a two-argument function object that either runs
 * a plain callback or draws a Compose screen fragment. The composer and change flags arrive
 * through the two-argument invoke, which calls the composable body lambda with three null
 * arguments. That lambda calls the three-argument invoke, where kind selects the branch. Kinds 0
 * and 1 forward arguments to a handler or view model, while the other kinds build UI from captured
 * alone. The class holds no mutable state of its own; the UI kinds keep per-object values only
 * through remember.
 */
package coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import app.theme.AppColors
import app.theme.AppTypography
import sales.dashboard.DepositViewModel
import ui.components.AppFonts
import ui.components.breadcrumbNavigation
import androidx.compose.material3.HorizontalDivider
import app.ui.sales2.DesignTokens

import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.BranchSyncProgress
import ixnozo.worknestbarista.data.dto.BranchSyncStep
import ixnozo.worknestbarista.data.dto.SyncProgress
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Runs one of several bodies, chosen by [kind], against the [captured] value.
 */
class ContentLambda(
    val captured: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * All branches live in this single composable function, so each UI kind runs in the caller's
     * composition. The opt-in covers the experimental Material3 date range picker used by kind 6.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // kind picks the body, and captured must match the type that branch casts to, or the cast
        // throws ClassCastException. Any kind outside 0 to 7 treats captured as a UserDto. Only
        // kinds 0 and 1 read p1 to p3.
        when (kind) {
            // Kind 0 passes an error to a captured one-argument function; any value that function
            // returns is dropped, because this invoke returns Unit.
            0 -> {
                val actions = captured as (Any?) -> Any?
                val it = p1 as Throwable
                // The Throwable comes from p1, so a null or non-Throwable p1 fails at the cast
                // above, before the handler runs.
                actions.invoke(it)
            }
            // Kind 1 copies three sets into the view model and then asks it to refresh.
            1 -> {
                val vm = captured as DepositViewModel
                val processedBankIds = p1 as Set<*>
                val processingDepositIds = p2 as Set<*>
                // All three casts run before any state is written, so one bad argument leaves the
                // view model unchanged.
                val failedDeposits = p3 as Set<*>

                // The mapping goes by position: p1 goes into statusState, p2 into loadingState and
                // p3 into errorState.
                vm.statusState.value = processedBankIds
                vm.loadingState.value = processingDepositIds
                vm.errorState.value = failedDeposits
                // refreshDeposits runs only after all three state values are assigned.
                vm.refreshDeposits()
            }
            // Kind 2 is a card with an icon and label header above a centred value.
            2 -> {
                // captured may be null here; a non-null value of any type other than
                // AnnotatedString throws at the cast.
                val perBillValueString = captured as AnnotatedString?
                val fontSize = 22

                // fillMaxHeight lets the card take all the height its parent allows, which the
                // weighted Box below depends on.
                Column(
                    modifier = Modifier
                        .padding(11.dp)
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon and the label share a 30 dp height, so the label lines up with
                        // the image.
                        Image(
                            painter = painterResource(R.mipmap.no_of_bills),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "Per Bill Value",
                            color = Color.Black,
                            fontSize = 12.sp,
                            modifier = Modifier.height(30.dp),
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.robotoFontFamily
                        )
                    }
                    // weight(1f) gives this Box the whole column height left after the header row,
                    // so the value is centred in that remaining space.
                    Box(
                        modifier = Modifier
                            .weight(1.0f)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Both branches use the same size, weight and font, so the value and the
                        // fallback look identical; only the text differs.
                        if (perBillValueString != null) {
                            Text(
                                text = perBillValueString,
                                color = Color.Black,
                                fontSize = fontSize.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.bebasNeueFontFamily,
                            )
                        } else {
                            // When no value was captured, the literal text "null" is shown in its
                            // place.
                            Text(
                                text = "null",
                                color = Color.Black,
                                fontSize = fontSize.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.bebasNeueFontFamily,
                            )
                        }
                    }
                }
            }
            // Kind 3 stacks a heading, an overall outlet bar, a divider, the current branch's
            // section and an optional italic message, spaced 16 dp apart.
            3 -> {
                val progress = captured as BranchSyncProgress
                Column(
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Syncing Outlet Data",
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        color = Color.Black,
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The counter shows the raw index and total. For example, index 3 of 12
                        // reads "3/12 Outlets", matching the 0.25 fraction the bar below draws.
                        Text(
                            text = "Overall Progress: ${progress.currentBranchIndex}/${progress.totalBranches} Outlets",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold,
                            color = Color.Black
                        )
                        // The lambda is remembered per progress instance, so a new progress object
                        // rebuilds it. For example, currentBranchIndex 3 of totalBranches 12 gives
                        // 0.25. As in kind 4, a zero total shows an empty bar.
                        val overallProgress = remember(progress) {
                            { if (progress.totalBranches > 0) progress.currentBranchIndex.toFloat() / progress.totalBranches.toFloat() else 0f }
                        }
                        // The lambda overload of LinearProgressIndicator reads the fraction when
                        // it draws rather than when this composable runs.
                        LinearProgressIndicator(
                            progress = overallProgress,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(12.dp),
                            color = AppColors.primary,
                            trackColor = Color.LightGray.copy(alpha = 0.3f)
                        )
                    }
                    // The divider separates the totals across all outlets from the state of the
                    // current branch.
                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // The branch name line is left out entirely when branchName is null.
                        progress.branchName?.let { branchName ->
                            Text(
                                text = branchName,
                                style = MaterialTheme.typography.bodyLarge,
                                fontWeight = FontWeight.Medium,
                                color = Color.Gray
                            )
                        }
                        // progress.progress is passed through unchanged, so it is expected to
                        // already be a fraction. The percent label below multiplies it by 100.
                        val branchProgress =
                            remember(progress) { { progress.progress } }
                        LinearProgressIndicator(
                            progress = branchProgress,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(8.dp),
                            color = Color(0xFF4CAF50),
                            trackColor = Color.LightGray.copy(alpha = 0.5f)
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The when has no else branch, so adding a BranchSyncStep constant
                            // stops this from compiling until the new step gets a label.
                            val stepText = when (progress.step) {
                                BranchSyncStep.FETCHING_DATA -> "Fetching data..."
                                BranchSyncStep.SYNCING_CHECKLISTS -> "Syncing checklists..."
                                BranchSyncStep.SYNCING_TASKS -> "Syncing tasks..."
                                BranchSyncStep.SYNCING_SUBMISSIONS -> "Syncing submissions..."
                                BranchSyncStep.COMPLETED -> "Completed"
                            }
                            Text(
                                text = stepText,
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.DarkGray
                            )
                            // toInt truncates instead of rounding. For example, a progress of
                            // 0.456 shows "45%" and 0.999 shows "99%".
                            Text(
                                text = "${(progress.progress * 100).toInt()}%",
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF4CAF50)
                            )
                        }
                    }
                    // isBlank is called directly, so branchMessage is non-null here. Empty or
                    // whitespace-only messages add no Text at all.
                    if (!progress.branchMessage.isBlank()) {
                        progress.branchMessage.let { message: String ->
                            Text(
                                text = message,
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.Gray,
                                textAlign = TextAlign.Center,
                                fontStyle = FontStyle.Italic
                            )
                        }
                    }
                }
            }
            // Kind 4 is a compact view with one bar and one status line, centred inside 24 dp of
            // padding.
            4 -> {
                val progress = captured as SyncProgress
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This uses the value overload, so the fraction is computed on each
                    // recomposition. For example, current 5 of total 20 gives 0.25. A total of
                    // zero or less gives 0 rather than the NaN or infinity that float division
                    // would produce.
                    LinearProgressIndicator(
                        progress = if (progress.total > 0) {
                            progress.current.toFloat() / progress.total.toFloat()
                        } else 0f,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp),
                        color = AppColors.primary
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = when {
                            // The label depends only on isSyncProgress; the counts never appear as
                            // text in this kind.
                            progress.isSyncProgress -> "Syncing"
                            else -> "Preparing sync..."
                        },
                        style = AppTypography.typography.bodyMedium,
                        color = AppColors.secondary,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Kind 5 puts a caller-supplied composable slot inside padding taken from
            // DesignTokens.
            5 -> {
                // Generic function types are erased, so the cast only checks the function shape; a
                // lambda with the wrong signature fails when title() is called.
                @Suppress("UNCHECKED_CAST")
                val title = captured as @Composable () -> Unit
                // The DesignTokens values are plain numbers converted with .dp here, so changing
                // them scales this padding directly.
                Column(
                    modifier = Modifier.padding(
                        horizontal = DesignTokens.cardPadding.dp,
                        vertical = DesignTokens.itemSpacing.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    title()
                }
            }
            // Kind 6 shows a date range picker bound to a state object that the caller owns.
            6 -> {
                // The picker reads and writes the selection through this shared state, so the
                // caller reads the chosen range from the same object afterwards.
                val dateRangePickerState = captured as DateRangePickerState
                DateRangePicker(
                    state = dateRangePickerState,
                    colors = DatePickerDefaults.colors(
                        containerColor = Color.White,
                        selectedDayContentColor = Color.White,
                        selectedDayContainerColor = AppColors.primary,
                        todayContentColor = AppColors.primary,
                        todayDateBorderColor = AppColors.primary,
                    )
                )
            }
            // Kind 7 shows a breadcrumb trail inside 16 dp of padding.
            7 -> {
                val s = captured as String?
                Column(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    breadcrumbNavigation(
                        path = s ?: "Sales | Daily Sales | Sales Details",
                    )
                }
            }
            else -> {
                // The else branch is a user row: avatar and identity text on the left, a forward
                // arrow on the right. SpaceBetween pushes the two groups to opposite edges.
                val user = captured as UserDto
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // lowercase makes the match case-insensitive, so "Female" and "FEMALE"
                        // both pick the women placeholder. A null gender or any other value gets
                        // the men placeholder, the same as "male".
                        val genderDrawable = when (user.gender?.lowercase()) {
                            "male" -> R.mipmap.ic_profile_placeholder_men
                            "female" -> R.mipmap.ic_profile_placeholder_women
                            else -> R.mipmap.ic_profile_placeholder_men
                        }

                        // clip comes before background, so the light gray fill is cut to the
                        // circle too. Crop fills the 48 dp square before it is clipped.
                        Image(
                            painter = painterResource(id = genderDrawable),
                            contentDescription = "Profile Picture",
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(Color.LightGray),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(16.dp))

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // First and last name are joined with one space in a single bold line.
                            Text("${user.firstName} ${user.lastName}", style = AppTypography.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
                            // The NIC line appears only when nic is non-null.
                            user.nic?.let { Text(it, style = AppTypography.typography.bodySmall) }
                            // Only the first branch is shown. A null list, an empty list or a null
                            // branchName all skip the line, while a first element that is not a
                            // BranchDto throws at the cast.
                            user.branches?.let { it.firstOrNull() as BranchDto? }?.branchName?.let { branchName ->
                                Text(
                                    branchName,
                                    style = AppTypography.typography.bodyMedium
                                )
                            }
                        }
                    }

                    // The icon has no click handler of its own. The tint recolours the arrow image
                    // to the theme's onSurface colour.
                    Icon(
                        tint = MaterialTheme.colorScheme.onSurface,
                        painter = painterResource(id = R.mipmap.black_arrow),
                        contentDescription = "Navigate forward",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
    /**
     * A compiled caller (rememberComposableLambda, a dialog's content) hands the composer and the
     * change flags in; the content kinds run with no arguments of their own.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // A cast to the five-argument function type would fail: Kotlin checks a lambda's arity by
        // the first FunctionN interface it finds, which is Function2 for a composable lambda.
        (body as ComposableLambda).invoke(null, null, null, composer as Composer, changed as Int)
        // Unit is returned because the Function2 contract returns Any?, and the body produces no
        // value.
        return Unit
    }

    /**
     * The body wraps the three-argument invoke in a composable lambda, so the two-argument invoke
     * can call it with a composer. The property is set when the object is built, after captured
     * and kind, so it is ready before any invoke call.
     */
    private val body: @Composable (Any?, Any?, Any?) -> Unit = { p1, p2, p3 -> invoke(p1, p2, p3) }
}
