package app.checklist;

import android.content.Context;
import android.os.Parcel;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;

import app.analytics.SyncStatus2;
import app.model.LocalOutgoingLogEntrySubmission;
import app.model.LocalOutgoingSubmission;
import app.model.LogEntrySubmissionEntity;
import app.model.SubmissionEntity;
import app.model.VideoUpload;

import sales.dashboard.DepositViewModel;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// One function object for many call sites; kind selects the body, receiver and argument are the captured values.
public final class LambdaDispatch implements sa.c_2 {
    /**
     * Values 0 to 28 each select their own body; any other value runs the default body, and the
     * constructor never checks the range.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    /**
     * Stores changeList in argument and resource in receiver, the reverse of the parameter order;
     * case 23 reads them back that way, so both places must change together.
     */
    public LambdaDispatch(Operations changeList, String resource) {
        this.kind = 23;
        this.argument = changeList;
        this.receiver = resource;
    }

    /**
     * Each kind expects receiver, argument and the invoked value to have particular types; a
     * mismatch shows up only as a ClassCastException when invoke runs.
     */
    public LambdaDispatch(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            // Casts here are unchecked until they run, so a wrong pairing of kind and captured
            // values fails inside this try and is rethrown unwrapped.
            switch (this.kind) {
                case 0: {
                    z5.a_2 connection = (z5.a_2) p0;
                    String sql = (String) this.receiver;
                    List<Number> params = (List<Number>) this.argument;
                    z5.c_2 statement = connection.V(sql);

                    // The statement is closed in finally even if binding or reading throws.
                    try {
                        // Bind positions start at 1 and follow the list order, so params must
                        // match the placeholders one for one.
                        int index = 1;
                        for (Object param : params) {
                            // Each parameter must be a Number; intValue narrows, so a Long beyond
                            // the int range binds a truncated value.
                            statement.a(index++, ((Number) param).intValue());
                        }

                        final List<PendingTaskInfo> result = new ArrayList<>();
                        // Columns are read by fixed position: the query must return at least four
                        // columns with 0 and 2 as integers and 3 as text, and only column 1 may be
                        // null. Note the constructor takes column 1 first, then 0, 2 and 3.
                        while (statement.T()) {
                            result.add(
                                    new PendingTaskInfo(
                                            statement.isNull(1) ? null : statement.N(1),
                                            (int) statement.getLong(0),
                                            (int) statement.getLong(2),
                                            statement.N(3)
                                    )
                            );
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    SyncStatusConverter2 converter = (SyncStatusConverter2) this.receiver;
                    z5.a_2 connection = (z5.a_2) p0;
                    Object result = converter.logEntryUpdater.t(
                            connection,
                            (Collection) this.argument
                    );
                    return result;
                }
                case 2: {
                    SyncStatus2 status = (SyncStatus2) this.argument;

                    // EXISTS gives exactly one row holding 0 or 1; an empty result still maps to
                    // false.
                    final z5.c_2 selectStatement = ((z5.a_2) p0).V("SELECT EXISTS(SELECT 1 FROM local_outgoing_submissions WHERE syncStatus = ? LIMIT 1)");
                    try {
                        String result = SyncStatusConverter2.statusToDb(status);

                        selectStatement.p(1, result);
                        var rs = selectStatement.T();
                        // Any nonzero value counts as true.
                        return rs ? ((int) selectStatement.getLong(0)) != 0 : false;
                    } finally {
                        selectStatement.close();
                    }
                }
                case 3: {
                    final LogEntrySyncStatusConverter logEntrySyncStatusConverter = (LogEntrySyncStatusConverter)
                            this.receiver;
                    LocalOutgoingLogEntrySubmission entity = (LocalOutgoingLogEntrySubmission) this.argument;
                    z5.a_2 connection = (z5.a_2) p0;
                    final Object result = logEntrySyncStatusConverter.adapter.s(connection, entity);

                    return result;
                }
                case 4: {
                    final SubmissionSyncStatusConverter submissionSyncStatusConverter = (SubmissionSyncStatusConverter)
                            this.receiver;
                    final LocalOutgoingSubmission entity = (LocalOutgoingSubmission) this.argument;
                    final z5.a_2 connection = (z5.a_2) p0;
                    Object result = submissionSyncStatusConverter.adapter.s(connection, entity);

                    return result;
                }
                case 5: {
                    final TaskDefinitionQueries taskDefinitionQueries = (TaskDefinitionQueries) this.receiver;
                    LogEntrySubmissionEntity entity = (LogEntrySubmissionEntity) this.argument;
                    z5.a_2 connection = (z5.a_2) p0;
                    Object result = taskDefinitionQueries.adapter.s(
                            connection,
                            entity
                    );
                    return result;
                }
                case 6: {
                    final TaskDefinitionQueries taskDefinitionQueries = (TaskDefinitionQueries) this.receiver;
                    final List value = (List) this.argument;
                    final z5.a_2 connection = (z5.a_2) p0;

                    taskDefinitionQueries.listAdapter.r(
                            connection,
                            (Iterable) value
                    );
                    // The adapter call's own return value is dropped; callers get ea.v_2.a.
                    return ea.v_2.a;
                }
                case 7: {
                    final TaskLogEntryQueries taskLogEntryQueries = (TaskLogEntryQueries) this.receiver;
                    final SubmissionEntity entity = (SubmissionEntity) this.argument;
                    final z5.a_2 connection = (z5.a_2) p0;
                    Object result = taskLogEntryQueries.adapter.s(
                            connection,
                            entity
                    );
                    return result;
                }
                case 8: {
                    SyncStatusConverter converter = (SyncStatusConverter) this.receiver;
                    z5.a_2 connection = (z5.a_2) p0;
                    Object result = converter.queryHelper.t(connection, (Collection) this.argument);
                    return result;
                }
                case 9: {
                    final SyncStatusConverter syncStatusConverter = (SyncStatusConverter) this.receiver;
                    final VideoUpload entity = (VideoUpload) this.argument;
                    final z5.a_2 connection = (z5.a_2) p0;

                    syncStatusConverter.writeHelper.o(
                            connection,
                            entity
                    );
                    // Same as kind 6: the write's result is not returned.
                    var unit = ea.v_2.a;
                    var result = unit;
                    return result;
                }
                case 10: {
                    Object result = InfiniteTransitionKt.b(
                            (InfiniteTransition) this.receiver,
                            (InfiniteTransition.TransitionAnimationState) this.argument,
                            (DisposableEffectScope) p0
                    );
                    return result;
                }
                case 11: {
                    Object result = SuspendAnimationKt.c(
                            (sa.e_2) this.receiver,
                            (androidx.compose.animation.core.TwoWayConverter) this.argument,
                            (AnimationScope) p0
                    );
                    return result;
                }
                case 12: {
                    final Object result = Transition.b((db.b0_2) this.receiver,
                            (Transition) this.argument, (DisposableEffectScope) p0);
                    return result;
                }
                case 13: {
                    return TransitionKt.e(
                            (Transition) this.receiver,
                            (Transition) this.argument,
                            (DisposableEffectScope) p0
                    );
                }
                case 14: {
                    return TransitionKt.h(
                            (Transition) this.receiver,
                            (Transition.DeferredAnimation) this.argument,
                            (DisposableEffectScope) p0
                    );
                }
                case 15: {
                    return TransitionKt.g(
                            (Transition) this.receiver,
                            (Transition.TransitionAnimationState) this.argument,
                            (DisposableEffectScope) p0
                    );
                }
                case 16: {
                    Object result = ContextMenuAreaKt.c(
                            (sa.a_2) this.receiver,
                            (ContextMenuState) this.argument,
                            (Offset) p0
                    );
                    return result;
                }
                case 17: {
                    Object result = SelectionContainerKt.l((db.b0_2) this.receiver,
                            (Clipboard) this.argument, (AnnotatedString) p0);
                    return result;
                }
                case 18: {
                    final SelectionManager selectionManager = (SelectionManager) this.receiver;

                    return SelectionManager.b(
                            selectionManager,
                            (sa.c_2) this.argument,
                            (Selection) p0
                    );
                }
                case 19: {
                    final SelectionManager selectionManager = (SelectionManager) this.receiver;

                    final var menuState = (ContextMenuState) this.argument;
                    return SelectionManagerKt.b(
                            selectionManager,
                            menuState,
                            (ContextMenuScope) p0
                    );
                }
                case 20: {
                    final SelectionManager selectionManager = (SelectionManager) this.receiver;
                    final var initialState = (Context) this.argument;

                    var result = SelectionManager_androidKt.h(
                            (SelectionManager) selectionManager,
                            (Context) initialState,
                            (TextContextMenuBuilderScope) p0
                    );
                    return result;
                }
                case 21: {
                    final Recomposer recomposer = (Recomposer) this.receiver;
                    final var cause = (Throwable) this.argument;
                    // The two throwables keep their roles: the captured one is passed as the first
                    // throwable, the invoked value as the second.
                    final var internalCause = (Throwable) p0;

                    return Recomposer.g(
                            (Recomposer) recomposer,
                            (Throwable) cause,
                            (Throwable) internalCause
                    );
                }
                case 22: {
                    return Recomposer.b(
                            (ControlledComposition) this.receiver,
                            (e1.v0_2) this.argument,
                            p0
                    );
                }
                case 23: {
                    Operations target = (Operations) this.argument;
                    String name = (String) this.receiver;
                    return Operations.a(target, name, p0);
                }
                case 24: {
                    final var source = (Parcel) this.receiver;
                    final var classLoader = (ClassLoader) this.argument;
                    // The invoked value must be an Integer, unboxed or passed as is by the callee;
                    // a null or other type fails at the cast.
                    return SnapshotStateList$Companion$CREATOR$1.a(source, classLoader, (Integer) p0);
                }
                case 25: {
                    final FontFamilyResolverImpl fontFamilyResolverImpl = (FontFamilyResolverImpl) this.receiver;
                    final var request = (androidx.compose.ui.text.font.TypefaceRequest) this.argument;
                    Object result = FontFamilyResolverImpl.c(
                            fontFamilyResolverImpl,
                            request,
                            (sa.c_2) p0
                    );

                    return result;
                }
                case 26: {
                    final var area = (TypefaceRequestCache) this.receiver;
                    final androidx.compose.ui.text.font.TypefaceRequest typefaceRequest = (androidx.compose.ui.text.font.TypefaceRequest) this.argument;
                    final var state = (androidx.compose.ui.text.font.TypefaceResult) p0;
                    Object result = TypefaceRequestCache.a(
                            area,
                            typefaceRequest,
                            (androidx.compose.ui.text.font.TypefaceResult) state
                    );

                    return result;
                }
                case 27: {
                    final EditProcessor editProcessor = (EditProcessor) this.argument;
                    Object result = EditProcessor.a((EditCommand) this.receiver, editProcessor,
                            (EditCommand) p0);
                    return result;
                }
                case 28: {
                    // The cause passed in is ignored; the only effect is removing listener from
                    // source.a's callbacks.
                    final var source = (eb.b_2) this.receiver;
                    final var listener = (i0.g_2) this.argument;
                    final var cause = (Throwable) p0;

                    source.a.removeCallbacks(listener);
                    final var result = ea.v_2.a;
                    return result;
                }
                // Order matters here: the month goes to selectedMonthState first, then
                // refreshDeposits runs, and only after that is the dialog hidden.
                default: {
                    final var viewModel = (DepositViewModel) this.receiver;
                    final var dialogVisibilityProvider = (MutableState) this.argument;
                    final var month = (YearMonth) p0;
                    final var _selectedMonth = viewModel.selectedMonthState;
                    _selectedMonth.k(null, month);
                    viewModel.refreshDeposits();
                    // Hides the dialog by setting its visibility state to false.
                    dialogVisibilityProvider.setValue(false);
                    return ea.v_2.a;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and checked exceptions pass
        // through unchanged. The RuntimeException return type lets callers write throw
        // rethrow(...), so the compiler sees every path end.
        throw (T) thrown;
    }
}
