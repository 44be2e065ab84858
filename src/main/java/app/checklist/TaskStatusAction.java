/*
 * Runs one of two statements, chosen by kind, on the connection given as the argument. One is an
 * UPDATE of tasks.status that returns Unit; the other is an EXISTS check on log_entry_submissions
 * that returns a Boolean. Both branches close their statement on success and on exception.
 */
package app.checklist;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TaskStatusAction implements Function1 {
    // 0 updates a task's status, anything else checks for a matching log entry submission
    public final int kind;
    public final String $taskInstanceId;
    public final String $value;

    /**
     * Values are bound in constructor order. In the update, the first becomes the new status and
     * the second selects taskInstanceId. In the check, the first matches taskInstanceOwnerId and
     * the second is the LIKE pattern.
     */
    public TaskStatusAction(String str, String str2, int i) {
        this.kind = i;
        this.$taskInstanceId = str;
        this.$value = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                String str = this.$taskInstanceId;
                String str2 = this.$value;
                ((SQLiteConnection) obj).getClass();
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare("UPDATE tasks SET status = ? WHERE taskInstanceId = ?");
                try {
                    prepare.bindText(1, str);
                    prepare.bindText(2, str2);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            default:
                String str3 = this.$taskInstanceId;
                String str4 = this.$value;
                ((SQLiteConnection) obj).getClass();
                SQLiteStatement prepare2 = ((SQLiteConnection) obj).prepare("SELECT EXISTS(SELECT 1 FROM log_entry_submissions WHERE taskInstanceOwnerId = ? AND submissionData LIKE ? LIMIT 1)");
                try {
                    prepare2.bindText(1, str3);
                    // $value is bound as the LIKE pattern unchanged, so % and _ in it act as
                    // wildcards; a substring match needs them supplied, for example %done%. SQLite
                    // LIKE ignores ASCII case by default.
                    prepare2.bindText(2, str4);
                    // SELECT EXISTS always returns one row holding 0 or 1, so the no-row false
                    // branch serves only as a fallback.
                    if (prepare2.step()) {
                        if (((int) prepare2.getLong(0)) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                    // The statement is closed here before returning, and in catch when binding or
                    // stepping throws; the rethrow passes on the original exception.
                    prepare2.close();
                    return Boolean.valueOf(z);
                } catch (Throwable th) {
                    prepare2.close();
                    throw th;
                }
        }
    }
}
