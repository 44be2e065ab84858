/*
 * Reads and writes checklist data held in four tables: checklist_layers, tasks, task_definitions
 * and submissions. observeChecklist loads every layer and passes a map of layer ids to
 * loadTasksByLayer. That method loads the tasks and collects their definition ids and task
 * instance ids, then fills them through loadTaskDefinitions and loadSubmissionsByOwner, so each
 * task arrives with its definition and its submissions. The insert helpers each run in their own
 * write transaction. The replace methods delete rows, then re-insert through those helpers, and
 * the two replaceLayerSnapshot overloads wrap a whole replacement in one transaction.
 */
package app.checklist

import android.util.Log
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import app.model.ChecklistLayerEntity
import app.model.SubmissionEntity
import app.model.TaskDefinitionEntity
import app.model.TaskEntity
import app.model.TaskWithDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixnozo.worknestbarista.data.dto.InputTypeEntity
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable
import ixnozo.worknestbarista.utils.Converters
import kotlinx.coroutines.flow.Flow

class ChecklistDao(val database: RoomDatabase) {

    /**
     * Its gson decodes the inputType and guideImages JSON columns in loadTaskDefinitions.
     */
    @JvmField val converters = Converters()

    @JvmField val layerInsertAdapter = EntityInsertAdapter(0)

    @JvmField val submissionInsertAdapter = EntityInsertAdapter(2)

    @JvmField val taskDefinitionInsertAdapter = TaskDefinitionInsertAdapter(this)

    @JvmField val taskInsertAdapter = EntityInsertAdapter(1)

    /**
     * Room's createFlow runs the block once per collection and again whenever any of the four
     * named tables is invalidated, so the whole layer, task, definition and submission graph is
     * rebuilt on each change.
     */
    fun observeChecklist(): Flow<List<ChecklistLayerWithTasks>> =
        createFlow(
            database,
            true,
            arrayOf("task_definitions", "submissions", "tasks", "checklist_layers")
        ) { connection ->
            val layers = connection.prepare(LOAD_LAYERS_SQL).use { statement ->
                val layers = mutableListOf<ChecklistLayerEntity>()
                // Columns are read by position, so they must keep the table's column order.
                while (statement.step()) {
                    layers += ChecklistLayerEntity(
                        layerId = statement.getLong(0).toInt(),
                        layerName = statement.getText(1),
                        percentageCompleted = statement.getDouble(2),
                        layerOrder = statement.getLong(3).toInt()
                    )
                }
                layers
            }
            // With no layers the flow emits an empty list, and no task query runs.
            if (layers.isEmpty()) {
                emptyList()
            } else {
                // Each layer id is seeded with an empty list first. loadTasksByLayer binds exactly
                // these keys and appends into these same lists, and a layer without tasks keeps
                // its empty list.
                val tasksByLayer = LongSparseArray<MutableList<TaskWithDetails>>().apply {
                    layers.forEach { layer -> put(layer.layerId.toLong(), mutableListOf()) }
                }
                // This fills tasksByLayer in place and returns nothing; the lists read below are
                // the ones it appended to.
                loadTasksByLayer(connection, tasksByLayer)
                // Output follows LOAD_LAYERS_SQL order.
                layers.map { layer ->
                    ChecklistLayerWithTasks(layer, tasksByLayer.get(layer.layerId.toLong()).orEmpty())
                }
            }
        }

