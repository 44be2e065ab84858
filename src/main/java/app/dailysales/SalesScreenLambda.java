/*
 * Builds the padded body of the daily sales screen as a composable lambda that takes padding, a
 * composer and change flags. On each execution it remembers a refresh callback that reloads
 * history for dateMillis. It then wraps a DailySalesContent, holding the padding and every field
 * except scaffoldState, in a remembered composable lambda. Finally it hands that lambda, the
 * callback, a shared header lambda and scaffoldState to s7.o_2.a. The fields are set once by the
 * constructor, and only viewModel and dateMillis are read here beyond being passed on.
 */
package app.dailysales;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.checklist2.SharedScanViewModel;

public final class SalesScreenLambda implements sa.f_2 {
    /**
     * Used to build the refresh callback and as a change key for it, and the same instance is also
     * handed to DailySalesContent.
     */
    public final HomeViewModel viewModel;
    /**
     * Serves both as the period that the refresh callback passes to loadHistory and as a remember
     * key, so a new date produces a new callback.
     */
    public final long dateMillis;
    public final s7.s_2 scaffoldState;
    public final String storeName;
    public final String startDate;
    public final String endDate;
    public final j5.n_2 dateRange;
    public final String summaryText;
    public final State totalState;
    public final State itemsState;
    public final State chartState;
    public final State revenueState;
    public final State profitState;
    public final State countState;
    public final State averageState;
    public final State refundState;
    public final State discountState;
    public final State taxState;
    public final State filterState;
    public final State sortState;
    public final State pageState;
    public final State errorState;
    public final State tabState;
    public final State rangeState;
    public final State scrollState;
    public final State dayState;
    public final State weekState;
    public final State monthState;
    public final State lastSaleState;
    public final State lastUpdateState;
    public final State chartDataState;
    public final State topItemsState;
    public final State cashState;
    public final State cardState;
    public final State voucherState;
    public final State returnsState;
    public final State netState;
    public final State grossState;
    public final State footerState;
    public final State selectedDayState;
    public final State selectedItemState;
    public final f.n_2 pickerLauncher;
    public final f.n_2 exportLauncher;
    public final SharedScanViewModel listState;
    public final MutableState dialogOpenState;
    public final MutableState pendingState;
    public final MutableState errorMessageState;
    public final MutableState exportState;
    public final MutableState dateState;
    public final MutableState filterSheetState;
    public final MutableState searchState;
    public final MutableState dismissState;
    public final Context context;
    public final boolean expanded;
    public final boolean hasData;
    public final boolean showEmpty;
    public final boolean loading;
    public final boolean confirmed;
    public final boolean showDialog;
    public final boolean refreshing;
    public final boolean enabled;

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues paddingValues = (PaddingValues)paddingArg;
        Composer composer = (Composer)composerArg;
        int changedFlags = (Integer)changedArg;
        // Bits 1 to 3 describe the padding argument. When the caller left them at 0 (unknown), the
        // composer is asked and 4 (changed) or 2 (same) is recorded, so the skip test below sees a
        // definite answer.
        if ((changedFlags & 6) == 0) {
            changedFlags |= (composer.changed((Object)paddingValues) ? 4 : 2);
        }
        // Masking with 0x13 keeps bits 0, 1 and 4, and only the result 18 lets the composer skip.
        // Example: flags 18 give 18, so the body may be skipped; flags 20 (padding changed) give
        // 16 and execute; flags 19 (forced) give 19 and execute.
        if (composer.shouldExecute((changedFlags & 0x13) != 18, changedFlags & 1)) {
            // Trace start and end sit under the same check, so an early return added inside this
            // block would leave a trace event open.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart((int)1033148780, (int)changedFlags, (int)-1, (String)"example.storeapp.ui.features.sales.view.ViewDailySalesScreen.<anonymous>.<anonymous> (ViewDailySalesScreen.kt:381)");
            }
            final HomeViewModel homeViewModel = this.viewModel;
            // The non-short-circuit | makes both changed calls run. Each call records its value in
            // the composer's slots, so skipping one would misalign later comparisons.
            final boolean invalid = composer.changedInstance((Object)homeViewModel) | composer.changed(this.dateMillis);
            Object remembered = composer.rememberedValue();
            // On first composition the slot holds Composer.Companion.getEmpty(), so a callback is
            // always created then. Afterwards the stored one is reused until the view model
            // instance or dateMillis changes.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // Kind 4 selects SalesAction's default branch, so invoking this callback calls
                // loadHistory(dateMillis) on the view model.
                remembered = new SalesAction(homeViewModel, this.dateMillis, 4);
                composer.updateRememberedValue(remembered);
            }
            final sa.a_2 refreshAction = (sa.a_2) remembered;
            // A static lambda from ComposeLambdas, shared by every instance, so it needs no
            // remembering here.
            final ComposableLambda headerLambda = ComposeLambdas.headerLambda;
            // This block, not headerLambda, becomes contentLambda's body. A new one is built on
            // each execution from the current padding and fields.
            final DailySalesContent headerBlock = new DailySalesContent(paddingValues, this.storeName, this.dateRange, this.dateMillis, this.startDate, this.endDate, this.totalState, this.summaryText, this.itemsState, this.chartState, this.revenueState, this.profitState, this.countState, this.averageState, this.refundState, this.discountState, this.taxState, this.filterState, this.sortState, this.pageState, this.showDialog, this.errorState, homeViewModel, this.context, this.pickerLauncher, this.exportLauncher, this.tabState, this.rangeState, this.enabled, this.refreshing, this.listState, this.scrollState, this.expanded, this.dayState, this.weekState, this.monthState, this.hasData, this.lastSaleState, this.lastUpdateState, this.showEmpty, this.chartDataState, this.topItemsState, this.cashState, this.cardState, this.voucherState, this.returnsState, this.netState, this.grossState, this.loading, this.footerState, this.confirmed, this.selectedDayState, this.selectedItemState, this.dialogOpenState, this.pendingState, this.errorMessageState, this.exportState, this.dateState, this.filterSheetState, this.searchState, this.dismissState);
            
            // rememberComposableLambda keeps one lambda object for this key across recompositions
            // and swaps in the new block. s7.o_2.a therefore receives a stable instance while the
            // content still reflects the latest fields.
            final ComposableLambda contentLambda = ComposableLambdaKt.rememberComposableLambda((int)436976565, (boolean)true, headerBlock, (Composer)composer, (int)54);
            // Arguments are positional: scaffoldState first, the refresh callback second,
            // headerLambda eighth and contentLambda tenth, then the composer and two fixed
            // integers.
            s7.o_2.a(this.scaffoldState, refreshAction, null, false, 0.0f, null, null, headerLambda, false, contentLambda, composer, 817889280, 380);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // Nothing is rebuilt, and the composer keeps the output of the last execution,
            // including the remembered callback and content lambda.
            composer.skipToGroupEnd();
        }
        ea.v_2 unit = ea.v_2.a;
        return (Object)unit;
    }

    /**
     * Parameter order differs from both the field order and the DailySalesContent call, starting
     * with scaffoldState and then viewModel. Callers must match it, because many neighbouring
     * parameters share the State type and would still compile if swapped.
     */
    public SalesScreenLambda(s7.s_2 scaffoldState, HomeViewModel viewModel, long dateMillis, String storeName, j5.n_2 dateRange, String startDate, String endDate, State totalState, String summaryText, State itemsState, State chartState, State revenueState, State profitState, State countState, State averageState, State refundState, State discountState, State taxState, State filterState, State sortState, State pageState, final boolean showDialog, State errorState, final Context context, final f.n_2 pickerLauncher, final f.n_2 exportLauncher, final State tabState, final State rangeState, final boolean enabled, final boolean refreshing, final SharedScanViewModel listState, final State scrollState, final boolean expanded, final State dayState, final State weekState, final State monthState, final boolean hasData, final State lastSaleState, final State lastUpdateState, final boolean showEmpty, final State chartDataState, final State topItemsState, final State cashState, final State cardState, final State voucherState, final State returnsState, final State netState, final State grossState, final boolean loading, final State footerState, final boolean confirmed, final State selectedDayState, final State selectedItemState, final MutableState dialogOpenState, final MutableState pendingState, final MutableState errorMessageState, final MutableState exportState, final MutableState dateState, final MutableState filterSheetState, final MutableState searchState, final MutableState dismissState) {
        this.scaffoldState = scaffoldState;
        this.viewModel = viewModel;
        this.dateMillis = dateMillis;
        this.storeName = storeName;
        this.dateRange = dateRange;
        this.startDate = startDate;
        this.endDate = endDate;
        this.totalState = totalState;
        this.summaryText = summaryText;
        this.itemsState = itemsState;
        this.chartState = chartState;
        this.revenueState = revenueState;
        this.profitState = profitState;
        this.countState = countState;
        this.averageState = averageState;
        this.refundState = refundState;
        this.discountState = discountState;
        this.taxState = taxState;
        this.filterState = filterState;
        this.sortState = sortState;
        this.pageState = pageState;
        this.showDialog = showDialog;
        this.errorState = errorState;
        this.context = context;
        this.pickerLauncher = pickerLauncher;
        this.exportLauncher = exportLauncher;
        this.tabState = tabState;
        this.rangeState = rangeState;
        this.enabled = enabled;
        this.refreshing = refreshing;
        this.listState = listState;
        this.scrollState = scrollState;
        this.expanded = expanded;
        this.dayState = dayState;
        this.weekState = weekState;
        this.monthState = monthState;
        this.hasData = hasData;
        this.lastSaleState = lastSaleState;
        this.lastUpdateState = lastUpdateState;
        this.showEmpty = showEmpty;
        this.chartDataState = chartDataState;
        this.topItemsState = topItemsState;
        this.cashState = cashState;
        this.cardState = cardState;
        this.voucherState = voucherState;
        this.returnsState = returnsState;
        this.netState = netState;
        this.grossState = grossState;
        this.loading = loading;
        this.footerState = footerState;
        this.confirmed = confirmed;
        this.selectedDayState = selectedDayState;
        this.selectedItemState = selectedItemState;
        this.dialogOpenState = dialogOpenState;
        this.pendingState = pendingState;
        this.errorMessageState = errorMessageState;
        this.exportState = exportState;
        this.dateState = dateState;
        this.filterSheetState = filterSheetState;
        this.searchState = searchState;
        this.dismissState = dismissState;
    }
}
