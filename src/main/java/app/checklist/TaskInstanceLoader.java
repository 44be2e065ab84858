/*
 * Runs caller-built SQL for task rows and returns a list of TaskWithDetails, each pairing a
 * TaskEntity with its task definition and the list keyed by its taskInstanceId. The statement is
 * bound and stepped once to collect keys, reset, and stepped again to build the results. Two
 * ChecklistDao loaders run between the passes on the same connection and receive the key maps. The
 * maps must go through the loaders before the second pass reads them, and the statement is closed
 * in finally whatever happens.
 */
package app.checklist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.TaskDefinitionEntity;
import app.model.TaskEntity;
import app.model.TaskWithDetails;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class TaskInstanceLoader implements Function1 {
    public final String $filterValue;
    public final List $instanceIds;
    public final int $layerIndex;
    public final int $ownerId;
    public final String $sql;
    public final ChecklistDao this$0;

    /**
     * The SQL text is the first argument but is stored last. The filter value may be null and is
     * then bound as NULL.
     */
    public TaskInstanceLoader(String str, int i, List list, int i2, String str2, ChecklistDao checklistDao) {
        this.$ownerId = i;
        this.$instanceIds = list;
        this.$layerIndex = i2;
        this.$filterValue = str2;
        this.this$0 = checklistDao;
        this.$sql = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$ownerId;
        List list = this.$instanceIds;
        ChecklistDao checklistDao = this.this$0;
        SQLiteConnection sqlConnection = (SQLiteConnection) obj;
        SQLiteStatement prepare = sqlConnection.prepare(this.$sql);
        try {
            // Placeholder 1 is the owner id, and the $instanceIds values take slots from 2 on in
            // list order, so three ids fill 2, 3 and 4; an empty list binds none.
            prepare.bindLong(1, i);
            Iterator it = list.iterator();
            int i2 = 2;
            while (it.hasNext()) {
                // Each element must be a Number or a ClassCastException is thrown; values are
                // narrowed to int before binding.
                prepare.bindLong(i2, ((Number) it.next()).intValue());
                i2++;
            }
            int i3 = this.$layerIndex;
            String str = this.$filterValue;
            // the same filter value fills the three placeholders that follow the id list
            int i4 = i3 + 2;
            if (str == null) {
                prepare.bindNull(i4);
            } else {
                prepare.bindText(i4, str);
            }
            int i5 = i3 + 3;
            if (str == null) {
                prepare.bindNull(i5);
            } else {
                prepare.bindText(i5, str);
            }
            int i6 = i3 + 4;
            if (str == null) {
                prepare.bindNull(i6);
            } else {
                prepare.bindText(i6, str);
            }
            int columnTaskInstanceId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskInstanceId");
            int columnInstanceId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "instanceId");
            int columnTaskDefinitionId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskDefinitionId");
            int columnScheduledTime = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "scheduledTime");
            int columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "status");
            int columnIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isLocked");
            int columnOwnerLayerId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "ownerLayerId");
            int columnBranchId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "branchId");
            int columnCompletedBy = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "completedBy");
            // Definition ids map to null and each taskInstanceId to an empty ArrayList; until the
            // loaders run, these hold only keys.
            LongSparseArray bufferPool = new LongSparseArray();
            ArrayMap arrayBackedMap = new ArrayMap(0);
            // first pass collects the keys of the related rows
            while (prepare.step()) {
                // A put on a key already present keeps a single entry, so rows that share a
                // definition request it once.
                bufferPool.put(prepare.getLong(columnTaskDefinitionId), null);
                String str2 = prepare.getText(columnTaskInstanceId);
                // The containsKey test keeps the first list, so rows with a duplicate
                // taskInstanceId share one list instead of replacing it.
                if (!arrayBackedMap.containsKey(str2)) {
                    arrayBackedMap.put(str2, new ArrayList());
                }
            }
            // reset() rewinds the statement and keeps its bindings, so the second loop walks the
            // same result set without being prepared again.
            prepare.reset();
            // Both loaders get the same connection and the maps built in the first pass; the
            // second pass reads those maps only after both calls return.
            checklistDao.loadTaskDefinitions(sqlConnection, bufferPool);
            checklistDao.loadSubmissionsByOwner(sqlConnection, arrayBackedMap);
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                String taskInstanceId = prepare.getText(columnTaskInstanceId);
                int instanceId = (int) prepare.getLong(columnInstanceId);
                int taskDefinitionId = (int) prepare.getLong(columnTaskDefinitionId);
                String scheduledTime = prepare.isNull(columnScheduledTime) ? null : prepare.getText(columnScheduledTime);
                String status = prepare.getText(columnStatus);
                boolean isLocked = ((int) prepare.getLong(columnIsLocked)) != 0;
                int ownerLayerId = (int) prepare.getLong(columnOwnerLayerId);
                int branchId = (int) prepare.getLong(columnBranchId);
                String completedBy = prepare.getText(columnCompletedBy);
                TaskEntity taskEntity = new TaskEntity(taskInstanceId, instanceId, taskDefinitionId, scheduledTime, status, isLocked, ownerLayerId, branchId, completedBy);
                // get returns null when no definition was stored for that id, and TaskWithDetails
                // then receives a null definition.
                TaskDefinitionEntity taskDefinitionEntity = (TaskDefinitionEntity) bufferPool.get(prepare.getLong(columnTaskDefinitionId));
                // MapsKt.getValue throws NoSuchElementException for an absent key; the first pass
                // put every taskInstanceId into the map.
                Object value = MapsKt.getValue(arrayBackedMap, prepare.getText(columnTaskInstanceId));
                List children = (List) value;
                arrayList.add(new TaskWithDetails(taskEntity, taskDefinitionEntity, children));
            }
            // One element per result row, in step order; a query with no rows returns an empty
            // list.
            return arrayList;
        } finally {
            prepare.close();
        }
    }
}