    /**
     * Returns the tasks owned by ownerLayerId whose branchId is in branchIds, sorted by their
     * definition's orderNum. A null or empty category disables the category filter, and any other
     * value must equal taskCategory exactly.
     */
    suspend fun queryBranchTasks(ownerLayerId: Int, category: String?, branchIds: List<Int>): List<TaskEntity> {
        val builder = StringBuilder()
        // The statement has one owner placeholder, then one placeholder per branch id, then three
        // for the category. The binding below must follow that order.
        builder.append("\n        SELECT tasks.* FROM tasks\n        INNER JOIN task_definitions ON tasks.taskDefinitionId = task_definitions.definitionId\n        WHERE tasks.ownerLayerId = ?\n          AND tasks.branchId IN (")
        val size = branchIds.size
        appendPlaceholders(builder, size)
        builder.append(")")
        builder.append("\n")
        builder.append("          AND (")
        builder.append("\n")
        builder.append("                (")
        builder.append("?")
        builder.append(" IS NULL OR ")
        builder.append("?")
        builder.append(" = '') OR")
        builder.append("\n")
        builder.append("                task_definitions.taskCategory = ")
        builder.append("?")
        builder.append("\n")
        builder.append("              )")
        builder.append("\n")
        val sql = builder.append("        ORDER BY task_definitions.orderNum ASC").append("\n").append("    ")
            .toString()

        return performSuspending(database, true, true) { connection ->
            connection.prepare(sql).use { stmt ->
                var idx = 1

                // Placeholders are 1-based. For branchIds [4, 7], the owner binds to 1, the
                // branches to 2 and 3, and the category to 4, 5 and 6.
                stmt.bindLong(idx++, ownerLayerId.toLong())

                branchIds.forEach { branchId ->
                    stmt.bindLong(idx++, branchId.toLong())
                }

                // The category is bound once for each of its three placeholders.
                if (category == null) stmt.bindNull(idx++) else stmt.bindText(idx++, category)
                if (category == null) stmt.bindNull(idx++) else stmt.bindText(idx++, category)
                if (category == null) stmt.bindNull(idx++) else stmt.bindText(idx++, category)

                val results = mutableListOf<TaskEntity>()

                // tasks.* is read by position 0 to 8, matching the tasks table column order. A
                // NULL scheduledTime becomes null, and isLocked is true for any non-zero value.
                while (stmt.step()) {
                    results.add(
                        TaskEntity(
                            taskInstanceId = stmt.getText(0),
                            instanceId = stmt.getLong(1).toInt(),
                            taskDefinitionId = stmt.getLong(2).toInt(),
                            scheduledTime = if (stmt.isNull(3)) null else stmt.getText(3),
                            status = stmt.getText(4),
                            isLocked = stmt.getLong(5).toInt() != 0,
                            ownerLayerId = stmt.getLong(6).toInt(),
                            branchId = stmt.getLong(7).toInt(),
                            completedBy = stmt.getText(8)
                        )
                    )
                }

                results
            }
        }
    }

    /**
     * Inserts the four lists in order without deleting anything first. Each insert runs in its own
     * transaction, so a failure partway leaves the earlier lists stored.
     */
    suspend fun replaceChecklistData(
        layers: List<ChecklistLayerEntity>,
        tasks: List<TaskEntity>,
        definitions: List<TaskDefinitionEntity>,
        submissions: List<SubmissionEntity>
    ) {
        insertLayers(layers)
        // distinctBy keeps the first definition for each definitionId and drops later duplicates.
        insertTaskDefinitions(definitions.distinctBy { it.definitionId })
        insertTasks(tasks)
        insertSubmissions(submissions)
    }

    /**
     * Clears every submission and every task, then inserts whatever lists are non-empty. Layers
     * and definitions are not deleted, only added to.
     */
    suspend fun replaceLayerChildren(
        layers: ArrayList<ChecklistLayerEntity>,
        tasks: List<TaskEntity>,
        definitions: ArrayList<TaskDefinitionEntity>,
        submissions: List<SubmissionEntity>
    ) {
        // Submissions go first and tasks second. The inserts below run in the same order, with
        // submissions last.
        performSuspending(database, false, true) { connection ->
            connection.prepare(DELETE_SUBMISSIONS_SQL).use { it.step() }
        }
        performSuspending(database, false, true) { connection ->
            connection.prepare(DELETE_TASKS_SQL).use { it.step() }
        }

        // Empty lists skip their insert call entirely.
        if (layers.isNotEmpty()) {
            insertLayers(layers)
        }
        if (definitions.isNotEmpty()) {
            insertTaskDefinitions(definitions)
        }
        if (tasks.isNotEmpty()) {
            insertTasks(tasks)
        }
        if (submissions.isNotEmpty()) {
            insertSubmissions(submissions)
        }
    }

