/*
 * Lays out a daily sales screen as a full-size column with three parts: a date header, a white
 * card showing the message, and a lazy list whose items come from SalesListContent. The class is
 * itself a function of a Composer and an Int, so a caller can run it wherever a composable lambda
 * in that two-argument form is expected. invoke forwards both arguments to the body lambda, which
 * calls Content. The read-only State fields and Boolean flags feed what is displayed. The
 * MutableState inputs are handed down to the list so its items can write back text, dialog
 * visibility and the pending and confirm flags.
 */
package app.dailysales

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.sync.AppUtils
import coroutines.ContentLambda
import app.activityresult.ActivityLauncher
import app.checklist2.SharedScanViewModel
import app.net.Navigator
import ui.components.DateOutletSection
import java.time.LocalDate

/**
 * Every field is a read-only reference fixed for the life of the instance. The State objects can
 * still change their values, and Compose tracks those reads during composition.
 */
class DailySalesContent(
    val contentPadding: PaddingValues,
    val title: String,
    val callbacks: Navigator,
    val accentColor: Long,
    val label: String,
    val message: String,
    val amountState: State<Any?>,
    val currency: String,
    val cashState: State<Any?>,
    val handoverState: State<Any?>,
    val verificationState: State<Any?>,
    val totalSalesState: State<Any?>,
    val cashSalesState: State<Any?>,
    val cardSalesState: State<Any?>,
    val onlineSalesState: State<Any?>,
    val voucherSalesState: State<Any?>,
    val refundState: State<Any?>,
    val discountState: State<Any?>,
    val taxState: State<Any?>,
    val tipState: State<Any?>,
    val showDetails: Boolean,
    val expensesState: State<Any?>,
    val dialogController: HomeViewModel,
    val appContext: Context,
    val resultLauncherA: ActivityLauncher,
    val resultLauncherB: ActivityLauncher,
    val dailyTotalState: State<Any?>,
    val shiftState: State<Any?>,
    val isLoading: Boolean,
    val isOffline: Boolean,
    val viewModel: SharedScanViewModel,
    val userState: State<Any?>,
    val isEditable: Boolean,
    val staffState: State<Any?>,
    val depositState: State<Any?>,
    val depositNoteState: State<Any?>,
    val isVerified: Boolean,
    val remarkState: State<Any?>,
    val lastUpdatedState: State<Any?>,
    val isExpanded: Boolean,
    val cashierState: State<Any?>,
    val sessionState: State<Any?>,
    val shopState: State<Any?>,
    val printerState: State<Any?>,
    val syncState: State<Any?>,
    val errorState: State<Any?>,
    val filterState: State<Any?>,
    val statusState: State<Any?>,
    val isSelectionMode: Boolean,
    val selectedItemState: State<Any?>,
    val isClosed: Boolean,
    val balanceState: State<Any?>,
    val selectedDateState: State<LocalDate>,
    val cashDepositInput: MutableState<String>,
    val handoverInput: MutableState<String>,
    val remarkInput: MutableState<String>,
    val amountInput: MutableState<String>,
    val noteInput: MutableState<String>,
    val dialogVisibleState: MutableState<Boolean>,
    val pendingState: MutableState<Boolean>,
    val confirmState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    // Composable body, run with the composer handed in by the caller.
    private val body: @Composable () -> Unit = { Content() }

    // Casts the no-argument composable lambda to the Composer-and-Int form it takes at run time
    // under the Compose calling convention. The caller's composer and int flags are then passed
    // straight through, so this instance joins the caller's composition.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, intValue: Int) {
        (body as (Composer, Int) -> Unit)(composer, intValue)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        Column(
            Modifier.fillMaxSize().padding(contentPadding).padding(0.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            // Reading selectedDateState.value here subscribes this scope, so picking another date
            // recomposes the column and reformats the header text with
            // AppUtils.DISPLAY_DATE_FORMAT.
            val date = selectedDateState.value.format(AppUtils.DISPLAY_DATE_FORMAT)
            // remember with no keys keeps one click handler for the whole time this call stays in
            // the composition. DateOutletSection is therefore not handed a new object on every
            // recomposition.
            val onClick = remember { androidx.compose.animation.core.o_2(26) }
            DateOutletSection(
                date,
                null,
                null,
                title,
                Color.Transparent,
                onClick
            )
            // Only the top corners are rounded and there is no bottom padding, so the card's
            // square lower edge sits directly on the list below it. Its 16dp side padding matches
            // the list's.
            Card(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                content = rememberComposableLambda(1624939725, true, ContentLambda(message, 7))
                    as @Composable ColumnScope.() -> Unit
            )
            // The list builder is rebuilt only when one of these keys changes. contentPadding,
            // selectedDateState and the MutableState inputs are not keys, so the builder keeps the
            // MutableState objects it captured when it was last built.
            val listContent = remember(
                callbacks, accentColor, label, message, amountState, currency, cashState,
                handoverState, verificationState, totalSalesState, cashSalesState, cardSalesState,
                onlineSalesState, voucherSalesState, refundState, discountState, taxState, tipState,
                showDetails, expensesState, dialogController, appContext, resultLauncherA,
                resultLauncherB, dailyTotalState, shiftState, isLoading, isOffline, viewModel,
                userState, isEditable, staffState, depositState, depositNoteState, isVerified,
                remarkState, lastUpdatedState, title, isExpanded, cashierState, sessionState,
                shopState, printerState, syncState, errorState, filterState, statusState,
                isSelectionMode, selectedItemState, isClosed, balanceState
            ) {
                // Builds the list's item block from the display values plus every MutableState
                // input. This lets items inside the list write user edits and dialog flags back
                // into state owned outside this class.
                SalesListContent(
                    accentColor, isExpanded, isSelectionMode, isClosed, callbacks, label, message,
                    currency, amountState, cashState, handoverState, verificationState,
                    totalSalesState, cashSalesState, cardSalesState, onlineSalesState,
                    voucherSalesState, refundState, showDetails, isEditable, discountState, taxState,
                    tipState, appContext, resultLauncherA, resultLauncherB, expensesState,
                    dialogController, cashDepositInput, handoverInput, remarkInput, dailyTotalState,
                    amountInput, noteInput, shiftState, isLoading, isOffline, viewModel,
                    dialogVisibleState, userState, isVerified, staffState, depositState,
                    depositNoteState, title, remarkState, lastUpdatedState, cashierState,
                    sessionState, shopState, printerState, syncState, errorState, filterState,
                    statusState, pendingState, selectedItemState, confirmState, balanceState
                )
            }
            // imePadding keeps the list above the soft keyboard while an input is being edited.
            // spacedBy puts 8dp between items, and fillMaxSize lets the list take the space left
            // under the card.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp).imePadding(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = listContent
            )
        }
    }
}
