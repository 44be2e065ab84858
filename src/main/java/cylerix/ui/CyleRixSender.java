/*
 * Coroutine body that navigates to the marshall audit category menu route and then clears two view
 * model states, but only when the export state is true and a date value is selected. create copies
 * the captured controller, ids, view model and states into a fresh instance bound to a
 * continuation, and invoke builds one and runs its body straight away. invokeSuspend builds the
 * path from the outlet id, the encoded category name and id, and the selected value. It adds
 * today's date as a query, navigates, and then sets themeState to false and selectedSource to
 * null.
 */
package cylerix.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class CyleRixSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.navigation.NavController urlLoader;
    public final long outletId;
    public final String categoryName;
    public final String categoryId;
    public final AuditMenuViewModel viewModel;
    public final State<Boolean> isExporting;
    public final MutableState<Long> selectedDate;

    public CyleRixSender(androidx.navigation.NavController navigator, long j, String str, String str2, AuditMenuViewModel auditMenuViewModel, State<Boolean> state, MutableState<Long> mutableState, Continuation continuation) {
        super(2, continuation);
        this.urlLoader = navigator;
        this.outletId = j;
        this.categoryName = str;
        this.categoryId = str2;
        this.viewModel = auditMenuViewModel;
        this.isExporting = state;
        this.selectedDate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        State<Boolean> state = this.isExporting;
        MutableState<Long> mutableState = this.selectedDate;
        return new CyleRixSender(this.urlLoader, this.outletId, this.categoryName, this.categoryId, this.viewModel, state, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension points, so it finishes inside this call and Unit is returned.
        // Arguments that are not a CoroutineScope and a Continuation throw ClassCastException.
        CyleRixSender cyleRixSender = (CyleRixSender) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cyleRixSender.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            MutableStateFlow mutableStateFlow;
            // Rethrows the failure if the coroutine was resumed with a failed result.
            ResultKt.throwOnFailure(obj);
            State<Boolean> state = this.isExporting;
            // Nothing happens unless isExporting is true and selectedDate holds a value. If either
            // is missing, the body just returns Unit.
            if (((Boolean) state.getValue()).booleanValue()) {
                State<Long> state2 = this.selectedDate;
                if (state2.getValue() != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Date date = new Date();
                    // The int cast keeps only the low 32 bits, so outlet id 4294967308 becomes 12.
                    int i = (int) this.outletId;
                    Long value = state2.getValue();
                    long longValue = value.longValue();
                    String encode = URLEncoder.encode(this.categoryName, "UTF-8");
                    String encode2 = URLEncoder.encode(this.categoryId, "UTF-8");
                    // The name comes before the id here. Outlet 12, name "Bar Menu", id "C7" and
                    // value 5 give "marshallauditcategorymenu/12/Bar+Menu/C7/5", because
                    // URLEncoder turns spaces into '+'.
                    StringBuilder r = new StringBuilder("marshallauditcategorymenu/").append(i).append("/").append(encode).append("/");
                    r.append(encode2);
                    r.append("/");
                    r.append(longValue);
                    String sb = r.toString();
                    ArrayList arrayList = new ArrayList();
                    // The query date is today's device date, not the selected value. Its digits
                    // and hyphens pass through URLEncoder unchanged.
                    String format = simpleDateFormat.format(date);
                    if (format != null) {
                        arrayList.add("date=" + URLEncoder.encode(format, "UTF-8"));
                    }
                    if (!arrayList.isEmpty()) {
                        sb = sb + "?" + String.join("&", arrayList);
                    }
                    this.urlLoader.navigate(sb);
                    AuditMenuViewModel auditMenuViewModel = this.viewModel;
                    mutableStateFlow = auditMenuViewModel.themeState;
                    // The resets run only after navigate returns, so a throw from navigate leaves
                    // both states as they were.
                    mutableStateFlow.setValue(Boolean.FALSE);
                    auditMenuViewModel.selectedSource.setValue(null);
                }
            }
            return Unit.INSTANCE;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If the exception ever occurs,
            // sneakyThrow rethrows it unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