    /**
     * Replaces one branch. It removes the layer row with this id, the tasks whose branchId equals
     * it and those tasks' submissions, then inserts the new rows, with every new task moved onto
     * this branch.
     */
    suspend fun replaceBranchData(
        layerId: Int,
        newLayers: ArrayList<ChecklistLayerEntity>,
        newTasks: List<TaskEntity>,
        newDefinitions: ArrayList<TaskDefinitionEntity>,
        newSubmissions: List<SubmissionEntity>
    ) {

        // Only the layer row with this id is deleted here. Its tasks are looked up below by
        // branchId and deleted after their submissions.
        performSuspending(database, false, true) { connection ->
            connection.prepare(DELETE_LAYER_SQL).use { stmt ->
                stmt.bindLong(1, layerId.toLong())
                stmt.step()
            }
        }

        // Runs as a read-only call without a transaction and returns the taskInstanceId of each
        // task in the branch. These ids are what submissions store in taskInstanceOwnerId.
        val branchTaskIds: List<String> = performSuspending(database, true, false) { connection ->
            connection.prepare(SELECT_BRANCH_TASK_IDS_SQL).use { stmt ->
                stmt.bindLong(1, layerId.toLong())
                val ids = mutableListOf<String>()
                while (stmt.step()) {
                    ids.add(stmt.getText(0))
                }
                ids
            }
        }

        // The submission delete has to come before the task delete, because these ids are found
        // through the task rows. When the branch has no tasks, the delete is skipped.
        if (branchTaskIds.isNotEmpty()) {
            val builder = StringBuilder()
            builder.append("DELETE FROM submissions WHERE taskInstanceOwnerId IN (")
            appendPlaceholders(builder, branchTaskIds.size)
            val sql = builder.append(")").toString()
            // Binds one id per placeholder, in list order, starting at index 1.
            performSuspending(database, false, true) { connection ->
                connection.prepare(sql).use { stmt ->
                    branchTaskIds.forEachIndexed { index, taskId ->
                        stmt.bindText(index + 1, taskId)
                    }
                    stmt.step()
                }
            }
        }

        // Deleting by branchId reaches the same rows whose ids were collected above.
        performSuspending(database, false, true) { connection ->
            connection.prepare(DELETE_BRANCH_TASKS_SQL).use { stmt ->
                stmt.bindLong(1, layerId.toLong())
                stmt.step()
            }
        }

        // Duplicate definitionIds collapse to the first occurrence before they are inserted.
        if (newDefinitions.isNotEmpty()) {
            insertTaskDefinitions(newDefinitions.distinctBy { it.definitionId })
        }

        if (newLayers.isNotEmpty()) {
            insertLayers(newLayers)
        }

        // A copy of each task is built with branchId replaced by layerId, and every other field
        // copied as is. A task passed with branchId 3 for layerId 9 is stored with branchId 9.
        if (newTasks.isNotEmpty()) {
            // Every task is stored under the branch being replaced.
            insertTasks(newTasks.map { task ->
                TaskEntity(
                    taskInstanceId = task.taskInstanceId,
                    instanceId = task.instanceId,
                    taskDefinitionId = task.taskDefinitionId,
                    scheduledTime = task.scheduledTime,
                    status = task.status,
                    isLocked = task.isLocked,
                    ownerLayerId = task.ownerLayerId,
                    branchId = layerId,
                    completedBy = task.completedBy
                )
            })
        }

        if (newSubmissions.isNotEmpty()) {
            insertSubmissions(newSubmissions)
        }

        Log.d("ChecklistDao", "Updated data for branch: $layerId")
    }

    suspend fun replaceLayerSnapshot(
        layers: ArrayList<ChecklistLayerEntity>,
        tasks: List<TaskEntity>,
        definitions: ArrayList<TaskDefinitionEntity>,
        submissions: List<SubmissionEntity>
    ) {
        // replaceLayerChildren issues each delete and insert as a separate call, and this entry
        // point runs them all inside one transaction (performInTransactionSuspending).
        performInTransactionSuspending(database) {
            replaceLayerChildren(layers, tasks, definitions, submissions)
        }
    }

