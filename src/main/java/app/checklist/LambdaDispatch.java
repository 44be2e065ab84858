/*
 * Runs one of ten database bodies, or a month-selection body, behind a single Function1 chosen by
 * kind. For kinds 0 to 9 the argument to invoke is a SQLiteConnection. Kind 0 maps query rows to
 * PendingTaskInfo, kind 2 tests whether any local_outgoing_submissions row has a given sync
 * status, and the rest pass the argument to an adapter owned by receiver. Any other kind drives
 * DepositViewModel. Every body shares one catch, which rethrows failures unchanged.
 */
package app.checklist;

import androidx.compose.runtime.MutableState;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// One function object for many call sites; kind selects the body, receiver and argument are the captured values.
public final class LambdaDispatch implements Function1 {
    /**
     * Values 0 to 9 each select their own body; any other value runs the default body, and the
     * constructor never checks the range.
     */
    public final int kind;

    /**
     * What receiver holds depends on kind: the SQL text for kind 0, the object owning the adapter
     * for kinds 1 and 3 to 9, and a DepositViewModel for the default body; kind 2 never reads it.
     */
    public final Object receiver;

    /**
     * Holds a list of Number parameters for kind 0, a SyncStatus2 for kind 2, a collection or list
     * for kinds 1, 6 and 8, a single entity for kinds 3, 4, 5, 7 and 9, and a MutableState for the
     * default body.
     */
    public final Object argument;

