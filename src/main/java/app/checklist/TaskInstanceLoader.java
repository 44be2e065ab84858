package app.checklist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.TaskDefinitionEntity;
import app.model.TaskEntity;
import app.model.TaskWithDetails;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;
import collection.ArrayBackedMap;
import collection.BufferPool;
import functions.ValueCallback;
import maps.MapUtils;
import statements.StatementUtils;

/**
 * Loads tasks with their definition and child rows using a caller-built SQL statement. Related
 * rows are fetched in bulk between two passes over the same result instead of once per task.
 */
public final class TaskInstanceLoader implements ValueCallback {
    public final String $filterValue;
    public final List $instanceIds;
    public final int $layerIndex;
    public final int $ownerId;
    public final String $sql;
    public final ChecklistDao this$0;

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
        SqlConnection sqlConnection = (SqlConnection) obj;
        SqlStatement prepare = sqlConnection.prepare(this.$sql);
        try {
            // Placeholder 1 is the owner id; the instance ids fill 2 onward in list order.
            prepare.bindLong(1, i);
            Iterator it = list.iterator();
            int i2 = 2;
            while (it.hasNext()) {
                prepare.bindLong(i2, ((Number) it.next()).intValue());
                i2++;
            }
            int i3 = this.$layerIndex;
            String str = this.$filterValue;
            // the same filter value fills the three placeholders that follow the id list
            int i4 = i3 + 2;
            // A null filter is bound as SQL NULL in all three places.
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
            int columnTaskInstanceId = StatementUtils.columnIndex(prepare, "taskInstanceId");
            int columnInstanceId = StatementUtils.columnIndex(prepare, "instanceId");
            int columnTaskDefinitionId = StatementUtils.columnIndex(prepare, "taskDefinitionId");
            int columnScheduledTime = StatementUtils.columnIndex(prepare, "scheduledTime");
            int columnStatus = StatementUtils.columnIndex(prepare, "status");
            int columnIsLocked = StatementUtils.columnIndex(prepare, "isLocked");
            int columnOwnerLayerId = StatementUtils.columnIndex(prepare, "ownerLayerId");
            int columnBranchId = StatementUtils.columnIndex(prepare, "branchId");
            int columnCompletedBy = StatementUtils.columnIndex(prepare, "completedBy");
            BufferPool bufferPool = new BufferPool(null);
            ArrayBackedMap arrayBackedMap = new ArrayBackedMap(0);
            // first pass collects the keys of the related rows
            while (prepare.step()) {
                // Duplicate definition ids and task instance ids collapse to one key each.
                bufferPool.put(prepare.getLong(columnTaskDefinitionId), null);
                String str2 = prepare.getText(columnTaskInstanceId);
                if (!arrayBackedMap.containsKey(str2)) {
                    arrayBackedMap.put(str2, new ArrayList());
                }
            }
            // Rewinds the statement so the second pass steps through the same rows again.
            prepare.reset();
            // The definitions and children must be loaded before the second pass reads them from
            // the pool and the map.
            checklistDao.loadTaskDefinitions(sqlConnection, bufferPool);
            checklistDao.loadChildrenByTaskInstance(sqlConnection, arrayBackedMap);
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
                TaskDefinitionEntity taskDefinitionEntity = (TaskDefinitionEntity) bufferPool.get(prepare.getLong(columnTaskDefinitionId));
                // Tasks with the same taskInstanceId share one child list.
                Object value = MapUtils.getValue(arrayBackedMap, prepare.getText(columnTaskInstanceId));
                List children = (List) value;
                arrayList.add(new TaskWithDetails(taskEntity, taskDefinitionEntity, children));
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }
}