    /**
     * The branch form: replaceBranchData for one branch, with all its deletes and inserts inside
     * one transaction.
     */
    suspend fun replaceLayerSnapshot(
        branchId: Int,
        layers: List<ChecklistLayerEntity>,
        definitions: List<TaskDefinitionEntity>,
        tasks: List<TaskEntity>,
        submissions: List<SubmissionEntity>
    ) {
        // Any exception inside the block rolls back all of replaceBranchData's deletes and inserts
        // together.
        performInTransactionSuspending(database) {
            // Parameter order differs from replaceBranchData, which takes tasks before
            // definitions. The lists are reordered here and copied into ArrayLists to fit its
            // types.
            replaceBranchData(branchId, ArrayList(layers), tasks, ArrayList(definitions), submissions)
        }
    }

    /**
     * Each insert helper opens its own write transaction. Inside replaceLayerSnapshot, they join
     * the enclosing transaction.
     */
    suspend fun insertLayers(layers: List<ChecklistLayerEntity>) {
        performSuspending(database, false, true) { connection ->
            layerInsertAdapter.insert(connection, layers)
        }
    }

    suspend fun insertSubmissions(submissions: List<SubmissionEntity>) {
        performSuspending(database, false, true) { connection ->
            submissionInsertAdapter.insert(connection, submissions)
        }
    }

    suspend fun insertTaskDefinitions(definitions: List<TaskDefinitionEntity>) {
        performSuspending(database, false, true) { connection ->
            taskDefinitionInsertAdapter.insert(connection, definitions)
        }
    }

    /**
     * Every row goes through taskInsertAdapter exactly as passed; these tasks are not changed.
     */
    suspend fun insertTasks(tasks: List<TaskEntity>) {
        performSuspending(database, false, true) { connection ->
            taskInsertAdapter.insert(connection, tasks)
        }
    }

    // The three clears below serve AppDatabase.clearAllTablesSuspend; each empties one whole table
    // in its own write transaction (app/dispatch's DaoActionFunction of that table's DELETE kind).
    suspend fun clearAll() {
        // Suspends until the delete finishes; no rows are returned.
        performSuspending(database, false, true, app.dispatch.DaoActionFunction(1))
    }

    suspend fun clearAllTasks() {
        performSuspending(database, false, true, app.dispatch.DaoActionFunction(3))
    }

    suspend fun clearAllTaskDefinitions() {
        performSuspending(database, false, true, app.dispatch.DaoActionFunction(2))
    }