    public LambdaDispatch(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * p0 is a SQLiteConnection for kinds 0 to 9 and a YearMonth for any other kind; a value of the
     * wrong type fails with ClassCastException, which the catch rethrows as it is.
     */
    @Override
    public final Object invoke(Object p0) {
        try {
            switch (this.kind) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    String sql = (String) this.receiver;
                    List<Number> params = (List<Number>) this.argument;
                    // The statement is prepared before the try, so once prepare returns, the
                    // finally block closes it even when a bind or step throws.
                    SQLiteStatement statement = connection.prepare(sql);

                    try {
                        // SQLite parameter indexes start at 1; each Number is narrowed with
                        // intValue and bound in list order, and an empty list binds nothing.
                        int index = 1;
                        for (Object param : params) {
                            statement.bindLong(index++, ((Number) param).intValue());
                        }

                        final List<PendingTaskInfo> result = new ArrayList<>();
                        while (statement.step()) {
                            // Columns are read by position, not by name: nullable column 1 becomes
                            // the first argument, columns 0 and 2 are narrowed to int, and column
                            // 3 is read as text, so the query's select list must keep this order.
                            result.add(
                                    new PendingTaskInfo(
                                            statement.isNull(1) ? null : statement.getText(1),
                                            (int) statement.getLong(0),
                                            (int) statement.getLong(2),
                                            statement.getText(3)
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
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    // Inserts every element of the collection and hands back the adapter's result
                    // unchanged; kind 8 does the same through SyncStatusConverter.queryHelper.
                    Object result = converter.logEntryUpdater.insertAndReturnIdsList(
                            connection,
                            (Collection) this.argument
                    );
                    return result;
                }
                case 2: {
                    SyncStatus2 status = (SyncStatus2) this.argument;

                    // EXISTS yields one row holding 0 or 1, and LIMIT 1 lets the inner scan stop
                    // at the first match.
                    final SQLiteStatement selectStatement = ((SQLiteConnection) p0).prepare("SELECT EXISTS(SELECT 1 FROM local_outgoing_submissions WHERE syncStatus = ? LIMIT 1)");
                    try {
                        String result = SyncStatusConverter2.statusToDb(status);

                        selectStatement.bindText(1, result);
                        var rs = selectStatement.step();
                        // With no row the answer is false; otherwise a stored 1 gives true and 0
                        // gives false.
                        return rs ? ((int) selectStatement.getLong(0)) != 0 : false;
                    } finally {
                        selectStatement.close();
                    }
                }
                case 3: {
                    final LogEntrySyncStatusConverter logEntrySyncStatusConverter = (LogEntrySyncStatusConverter)
                            this.receiver;
                    LocalOutgoingLogEntrySubmission entity = (LocalOutgoingLogEntrySubmission) this.argument;
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    // The adapter's result is passed back as is, typed Object; kinds 4, 5 and 7
                    // follow the same pattern with their own owners and entity types.
                    final Object result = logEntrySyncStatusConverter.adapter.insertAndReturnId(connection, entity);

                    return result;
                }
                case 4: {
                    final SubmissionSyncStatusConverter submissionSyncStatusConverter = (SubmissionSyncStatusConverter)
                            this.receiver;
                    final LocalOutgoingSubmission entity = (LocalOutgoingSubmission) this.argument;
                    final SQLiteConnection connection = (SQLiteConnection) p0;
                    Object result = submissionSyncStatusConverter.adapter.insertAndReturnId(connection, entity);

                    return result;
                }
                case 5: {
                    final TaskDefinitionQueries taskDefinitionQueries = (TaskDefinitionQueries) this.receiver;
                    LogEntrySubmissionEntity entity = (LogEntrySubmissionEntity) this.argument;
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    Object result = taskDefinitionQueries.adapter.insertAndReturnId(
                            connection,
                            entity
                    );
                    return result;
                }
                case 6: {
                    final TaskDefinitionQueries taskDefinitionQueries = (TaskDefinitionQueries) this.receiver;
                    final List value = (List) this.argument;
                    final SQLiteConnection connection = (SQLiteConnection) p0;

                    taskDefinitionQueries.listAdapter.insert(
                            connection,
                            (Iterable) value
                    );
                    // The adapter call's own return value is dropped; callers get Unit.INSTANCE.
                    return Unit.INSTANCE;
                }
                case 7: {
                    final TaskLogEntryQueries taskLogEntryQueries = (TaskLogEntryQueries) this.receiver;
                    final SubmissionEntity entity = (SubmissionEntity) this.argument;
                    final SQLiteConnection connection = (SQLiteConnection) p0;
                    Object result = taskLogEntryQueries.adapter.insertAndReturnId(
                            connection,
                            entity
                    );
                    return result;
                }
                case 8: {
                    SyncStatusConverter converter = (SyncStatusConverter) this.receiver;
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    Object result = converter.queryHelper.insertAndReturnIdsList(connection, (Collection) this.argument);
                    return result;
                }
                case 9: {
                    final SyncStatusConverter syncStatusConverter = (SyncStatusConverter) this.receiver;
                    final VideoUpload entity = (VideoUpload) this.argument;
                    final SQLiteConnection connection = (SQLiteConnection) p0;

                    // The writer's own result is not used; this body yields Unit.INSTANCE.
                    syncStatusConverter.writeHelper.handle(
                            connection,
                            entity
                    );
                    var unit = Unit.INSTANCE;
                    var result = unit;
                    return result;
                }
                default: {
                    // Every kind outside 0 to 9 lands here, so an unexpected kind fails on this
                    // cast unless receiver is a DepositViewModel.
                    final var viewModel = (DepositViewModel) this.receiver;
                    final var dialogVisibilityProvider = (MutableState) this.argument;
                    final var month = (YearMonth) p0;
                    final var _selectedMonth = viewModel.selectedMonthState;
                    // The month is stored before refreshDeposits runs, so a refresh reading
                    // selectedMonthState sees it; the dialog is hidden only if both steps succeed,
                    // since a throw skips the last line.
                    _selectedMonth.setValue(month);
                    viewModel.refreshDeposits();
                    dialogVisibilityProvider.setValue(false);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only gives this path a definite exit, so no
            // return is needed after the catch.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and not checked at run time, and callers let T
        // be inferred as an unchecked type, so they need no throws clause.
        throw (T) thrown;
    }
}
