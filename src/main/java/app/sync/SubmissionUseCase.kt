package app.sync

import analytics.AnalyticsTracker
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.util.Log
import androidx.appcompat.widget.c2_2
import androidx.appcompat.widget.r2
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.google.gson.Gson
import app.checklist.ChecklistDao
import dao.InsertImageUpload
import dao.KeyedStatement
import dao.SaveEntitiesTransaction
import app.checklist.SubmissionSyncStatusConverter
import app.checklist.TaskDefinitionQueries
import dao.UpdateTaskStatus
import app.model.ImageUpload
import app.model.LocalOutgoingSubmission
import app.model.SubmissionEntity
import app.model.TaskEntity
import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.Executor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.repository.DataStoreHolder
import repository.DefaultAnalyticsTracker
import repository.TaskRepository
import ixnozo.worknestbarista.background.ChecklistSyncForegroundService
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.LocalTaskEntities
import ixnozo.worknestbarista.data.dto.LogEntryUserSubmission
import ixnozo.worknestbarista.data.dto.TaskCompletionRequest

/**
 * Two constructors fill the same untyped fields with unrelated types, and each method casts a
 * field to the type it needs. A method only works on an instance built by the constructor that
 * supplied those types.
 */
class SubmissionUseCase {
    val context: Context
    val backendClient: Any
    val database: Any
    val gson: Any
    val taskDataSource: Any
    val entityMapper: Any
    val taskRepository: Any
    val imageUploadDataSource: Any
    val checklistDataSource: Any

    constructor(
        backendClient: TaskRepository,
        database: DataStoreHolder,
        gson: Gson,
        taskDataSource: ChecklistDao,
        entityMapper: TaskMapper,
        context: Context,
        taskRepository: AnalyticsTracker,
        imageUploadDataSource: SubmissionSyncStatusConverter,
        checklistDataSource: TaskDefinitionQueries
    ) {
        this.backendClient = backendClient
        this.database = database
        this.gson = gson
        this.taskDataSource = taskDataSource
        this.entityMapper = entityMapper
        this.context = context
        this.taskRepository = taskRepository
        this.imageUploadDataSource = imageUploadDataSource
        this.checklistDataSource = checklistDataSource
    }

    constructor(
        context: Context,
        backendClient: x7.e_2,
        database: d8.g_2,
        gson: c2_2,
        taskDataSource: Executor,
        entityMapper: d8.g_2,
        taskRepository: f8.a_2,
        imageUploadDataSource: f8.a_2,
        checklistDataSource: d8.g_2
    ) {
        this.context = context
        this.backendClient = backendClient
        this.database = database
        this.gson = gson
        this.taskDataSource = taskDataSource
        this.entityMapper = entityMapper
        this.taskRepository = taskRepository
        this.imageUploadDataSource = imageUploadDataSource
        this.checklistDataSource = checklistDataSource
    }

    suspend fun deleteLocalImageUri(localUri: String): Result<Unit> {
        if (!localUri.startsWith("content://") && !localUri.startsWith("file://")) {
            Log.w("SubmissionUseCase", "URI is not a local file/content URI. Skipping local DB delete.")
            return Result.success(Unit)
        }

        // A database error becomes a failure Result instead of propagating.
        return try {
            val imageUploadDao = (this.database as DataStoreHolder).imageUploadDao
            performSuspending(imageUploadDao.db, false, true, KeyedStatement(localUri, 1))
            Log.d("SubmissionUseCase", "Successfully deleted local image URI from ImageUpload table: $localUri")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("SubmissionUseCase", "Failed to delete local image URI from ImageUpload table: $e")
            Result.failure(e)
        }
    }

