package app.checklist

import app.model.ImageUpload
import app.model.LocalOutgoingSubmission
import app.model.LogEntrySubmissionEntity
import app.model.TaskEntity
import app.model.VideoUpload
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

// Dispatches by opcode between local database reads/writes and text edits of a checklist item
class LocalQueryFunction(

    private val taskInstanceId: String,

    private val opcode: Int
) : sa.c_2<Any?, Any?> {

    /**
     * The third argument is accepted and dropped, so instances built with either constructor
     * behave the same.
     */
    constructor(taskInstanceId: String, opcode: Int, tag: Any?) : this(taskInstanceId, opcode)

    /**
     * The input type follows the opcode: a database connection for 0 to 6, a String for 7, and
     * ChecklistItemDetailData otherwise. A mismatched pairing fails at the cast with
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (opcode) {

            // Task by its instance id
            0 -> {
                val connection = input as z5.a_2
                var value: TaskEntity? = null
                // LIMIT 1 means at most one task comes back, and the result is null when no row
                // has this id.
                val statement = connection.V("SELECT * FROM tasks WHERE taskInstanceId = ? LIMIT 1")

                // The statement is closed in finally, so it is released even when binding or
                // reading a column throws.
                try {
                    statement.p(1, taskInstanceId)

                    val idxId = ua.a_2.z(statement, "taskInstanceId")
                    val idxInst = ua.a_2.z(statement, "instanceId")
                    val idxDef = ua.a_2.z(statement, "taskDefinitionId")
                    val idxTime = ua.a_2.z(statement, "scheduledTime")
                    val idxStat = ua.a_2.z(statement, "status")
                    val idxLock = ua.a_2.z(statement, "isLocked")
                    val idxOwn = ua.a_2.z(statement, "ownerLayerId")
                    val idxBra = ua.a_2.z(statement, "branchId")
                    val idxCom = ua.a_2.z(statement, "completedBy")

                    // Only the first row is read. If there is none, value stays null.
                    if (statement.T()) {
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // only the low 32 bits of larger values. isLocked is true for any nonzero
                        // value.
                        value = TaskEntity(
                            taskInstanceId = statement.N(idxId),
                            instanceId = statement.getLong(idxInst).toInt(),
                            taskDefinitionId = statement.getLong(idxDef).toInt(),
                            scheduledTime = if (statement.isNull(idxTime)) null else statement.N(idxTime),
                            status = statement.N(idxStat),
                            isLocked = statement.getLong(idxLock).toInt() != 0,
                            ownerLayerId = statement.getLong(idxOwn).toInt(),
                            branchId = statement.getLong(idxBra).toInt(),
                            completedBy = statement.N(idxCom)
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Delete image uploads by local uri
            1 -> {
                val connection = input as z5.a_2
                val statement = connection.V("DELETE FROM image_uploads WHERE localUri = ?")

                try {
                    // For this opcode the constructor value is bound as a localUri, not as a task
                    // instance id. Every row with that uri is deleted, and matching no rows is not
                    // an error.
                    statement.p(1, taskInstanceId)
                    statement.T()
                } finally {
                    statement.close()
                }
                ea.v_2.a
            }

            // Image uploads of a checklist item
            2 -> {
                val connection = input as z5.a_2
                val value = mutableListOf<ImageUpload>()
                val statement = connection.V("SELECT * FROM image_uploads WHERE checklistItemId = ?")

                try {
                    // Here the constructor value is bound as a checklistItemId.
                    statement.p(1, taskInstanceId)

                    val idxId = ua.a_2.z(statement, "id")
                    val idxApi = ua.a_2.z(statement, "apiSubmissionId")
                    val idxItem = ua.a_2.z(statement, "checklistItemId")
                    val idxUri = ua.a_2.z(statement, "localUri")
                    val idxS3 = ua.a_2.z(statement, "s3Url")
                    val idxUp = ua.a_2.z(statement, "isUploaded")
                    val idxAtt = ua.a_2.z(statement, "isAttempting")
                    val idxStat = ua.a_2.z(statement, "syncStatus")
                    val idxRetry = ua.a_2.z(statement, "retryCount")

                    // The result is an empty list, never null, when nothing matches. With no ORDER
                    // BY, row order is whatever the query yields. apiSubmissionId and s3Url become
                    // null when the column is NULL.
                    while (statement.T()) {
                        value.add(
                            ImageUpload(
                                id = statement.getLong(idxId),
                                apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                                checklistItemId = statement.N(idxItem),
                                localUri = statement.N(idxUri),
                                s3Url = if (statement.isNull(idxS3)) null else statement.N(idxS3),
                                isUploaded = statement.getLong(idxUp).toInt() != 0,
                                isAttempting = statement.getLong(idxAtt).toInt() != 0,
                                syncStatus = ImageUploadQueries.syncStatusFromString(statement.N(idxStat)),
                                retryCount = statement.getLong(idxRetry).toInt()
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Latest outgoing submission of a task instance
            3 -> {
                val connection = input as z5.a_2
                var value: LocalOutgoingSubmission? = null
                // "Latest" means the highest localId, not the newest createdAt.
                val statement = connection.V(
                    "SELECT * FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ? " +
                            "ORDER BY localId DESC LIMIT 1"
                )

                try {
                    statement.p(1, taskInstanceId)

                    val idxId = ua.a_2.z(statement, "localId")
                    val idxApi = ua.a_2.z(statement, "apiSubmissionId")
                    val idxOwner = ua.a_2.z(statement, "taskInstanceOwnerId")
                    val idxData = ua.a_2.z(statement, "submissionData")
                    val idxStat = ua.a_2.z(statement, "syncStatus")
                    val idxRetry = ua.a_2.z(statement, "retryCount")
                    val idxCreat = ua.a_2.z(statement, "createdAt")

                    if (statement.T()) {
                        value = LocalOutgoingSubmission(
                            localId = statement.getLong(idxId),
                            apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                            taskInstanceOwnerId = statement.N(idxOwner),
                            submissionData = if (statement.isNull(idxData)) null else statement.N(idxData),
                            syncStatus = OutgoingSubmissionQueries.syncStatusFromString(statement.N(idxStat)),
                            retryCount = statement.getLong(idxRetry).toInt(),
                            createdAt = statement.getLong(idxCreat)
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Synced outgoing submission of a task instance
            4 -> {
                val connection = input as z5.a_2
                var value: LocalOutgoingSubmission? = null
                // Only rows that already have a server id and are marked SYNCED qualify. With no
                // ORDER BY, which of several such rows is returned is not fixed.
                val statement = connection.V(
                    "SELECT * FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ? " +
                            "AND apiSubmissionId IS NOT NULL AND syncStatus = 'SYNCED' LIMIT 1"
                )

                try {
                    statement.p(1, taskInstanceId)

                    val idxId = ua.a_2.z(statement, "localId")
                    val idxApi = ua.a_2.z(statement, "apiSubmissionId")
                    val idxOwner = ua.a_2.z(statement, "taskInstanceOwnerId")
                    val idxData = ua.a_2.z(statement, "submissionData")
                    val idxStat = ua.a_2.z(statement, "syncStatus")
                    val idxRetry = ua.a_2.z(statement, "retryCount")
                    val idxCreat = ua.a_2.z(statement, "createdAt")

                    if (statement.T()) {
                        value = LocalOutgoingSubmission(
                            localId = statement.getLong(idxId),
                            apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                            taskInstanceOwnerId = statement.N(idxOwner),
                            submissionData = if (statement.isNull(idxData)) null else statement.N(idxData),
                            syncStatus = OutgoingSubmissionQueries.syncStatusFromString(statement.N(idxStat)),
                            retryCount = statement.getLong(idxRetry).toInt(),
                            createdAt = statement.getLong(idxCreat)
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Log entry submissions of a task instance
            5 -> {
                val connection = input as z5.a_2
                // Every submission of the owner is returned, or an empty list if there are none.
                val value = mutableListOf<LogEntrySubmissionEntity>()
                val statement = connection.V(
                    "SELECT * FROM log_entry_submissions WHERE taskInstanceOwnerId = ?"
                )

                try {
                    statement.p(1, taskInstanceId)

                    val idxId = ua.a_2.z(statement, "localSubmissionId")
                    val idxApi = ua.a_2.z(statement, "apiSubmissionId")
                    val idxOwner = ua.a_2.z(statement, "taskInstanceOwnerId")
                    val idxInput = ua.a_2.z(statement, "inputType")
                    val idxValue = ua.a_2.z(statement, "value")
                    val idxAt = ua.a_2.z(statement, "submittedAt")
                    val idxBy = ua.a_2.z(statement, "submittedUserFirstName")
                    val idxData = ua.a_2.z(statement, "submissionData")

                    // Apart from the two ids and the owner, every column may be NULL and then maps
                    // to null.
                    while (statement.T()) {
                        value.add(
                            LogEntrySubmissionEntity(
                                localSubmissionId = statement.getLong(idxId),
                                apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                                taskInstanceOwnerId = statement.N(idxOwner),
                                inputType = if (statement.isNull(idxInput)) null else statement.N(idxInput),
                                value = if (statement.isNull(idxValue)) null else statement.N(idxValue),
                                submittedAt = if (statement.isNull(idxAt)) null else statement.N(idxAt),
                                submittedUserFirstName = if (statement.isNull(idxBy)) null else statement.N(idxBy),
                                submissionData = if (statement.isNull(idxData)) null else statement.N(idxData)
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Video uploads of a checklist item
            6 -> {
                val connection = input as z5.a_2
                val value = mutableListOf<VideoUpload>()
                // This has the same shape as opcode 2 but reads video_uploads and converts
                // syncStatus with VideoUploadQueries.
                val statement = connection.V("SELECT * FROM video_uploads WHERE checklistItemId = ?")

                try {
                    statement.p(1, taskInstanceId)

                    val idxId = ua.a_2.z(statement, "id")
                    val idxApi = ua.a_2.z(statement, "apiSubmissionId")
                    val idxItem = ua.a_2.z(statement, "checklistItemId")
                    val idxUri = ua.a_2.z(statement, "localUri")
                    val idxS3 = ua.a_2.z(statement, "s3Url")
                    val idxUp = ua.a_2.z(statement, "isUploaded")
                    val idxAtt = ua.a_2.z(statement, "isAttempting")
                    val idxStat = ua.a_2.z(statement, "syncStatus")
                    val idxRetry = ua.a_2.z(statement, "retryCount")

                    while (statement.T()) {
                        value.add(
                            VideoUpload(
                                id = statement.getLong(idxId),
                                apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                                checklistItemId = statement.N(idxItem),
                                localUri = statement.N(idxUri),
                                s3Url = if (statement.isNull(idxS3)) null else statement.N(idxS3),
                                isUploaded = statement.getLong(idxUp).toInt() != 0,
                                isAttempting = statement.getLong(idxAtt).toInt() != 0,
                                syncStatus = VideoUploadQueries.syncStatusFromString(statement.N(idxStat)),
                                retryCount = statement.getLong(idxRetry).toInt()
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Merges newly received text into the stored text
            7 -> {
                val state = input as String
                // The constructor value is the stored text here, and the input is the incoming
                // piece.
                var value = taskInstanceId

                // When this check passes, the stored text is replaced only by a piece at least as
                // long; otherwise the piece is appended. For example, with stored "abc" and piece
                // "ab", a passing check keeps "abc" and a failing one gives "abcab".
                if (bb.m_2.s0(state)) {
                    if (state.length >= value.length) {
                        value = state
                    }
                } else {
                    value += state
                }
                value
            }

            8 -> {
                val state = input as ChecklistItemDetailData
                // Opcodes 8, 9 and any opcode outside 0 to 11 all produce this same description
                // copy.
                state.copy(
                    description = taskInstanceId
                )
            }

            9 -> {
                val state = input as ChecklistItemDetailData
                state.copy(
                    description = taskInstanceId
                )
            }

            10 -> {
                // The constructor value becomes the address. No other field changes.
                val state = input as ChecklistItemDetailData
                state.copy(
                    address = taskInstanceId
                )
            }

            11 -> {
                // The constructor value becomes completedBy. No other field changes.
                val state = input as ChecklistItemDetailData
                state.copy(
                    completedBy = taskInstanceId
                )
            }

            else -> {
                val state = input as ChecklistItemDetailData
                state.copy(
                    description = taskInstanceId
                )
            }
        }
    }
}
