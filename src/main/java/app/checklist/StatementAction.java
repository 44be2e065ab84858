/*
 * Runs one SQL statement on the SQLiteConnection passed to invoke, binding the captured args in
 * order to parameters 1, 2 and so on. Kind 0 binds every arg as text, executes the statement with
 * a single step and returns Unit.INSTANCE. Any other kind binds each arg as a long narrowed
 * through intValue and reads every result row into a TaskEntity list. In both paths the statement
 * is closed in a finally block, and any failure is rethrown unchanged.
 */
package app.checklist;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.model.TaskEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

// Runs the given SQL with the captured arguments bound in order; kind selects the statement's use.
public final class StatementAction implements Function1 {

    public final int kind;
    public final String sql;
    public final List args;

    /**
     * The constructor takes sql before kind, unlike the field order, so callers pass (sql, kind,
     * args).
     */
    public StatementAction(String sql, int kind, List args) {
        this.kind = kind;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            switch (this.kind) {
                case 0: {
                    List<String> params = (List<String>) this.args;
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    SQLiteStatement statement = connection.prepare(sql);

                    try {
                        int index = 1;
                        for (Object param : params) {
                            statement.bindText(index++, (String) param);
                        }

                        // A single step is enough to execute an insert, update or delete; its
                        // boolean result is ignored, so any rows a query would return are never
                        // read.
                        statement.step();

                    } finally {
                        statement.close();
                    }

                    return Unit.INSTANCE;
                }

                default: {
                    List<Integer> params = (List<Integer>) this.args;
                    SQLiteConnection connection = (SQLiteConnection) p0;
                    SQLiteStatement statement = connection.prepare(sql);

                    try {
                        int index = 1;
                        for (Object param : params) {
                            statement.bindLong(index++, ((Number) param).intValue());
                        }

                        List<TaskEntity> result = new ArrayList<>();
                        // Column positions are looked up by name once, before the loop, so the
                        // query may select these columns in any order; a missing column makes
                        // getColumnIndexOrThrow throw before any row is read, and the finally
                        // block still closes the statement.
                        int taskInstanceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "taskInstanceId");
                        int instanceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "instanceId");
                        int taskDefinitionIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "taskDefinitionId");
                        int scheduledTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scheduledTime");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                        int isLockedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isLocked");
                        int ownerLayerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerLayerId");
                        int branchIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "branchId");
                        int completedByIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completedBy");

                        while (statement.step()) {
                            String taskInstanceId = statement.getText(taskInstanceIdIndex);
                            int instanceId = (int) statement.getLong(instanceIdIndex);
                            int taskDefinitionId = (int) statement.getLong(taskDefinitionIdIndex);
                            // Only scheduledTime is checked for NULL; the other columns are read
                            // directly.
                            String scheduledTime = statement.isNull(scheduledTimeIndex) ? null : statement.getText(scheduledTimeIndex);
                            String status = statement.getText(statusIndex);
                            // isLocked is stored as an integer: 0 gives false and any other value,
                            // such as 1, gives true.
                            boolean isLocked = (int) statement.getLong(isLockedIndex) != 0;
                            int ownerLayerId = (int) statement.getLong(ownerLayerIdIndex);
                            int branchId = (int) statement.getLong(branchIdIndex);
                            String completedBy = statement.getText(completedByIndex);

                            result.add(
                                    new TaskEntity(
                                            taskInstanceId,
                                            instanceId,
                                            taskDefinitionId,
                                            scheduledTime,
                                            status,
                                            isLocked,
                                            ownerLayerId,
                                            branchId,
                                            completedBy
                                    )
                            );
                        }

                        // A query matching no rows returns an empty list, not null.
                        return result;

                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type variable is unchecked, so the same throwable object reaches
        // the caller.
        throw (T) thrown;
    }
}