    suspend fun loadAndMapTasks(selectedDate: Int?, tlsVersionString: String?, filters: List<Any>?): Result<List<Any>> {
        return try {
            // Suspends until the flow emits, even when no tasks follow.
            val layersList = (this.taskRepository as DefaultAnalyticsTracker).layersFlow.first()

            // A null date or a null query result both end as an empty list. Mapping runs only when
            // there is at least one task.
            val taskEntities = if (selectedDate == null) {
                null
            } else {
                (this.taskDataSource as ChecklistDao).getTasksForLayer(selectedDate, tlsVersionString, filters)
            }
            val tasks = taskEntities ?: emptyList()

            if (tasks.isEmpty()) {
                Result.success(emptyList())
            } else {
                // coroutineScope returns only after all child work is done, so the list is
                // complete.
                Result.success(coroutineScope(androidx.lifecycle.p0_2(tasks, this, layersList, null, 4)))
            }
        } catch (e: Exception) {
            Log.e("SubmissionUseCase", "Exception in loadAndMapTasks: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Each round reads a batch under guard, sends it and branches on the result. The method
     * returns early when a batch is empty or after a status-2 reschedule, and in both cases skips
     * the final guard call below.
     */
    fun uploadEventBatch(transportContext: w7.j_2, attemptNumber: Int) {
        val extras = transportContext.b
        val guard = this.entityMapper as d8.g_2
        val backend = (this.backendClient as x7.e_2).a(transportContext.a)
        // Holds the largest wait returned by any status-1 round. Rounds returning 0, 3000 and 1000
        // leave 3000.
        var nextRequestWaitMillis = 0L
        while (guard.z(c8.d_2(this, transportContext, 0)) as Boolean) {
            val events = guard.z(c8.d_2(this, transportContext, 1)) as Iterable<d8.b_2>
            if (!events.iterator().hasNext()) {
                return
            }
            val response: x7.a_2 = run send@{
                // No backend for this context: status 3 is returned without any request.
                if (backend == null) {
                    a.a_2.j("Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext)
                    return@send x7.a_2(3, -1L)
                }
                val data = ArrayList<w7.i_2>()
                for (persistedEvent in events) {
                    data.add(persistedEvent.c)
                }
                // With extras, one extra metrics event is read under guard, proto-encoded and
                // added to the batch.
                if (extras != null) {
                    val metricsStore = this.checklistDataSource as d8.g_2
                    val metrics = guard.z(c8.i_2(metricsStore, 0)) as z7.a_2
                    val builder = androidx.appcompat.widget.s_2()
                    builder.f = HashMap<String, String>()
                    builder.d = (this.taskRepository as f8.a_2).f()
                    builder.e = (this.imageUploadDataSource as f8.a_2).f()
                    builder.a_3 = "GDT_CLIENT_METRICS"
                    val encoding = t7.b_2("proto")
                    val bytes = w7.o_2.a.encode(metrics)
                    builder.c = w7.l_2(encoding, bytes)
                    val metricsEvent = builder.d()
                    data.add((backend as u7.b_2).a(metricsEvent))
                }
                val cctBackend = backend as u7.b_2
                // Events are grouped by event.a, and each group becomes one batch entry. Order
                // within a group follows data. The order of groups follows HashMap iteration.
                val eventsByName = HashMap<String, MutableList<w7.i_2>>()
                for (event in data) {
                    val key = event.a
                    if (!eventsByName.containsKey(key)) {
                        val arrayList = ArrayList<w7.i_2>()
                        arrayList.add(event)
                        eventsByName[key] = arrayList
                        continue
                    }
                    eventsByName[key]!!.add(event)
                }
                val batchDataList = ArrayList<v7.m_2>()
                for ((key, group) in eventsByName) {
                    // Device fields come from the first event of each group only.
                    val firstEvent = group[0]
                    val qosTier = v7.x_2.DEFAULT
                    val requestTimeMs = cctBackend.f.f()
                    val requestUptimeMs = cctBackend.e.f()
                    val sdkVersion = firstEvent.b("sdk-version")
                    val model = firstEvent.a("model")
                    val hardware = firstEvent.a("hardware")
                    val device = firstEvent.a("device")
                    val product = firstEvent.a("product")
                    val osBuild = firstEvent.a("os-uild")
                    val manufacturer = firstEvent.a("manufacturer")
                    val fingerprint = firstEvent.a("fingerprint")
                    val country = firstEvent.a("country")
                    val locale = firstEvent.a("locale")
                    val mccMnc = firstEvent.a("mcc_mnc")
                    val applicationBuild = firstEvent.a("application_build")
                    val androidInfo = v7.i_2(
                        sdkVersion,
                        model,
                        hardware,
                        device,
                        product,
                        osBuild,
                        manufacturer,
                        fingerprint,
                        locale,
                        country,
                        mccMnc,
                        applicationBuild
                    )
                    val clientInfo = v7.k(androidInfo)
                    var logSource: Int?
                    var logSourceName: String?
                    try {
                        // Exactly one of the two ends up non-null: "1000" gives logSource 1000,
                        // and "abc" gives logSourceName "abc".
                        logSource = Integer.parseInt(key)
                        logSourceName = null
                    } catch (e: NumberFormatException) {
                        logSourceName = key
                        logSource = null
                    }
                    val logEvents = ArrayList<v7.l_2>()
                    for (event in group) {
                        val payload = event.c
                        val encoding = payload.a
                        val bytes = payload.b
                        val builder: r2
                        // Proto payloads go as raw bytes and JSON payloads as a UTF-8 string. Any
                        // other encoding is skipped, and the warning is written only when WARN (5)
                        // is loggable for the tag.
                        if (encoding == t7.b_2("proto")) {
                            builder = r2()
                            builder.d = bytes
                        } else {
                            if (encoding != t7.b_2("json")) {
                                val tag = a.a_2.p("CctTransportBackend")
                                if (Log.isLoggable(tag, 5)) {
                                    Log.w(tag, "Received event of unsupported encoding $encoding. Skipping...")
                                }
                                continue
                            }
                            val charset = Charset.forName("UTF-8")
                            val json = String(bytes, charset)
                            builder = r2()
                            builder.e = json
                        }
                        builder.a = event.d
                        builder.c = event.e
                        val tzOffset = event.f["tz-offset"] as String?
                        builder.f = if (tzOffset == null) 0L else tzOffset.toLong()
                        val netType: Int = event.b("net-type")
                        val networkType = v7.v_2.a.get(netType) as v7.v_2?
                        val mobileSubtypeCode: Int = event.b("mobile-subtype")
                        val mobileSubtype = v7.u_2.a.get(mobileSubtypeCode) as v7.u_2?
                        builder.g = v7.o_2(networkType, mobileSubtype)
                        val code = event.b
                        if (code != null) {
                            builder.b = code
                        }
                        // All missing properties go into one message, e.g. "Missing required
                        // properties: eventTimeMs eventUptimeMs".
                        var missing = if (builder.a == null) " eventTimeMs" else ""
                        if (builder.c == null) {
                            missing = missing + " eventUptimeMs"
                        }
                        if (builder.f == null) {
                            missing = missing + " timezoneOffsetSeconds"
                        }
                        if (missing.isNotEmpty()) {
                            throw IllegalStateException("Missing required properties:$missing")
                        }
                        logEvents.add(
                            v7.l_2(
                                builder.a as Long,
                                builder.b as Int?,
                                builder.c as Long,
                                builder.d as ByteArray?,
                                builder.e as String?,
                                builder.f as Long,
                                builder.g as v7.o_2?
                            )
                        )
                    }
                    batchDataList.add(v7.m_2(requestTimeMs, requestUptimeMs, clientInfo, logSource, logSourceName, logEvents))
                }
                val batchedRequest = v7.j_2(batchDataList)
                var url = cctBackend.d
                var apiKey: String? = null
                // Extras may carry an API key and an endpoint that replaces the default URL. If
                // they fail to decode, the round ends with status 3 and no request is sent.
                if (extras != null) {
                    try {
                        val destination = u7.a_2.a(extras)
                        apiKey = destination.b
                        val endPoint = destination.a
                        if (endPoint != null) {
                            url = u7.b_2.b(endPoint)
                        }
                    } catch (e: IllegalArgumentException) {
                        return@send x7.a_2(3, -1L)
                    }
                }
                try {
                    var request = c2_2(url, batchedRequest, apiKey, 20)
                    val sender = k3.b0_2(cctBackend, 16)
                    var remainingAttempts = 5
                    var httpResponse: a1.d_2
                    // Follows redirects, at most five requests in total
                    while (true) {
                        httpResponse = sender.g(request)
                        val redirectUrl = httpResponse.c as URL?
                        if (redirectUrl == null) {
                            break
                        }
                        a.a_2.j("CctTransportBackend", "Following redirect to: %s", redirectUrl)
                        request = c2_2(redirectUrl, request.c as v7.j_2, request.d as String?, 20)
                        if (--remainingAttempts < 1) {
                            break
                        }
                    }
                    val statusCode = httpResponse.a
                    if (statusCode == 200) {
                        return@send x7.a_2(1, httpResponse.b)
                    }
                    // Mapping: 200 gives 1 with the wait from the response, 400 gives 4, 404 and
                    // any code of 500 or above give 2, and every other code gives 3. An
                    // IOException also gives 2.
                    return@send if (statusCode < 500 && statusCode != 404) {
                        if (statusCode == 400) x7.a_2(4, -1L) else x7.a_2(3, -1L)
                    } else {
                        x7.a_2(2, -1L)
                    }
                } catch (e: IOException) {
                    a.a_2.m(e, "CctTransportBackend", "Could not make request to the backend")
                    return@send x7.a_2(2, -1L)
                }
            }
            val responseStatus = response.a
            // Status 2 reschedules with attemptNumber + 1 and returns, so these events never reach
            // the a0.f_2(5, ...) call below.
            if (responseStatus == 2) {
                guard.z(c8.f_2(this, events, transportContext, nextRequestWaitMillis))
                (this.gson as c2_2).c0(transportContext, attemptNumber + 1, true)
                return
            }
            // Every status except 2 passes the events here.
            guard.z(a0.f_2(5, this, events))
            if (responseStatus == 1) {
                // Only status-1 rounds can raise the wait.
                nextRequestWaitMillis = Math.max(nextRequestWaitMillis, response.b)
                if (extras != null) {
                    guard.z(androidx.work.impl.f_2(this, 5))
                }
            } else if (responseStatus == 4) {
                // Counts events per name for status 4, e.g. events a, a, b give {a=2, b=1}.
                val countByName = HashMap<String, Int>()
                for (persistedEvent in events) {
                    val name = persistedEvent.c.a
                    if (!countByName.containsKey(name)) {
                        countByName[name] = 1
                        continue
                    }
                    countByName[name] = countByName[name]!! + 1
                }
                guard.z(a0.f_2(6, this, countByName))
            }
        }
        // Reached only once the loop condition turns false. It passes the largest wait seen.
        guard.z(c8.g_2(this, transportContext, nextRequestWaitMillis))
    }

    suspend fun saveImageUriMetadata(taskId: String, localUri: Uri): Result<Unit> {
        val localUriString = localUri.toString()

        // Fails before any database work. Unlike the delete, the URI scheme is not checked here.
        if (localUriString.isBlank()) {
            return Result.failure(IllegalArgumentException("Local URI cannot be blank."))
        }

        val imageUpload = ImageUpload(
            taskId = taskId,
            localImageUri = localUriString
        )

        return try {
            val imageUploadDao = (this.database as DataStoreHolder).imageUploadDao
            performSuspending(imageUploadDao.db, false, true, InsertImageUpload(imageUploadDao, imageUpload, 0))

            Log.d("SubmissionUseCase", "Successfully saved new image URI metadata for task $taskId")

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e("SubmissionUseCase", "Failed to save new image URI to ImageUpload table: $e")
            Result.failure(e)
        }
    }

    suspend fun saveLocalEntities(tasks: List<Any>, lastSync: Long): Result<Unit> {
        return try {
            // Use injected mapper (instance method)
            val entities: LocalTaskEntities = (entityMapper as TaskMapper).toLocalEntities(tasks, lastSync)

            // Save all entities in a single transaction
            val checklistDao = taskDataSource as ChecklistDao
            // Layers, task entities, definitions and submissions are saved in one transaction. An
            // exception leaves none of them written and returns a failure.
            performInTransactionSuspending(
                checklistDao.db,
                SaveEntitiesTransaction(
                    checklistDao,
                    entities.layers,
                    entities.taskEntities,
                    entities.taskDefinitions,
                    entities.submissions,
                    null
                )
            )

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun saveSubmissionLocally(
        isComplete: Boolean,
        completionData: ChecklistItemDetailData,
        newDiffedQuestions: List<Any>?,
        taskId: String?
    ): Any {
        var newStatus = "AWAITING_APPROVAL"
        val checklistDao = this.taskDataSource as ChecklistDao
        val taskInstanceId = completionData.taskInstanceId
        val imageDao = (this.database as DataStoreHolder).imageUploadDao
        // Already tracked local URIs for this instance are read first so they are not inserted a
        // second time.
        val imageUploads = performSuspending(
            imageDao.db,
            true,
            false,
            KeyedStatement(completionData.taskInstanceId, 2, imageDao)
        ) as List<ImageUpload>
        val localUploadUris: Set<String> = imageUploads.map { it.localImageUri }.toSet()

        // With ZoneOffset.UTC the formatted offset is printed as "Z".
        val isoOffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val comment = completionData.comment
        val iCompletionRequest = mutableListOf<String>()
        // Only non-local photos go into the request. Local ones are recorded as ImageUpload rows
        // instead.
        for (photo in completionData.photoUrls) {
            if (!photo.startsWith("content://") && !photo.startsWith("file://")) {
                iCompletionRequest.add(photo)
            }
        }

        val completionRequest = TaskCompletionRequest(
            isComplete,
            comment,
            iCompletionRequest,
            emptyList(),
            completionData.qrCodeScannedValue,
            newDiffedQuestions,
            taskId,
            completionData.yesNoSelection
        )
        val localData = (this.gson as Gson).toJson(completionRequest)

        val pendingSubmissionObj = LocalOutgoingSubmission(
            taskId = taskInstanceId,
            localData = localData
        )
        // Stored as the strings "true" or "false", not as a boolean.
        val status = if (isComplete) "true" else "false"
        val submissionEntity = SubmissionEntity(
            0L,
            null,
            taskInstanceId,
            "COMPLETION",
            status,
            isoOffsetDateTime,
            null,
            localData
        )

        // Local images not yet tracked in the ImageUpload table
        val sortedList: MutableList<String> = ArrayList()
        // Blank entries, remote URLs and URIs already in ImageUpload are skipped.
        for (item in completionData.photoUrls) {
            if (!item.isBlank() &&
                (item.startsWith("content://") || item.startsWith("file:///")) &&
                !localUploadUris.contains(item)
            ) {
                sortedList.add(item)
            }
        }

        val finalImageUploads = sortedList.map {
            ImageUpload(
                taskId = completionData.taskInstanceId,
                localImageUri = it
            )
        }

        // If the save throws, nothing after it runs, and the caller gets an error message instead.
        try {
            val dispatcher2 = this.backendClient as TaskRepository
            // Pending submission, submission row and new image rows are written in one
            // transaction. A SQLiteConstraintException from it produces the out-of-sync message.
            dispatcher2.database.withTransaction(
                SaveEntitiesTransaction(
                    dispatcher2,
                    pendingSubmissionObj,
                    submissionEntity,
                    finalImageUploads,
                    null,
                    null
                )
            )

            Log.d("SubmissionUseCase", "Successfully saved submission data to local DB for task $taskInstanceId.")

            // Started only after the transaction commits. The failure path starts it as well.
            ChecklistSyncForegroundService.start(this.context)

            // Kept in its own try, so a failed status update is only logged and the committed
            // submission still returns SuccessResult.
            try {
                val finalTask = performSuspending(
                    checklistDao.db,
                    true,
                    false,
                    KeyedStatement(taskInstanceId, 0)
                ) as TaskEntity?

                if (finalTask != null) {
                    val currentStatus = finalTask.status
                    // Not complete gives PENDING_ACTION. A complete submission on an
                    // AWAITING_APPROVAL task, or one with no diffed questions on a task that is
                    // not PENDING_ACTION, gives COMPLETED. Anything else keeps AWAITING_APPROVAL,
                    // e.g. complete with no questions on a PENDING_ACTION task.
                    if (!isComplete) {
                        newStatus = "PENDING_ACTION"
                    } else if (currentStatus == "AWAITING_APPROVAL") {
                        newStatus = "COMPLETED"
                    } else if (newDiffedQuestions.isNullOrEmpty() && currentStatus != "PENDING_ACTION") {
                        newStatus = "COMPLETED"
                    }
                    performSuspending(checklistDao.db, false, true, UpdateTaskStatus(newStatus, taskInstanceId, 0))
                    Log.d("SubmissionUseCase", "Locally updated task $taskInstanceId status to $newStatus")
                }
            } catch (e: Exception) {
                Log.w("SubmissionUseCase", "Failed to perform immediate local status update: " + e.message)
            }

            return SuccessResult(Unit, null)
        } catch (e2: Exception) {
            Log.e("SubmissionUseCase", "Failed to save submission locally for task $taskInstanceId", e2)
            val message = if (e2 is SQLiteConstraintException) {
                "Failed to save submission. Data is out of sync. Please try again after syncing."
            } else {
                "Failed to save submission locally. Please try again."
            }
            ChecklistSyncForegroundService.start(this.context)
            return ErrorResult(null, message)
        }
    }

    companion object {

        @JvmStatic
        fun parseLogEntrySubmission(useCase: SubmissionUseCase, itemJson: String?): LogEntryUserSubmission? {
            // Null or blank input, a parse error, or a missing string target_employee all return
            // null.
            if (itemJson == null || itemJson.isBlank()) return null
            try {
                val parsedItem = (useCase.gson as Gson).fromJson(itemJson, Map::class.java)
                if (parsedItem is Map<*, *>) {
                    val tid = parsedItem["target_employee"] as? String
                    if (tid != null) {
                        val dynamicFieldsData = parsedItem["dynamicFields"]
                        // A dynamicFields map is used when present. Otherwise top-level keys
                        // ending in "_key" plus "attendance_id" are used. Values are stringified
                        // and uppercased, so {"shift_key":"am","x":1} gives {shift_key=AM}.
                        val dynamicFields = if (dynamicFieldsData is Map<*, *>) {
                            (dynamicFieldsData as Map<String, Any>).mapValues { it.value.toString().uppercase() }
                        } else {
                            val dfRaw = (parsedItem as Map<String, Any>).filterKeys {
                                it.endsWith("_key") || it == "attendance_id"
                            }
                            dfRaw.mapValues { it.value.toString().uppercase() }
                        }
                        return LogEntryUserSubmission(tid, dynamicFields, parsedItem["comment"] as? String, null)
                    }
                }
            } catch (e: Exception) {
                android.util.Log.w("SubmissionUseCase", "Error parsing LOG_ENTRY submission: ${e.message}")
            }
            return null
        }
    }
}