    /**
     * Fills each list in submissionsByOwner with the submissions whose taskInstanceOwnerId equals
     * its key. Lists are appended to in place, and the method returns nothing.
     */
    fun loadSubmissionsByOwner(
        connection: SQLiteConnection,
        submissionsByOwner: ArrayMap<String, MutableList<SubmissionEntity>>
    ) {
        // When there are no keys, the method returns before any statement is prepared.
        val uniqueOwnerIds = submissionsByOwner.keys
        if (uniqueOwnerIds.isEmpty()) return

        // Larger maps are loaded in chunks of at most 999 keys.
        if (submissionsByOwner.size > 999) {
            // The chunk map holds the caller's own list objects, so rows added during a chunk's
            // call land in the original lists. Clearing the chunk afterwards loses nothing. With
            // 2100 keys, the calls cover 999, 999 and 102 keys.
            val chunked = ArrayMap<String, MutableList<SubmissionEntity>>(999)
            var chunkCount = 0
            for (owner in 0 until submissionsByOwner.size) {
                chunked.put(submissionsByOwner.keyAt(owner), submissionsByOwner.valueAt(owner))
                if (++chunkCount == 999) {
                    loadSubmissionsByOwner(connection, chunked)
                    chunked.clear()
                    chunkCount = 0
                }
            }
            // This sends the final partial chunk; it is skipped when the size is an exact multiple
            // of 999.
            if (chunkCount > 0) {
                loadSubmissionsByOwner(connection, chunked)
            }
            return
        }

        // Each chunk stays within 999 bound parameters, the long-standing SQLite default limit on
        // host parameters.
        val builder = StringBuilder()
        builder.append("SELECT `localSubmissionId`,`apiSubmissionId`,`taskInstanceOwnerId`,`inputType`,`value`,`submittedAt`,`submittedUserFirstName`,`submissionData` FROM `submissions` WHERE `taskInstanceOwnerId` IN (")
        appendPlaceholders(builder, uniqueOwnerIds.size)
        val statement = connection.prepare(builder.append(")").toString())

        // Owner ids bind as text in the key set's iteration order, starting at index 1.
        var index = 1
        for (ownerId in uniqueOwnerIds) {
            statement.bindText(index, ownerId)
            index++
        }

        // The finally block closes the statement on every path, including the early return below.
        try {
            val ownerIndex = getColumnIndex(statement, "taskInstanceOwnerId")
            if (ownerIndex == -1) return

            while (statement.step()) {
                // Rows whose owner is not a key are skipped; the remaining rows are read by their
                // position in the SELECT list.
                val list = submissionsByOwner[statement.getText(ownerIndex)]
                if (list != null) {
                    val id = statement.getLong(0)
                    val api = if (statement.isNull(1)) null else statement.getLong(1).toInt()
                    val owner = statement.getText(2)
                    val type = if (statement.isNull(3)) null else statement.getText(3)
                    val value = if (statement.isNull(4)) null else statement.getText(4)
                    val date = if (statement.isNull(5)) null else statement.getText(5)
                    val name = if (statement.isNull(6)) null else statement.getText(6)
                    val data = if (statement.isNull(7)) null else statement.getText(7)
                    list.add(
                        SubmissionEntity(
                            localSubmissionId = id,
                            apiSubmissionId = api,
                            taskInstanceOwnerId = owner,
                            inputType = type,
                            value = value,
                            submittedAt = date,
                            submittedUserFirstName = name,
                            submissionData = data
                        )
                    )
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * For each id key in definitionsById, it replaces the null placeholder with the decoded
     * definition. Ids with no matching row stay null, and a task with such an id gets a null
     * definition.
     */
    fun loadTaskDefinitions(
        connection: SQLiteConnection,
        definitionsById: LongSparseArray<TaskDefinitionEntity?>
    ) {
        // With no keys, nothing is queried.
        if (definitionsById.isEmpty()) return

        if (definitionsById.size() > 999) {
            // Room's helper splits the map into chunks of at most 999 keys. Because the values are
            // replaced with put rather than mutated, false makes it copy each chunk's results back
            // into definitionsById.
            recursiveFetchLongSparseArray(definitionsById, false) { chunk ->
                loadTaskDefinitions(connection, chunk)
            }
            return
        }

        val builder = StringBuilder()
        // The column list order fixes the indexes 0 to 18 read below.
        builder.append("SELECT `definitionId`,`originalLayerId`,`taskName`,`taskCategory`,`inputType`,`requiresApproval`,`lockWhenOverdue`,`orderNum`,`guideImages`,`subCategory`,`recurrence_isRecurring`,`recurrence_rruleString`,`recurrence_startDateTime`,`recurrence_durationMinutes`,`recurrence_details_byWeekdayJson`,`recurrence_details_frequency`,`recurrence_details_byMonthdayJson`,`recurrence_details_specificTimesJson`,`recurrence_details_relativeSchedulesJson` FROM `task_definitions` WHERE `definitionId` IN (")
        appendPlaceholders(builder, definitionsById.size())
        val statement = connection.prepare(builder.append(")").toString())

        val keyCount = definitionsById.size()
        var index = 1
        for (keyIndex in 0 until keyCount) {
            // Keys bind as longs in the array's sorted key order.
            statement.bindLong(index, definitionsById.keyAt(keyIndex))
            index++
        }

        try {
            val idIndex = getColumnIndex(statement, "definitionId")
            if (idIndex == -1) return

            while (statement.step()) {
                val key = statement.getLong(idIndex)
                // This guards against a returned id that was not requested; such a row is skipped.
                if (definitionsById.indexOfKey(key) < 0) continue

                val definitionId = statement.getLong(0).toInt()
                val originalLayerId = statement.getLong(1).toInt()
                val taskName = statement.getText(2)
                val taskCategory = if (statement.isNull(3)) null else statement.getText(3)
                // inputType and guideImages hold JSON arrays that Gson decodes into mutable lists.
                // A NULL column gives a null list, not an empty one.
                val inputTypeJson = if (statement.isNull(4)) null else statement.getText(4)
                val gson = converters.gson
                val value = TaskDefinitionEntity(
                    definitionId = definitionId,
                    originalLayerId = originalLayerId,
                    taskName = taskName,
                    taskCategory = taskCategory,
                    inputType = if (inputTypeJson == null) null else gson.fromJson<MutableList<InputTypeEntity>>(
                        inputTypeJson,
                        object : TypeToken<MutableList<InputTypeEntity>>() {}.type
                    ),
                    requiresApproval = statement.getLong(5).toInt() != 0,
                    lockWhenOverdue = statement.getLong(6).toInt() != 0,
                    orderNum = statement.getLong(7).toInt(),
                    guideImages = run {
                        val guideImagesJson = if (statement.isNull(8)) null else statement.getText(8)
                        if (guideImagesJson != null) {
                            gson.fromJson<MutableList<String>>(
                                guideImagesJson,
                                object : TypeToken<MutableList<String>>() {}.type
                            )
                        } else {
                            null
                        }
                    },
                    subCategory = statement.getText(9),
                    recurrence = run {
                        // recurrence is null only when all nine recurrence columns are NULL.
                        // Otherwise an embeddable is built, and a NULL isRecurring or
                        // durationMinutes reads as 0, so it becomes false or 0.
                        if (statement.isNull(10) && statement.isNull(11) && statement.isNull(12) && statement.isNull(13) && statement.isNull(14) && statement.isNull(15) && statement.isNull(16) && statement.isNull(17) && statement.isNull(18)) {
                            return@run null
                        }
                        RecurrenceEmbeddable(
                            isRecurring = statement.getLong(10).toInt() != 0,
                            rruleString = if (statement.isNull(11)) null else statement.getText(11),
                            startDateTime = if (statement.isNull(12)) null else statement.getText(12),
                            durationMinutes = statement.getLong(13).toInt(),
                            recurrenceDetails = run {
                                // The same rule applies one level down: recurrenceDetails is null
                                // only when all five details columns are NULL.
                                if (statement.isNull(14) && statement.isNull(15) && statement.isNull(16) && statement.isNull(17) && statement.isNull(18)) {
                                    return@run null
                                }
                                RecurrenceDetailsEmbeddable(
                                    byWeekdayJson = if (statement.isNull(14)) null else statement.getText(14),
                                    frequency = if (statement.isNull(15)) null else statement.getText(15),
                                    byMonthdayJson = if (statement.isNull(16)) null else statement.getText(16),
                                    specificTimesJson = if (statement.isNull(17)) null else statement.getText(17),
                                    relativeSchedulesJson = if (statement.isNull(18)) null else statement.getText(18)
                                )
                            }
                        )
                    }
                )
                // put overwrites the null placeholder at this key.
                definitionsById.put(key, value)
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Appends a TaskWithDetails to the list of each layer id key for every task whose ownerLayerId
     * matches. It runs the task query twice on one statement, once to collect related ids and once
     * to build the results.
     */
    fun loadTasksByLayer(
        connection: SQLiteConnection,
        tasksByLayer: LongSparseArray<MutableList<TaskWithDetails>>
    ) {
        if (tasksByLayer.isEmpty()) return

        // true tells Room's helper that the values are shared lists filled in place, so the chunk
        // results need no copying back.
        if (tasksByLayer.size() > 999) {
            recursiveFetchLongSparseArray(tasksByLayer, true) { chunk ->
                loadTasksByLayer(connection, chunk)
            }
            return
        }

        // Task columns are read by position 0 to 8 in this SELECT order.
        val builder = StringBuilder()
        builder.append("SELECT `taskInstanceId`,`instanceId`,`taskDefinitionId`,`scheduledTime`,`status`,`isLocked`,`ownerLayerId`,`branchId`,`completedBy` FROM `tasks` WHERE `ownerLayerId` IN (")
        appendPlaceholders(builder, tasksByLayer.size())
        val statement = connection.prepare(builder.append(")").toString())

        val keyCount = tasksByLayer.size()
        var index = 1
        for (keyIndex in 0 until keyCount) {
            statement.bindLong(index, tasksByLayer.keyAt(keyIndex))
            index++
        }

        try {
            // The first pass below runs only after this check; if the column is missing, the
            // finally block still closes the statement.
            val ownerIndex = getColumnIndex(statement, "ownerLayerId")
            if (ownerIndex == -1) return

            // First pass collects the related keys, second pass builds the results.
            val definitionsById = LongSparseArray<TaskDefinitionEntity?>()
            // Keys are taskInstanceId values (column 0), which submissions reference through
            // taskInstanceOwnerId. Each id gets one empty list, and tasks with the same id share
            // it.
            val submissionsByOwner = ArrayMap<String, MutableList<SubmissionEntity>>(0)
            while (statement.step()) {
                // Column 2 is taskDefinitionId. Repeated ids collapse to one key with a null
                // value, which loadTaskDefinitions fills.
                definitionsById.put(statement.getLong(2), null)
                val ownerId = statement.getText(0)
                if (!submissionsByOwner.containsKey(ownerId)) {
                    submissionsByOwner.put(ownerId, mutableListOf())
                }
            }

            // reset rewinds the statement and keeps its bindings, so the second pass sees the same
            // rows. The related data must be loaded before that pass reads from the maps.
            statement.reset()
            loadTaskDefinitions(connection, definitionsById)
            loadSubmissionsByOwner(connection, submissionsByOwner)

            while (statement.step()) {
                // This lookup uses the ownerLayerId column found by name. Rows for layers without
                // a key are skipped.
                val layerTasks = tasksByLayer.get(statement.getLong(ownerIndex)) ?: continue
                layerTasks += TaskWithDetails(
                    task = TaskEntity(
                        taskInstanceId = statement.getText(0),
                        instanceId = statement.getLong(1).toInt(),
                        taskDefinitionId = statement.getLong(2).toInt(),
                        scheduledTime = if (statement.isNull(3)) null else statement.getText(3),
                        status = statement.getText(4),
                        isLocked = statement.getLong(5).toInt() != 0,
                        ownerLayerId = statement.getLong(6).toInt(),
                        branchId = statement.getLong(7).toInt(),
                        completedBy = statement.getText(8)
                    ),
                    definition = definitionsById.get(statement.getLong(2)),
                    submissions = submissionsByOwner.getValue(statement.getText(0))
                )
            }
        } finally {
            // This close covers both passes and the early return.
            statement.close()
        }
    }

    companion object {
        /**
         * SELECT * returns the columns in table order: layerId, layerName, percentageCompleted,
         * layerOrder.
         */
        private const val LOAD_LAYERS_SQL = "SELECT * FROM checklist_layers"

        /**
         * This deletes the single layer row for replaceBranchData; tasks and submissions are
         * removed separately.
         */
        private const val DELETE_LAYER_SQL = "DELETE FROM checklist_layers WHERE layerId = ?"

        /**
         * This returns the ids that key the submission delete in replaceBranchData.
         */
        private const val SELECT_BRANCH_TASK_IDS_SQL = "SELECT taskInstanceId FROM tasks WHERE branchId = ?"

        private const val DELETE_BRANCH_TASKS_SQL = "DELETE FROM tasks WHERE branchId = ?"

        /**
         * These two unfiltered deletes empty whole tables for replaceLayerChildren.
         */
        private const val DELETE_TASKS_SQL = "DELETE FROM tasks"
        private const val DELETE_SUBMISSIONS_SQL = "DELETE FROM submissions"
    }
}
