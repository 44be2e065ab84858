/*
 * Runs one operation picked by opcode, using the constructor string either as the single bound
 * parameter of a local SQLite statement or as a new field value. Opcodes 0 to 6 cast the input to
 * a SQLiteConnection and prepare one statement. They map rows to entities by column indices looked
 * up by name, and close the statement in finally even when mapping throws. Opcode 7 casts the
 * input to a String and merges it with the stored text. Every other opcode casts the input to a
 * ChecklistItemDetailData and returns a copy with one field replaced.
 */
package app.checklist

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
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
) : (Any?) -> Any? {

    /**
     * Accepts a third argument and discards it, so the instance behaves exactly like one built
     * with the two-argument constructor.
     */
    constructor(taskInstanceId: String, opcode: Int, tag: Any?) : this(taskInstanceId, opcode)

    /**
     * A wrong input type for the opcode throws ClassCastException at the cast, before any
     * statement is prepared.
     */
    override fun invoke(input: Any?): Any? {
        return when (opcode) {

            // Task by its instance id
            0 -> {
                val connection = input as SQLiteConnection
                var value: TaskEntity? = null
                val statement = connection.prepare("SELECT * FROM tasks WHERE taskInstanceId = ? LIMIT 1")

                try {
                    // The string is bound as text to the only placeholder, so the match against
                    // taskInstanceId is an exact text comparison.
                    statement.bindText(1, taskInstanceId)

                    // Indices are resolved by column name before the first step. A missing column
                    // throws here, and the finally block still closes the statement.
                    val idxId = getColumnIndexOrThrow(statement, "taskInstanceId")
                    val idxInst = getColumnIndexOrThrow(statement, "instanceId")
                    val idxDef = getColumnIndexOrThrow(statement, "taskDefinitionId")
                    val idxTime = getColumnIndexOrThrow(statement, "scheduledTime")
                    val idxStat = getColumnIndexOrThrow(statement, "status")
                    val idxLock = getColumnIndexOrThrow(statement, "isLocked")
                    val idxOwn = getColumnIndexOrThrow(statement, "ownerLayerId")
                    val idxBra = getColumnIndexOrThrow(statement, "branchId")
                    val idxCom = getColumnIndexOrThrow(statement, "completedBy")

                    // LIMIT 1 allows at most one row. When there is none, value stays null and the
                    // branch returns null.
                    if (statement.step()) {
                        // Integer columns are read as Long and narrowed with toInt. isLocked is
                        // true for any nonzero value, so 1 and 2 both read as locked.
                        // scheduledTime is the only column checked for NULL.
                        value = TaskEntity(
                            taskInstanceId = statement.getText(idxId),
                            instanceId = statement.getLong(idxInst).toInt(),
                            taskDefinitionId = statement.getLong(idxDef).toInt(),
                            scheduledTime = if (statement.isNull(idxTime)) null else statement.getText(idxTime),
                            status = statement.getText(idxStat),
                            isLocked = statement.getLong(idxLock).toInt() != 0,
                            ownerLayerId = statement.getLong(idxOwn).toInt(),
                            branchId = statement.getLong(idxBra).toInt(),
                            completedBy = statement.getText(idxCom)
                        )
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Delete image uploads by local uri
            1 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM image_uploads WHERE localUri = ?")

                try {
                    statement.bindText(1, taskInstanceId)
                    // A single step runs the delete, which removes every image_uploads row with
                    // that localUri. The branch returns Unit whatever the count.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // Image uploads of a checklist item
            2 -> {
                val connection = input as SQLiteConnection
                val value = mutableListOf<ImageUpload>()
                val statement = connection.prepare("SELECT * FROM image_uploads WHERE checklistItemId = ?")

                try {
                    // Here the constructor string is matched against checklistItemId, while opcode
                    // 1 matches it against localUri, so its meaning depends on the opcode.
                    statement.bindText(1, taskInstanceId)

                    val idxId = getColumnIndexOrThrow(statement, "id")
                    val idxApi = getColumnIndexOrThrow(statement, "apiSubmissionId")
                    val idxItem = getColumnIndexOrThrow(statement, "checklistItemId")
                    val idxUri = getColumnIndexOrThrow(statement, "localUri")
                    val idxS3 = getColumnIndexOrThrow(statement, "s3Url")
                    val idxUp = getColumnIndexOrThrow(statement, "isUploaded")
                    val idxAtt = getColumnIndexOrThrow(statement, "isAttempting")
                    val idxStat = getColumnIndexOrThrow(statement, "syncStatus")
                    val idxRetry = getColumnIndexOrThrow(statement, "retryCount")

                    // Each row becomes one ImageUpload in query order, and no rows give an empty
                    // list. Only apiSubmissionId and s3Url are checked for NULL. The syncStatus
                    // text goes through SyncStatusConverter2.statusFromDb.
                    while (statement.step()) {
                        value.add(
                            ImageUpload(
                                id = statement.getLong(idxId),
                                apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                                checklistItemId = statement.getText(idxItem),
                                localUri = statement.getText(idxUri),
                                s3Url = if (statement.isNull(idxS3)) null else statement.getText(idxS3),
                                isUploaded = statement.getLong(idxUp).toInt() != 0,
                                isAttempting = statement.getLong(idxAtt).toInt() != 0,
                                syncStatus = SyncStatusConverter2.statusFromDb(statement.getText(idxStat)),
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
                val connection = input as SQLiteConnection
                var value: LocalOutgoingSubmission? = null
                // ORDER BY localId DESC with LIMIT 1 picks the row with the largest localId. With
                // rows 4 and 9 for the same owner, row 9 is returned.
                val statement = connection.prepare(
                    "SELECT * FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ? " +
                            "ORDER BY localId DESC LIMIT 1"
                )

                try {
                    statement.bindText(1, taskInstanceId)

                    val idxId = getColumnIndexOrThrow(statement, "localId")
                    val idxApi = getColumnIndexOrThrow(statement, "apiSubmissionId")
                    val idxOwner = getColumnIndexOrThrow(statement, "taskInstanceOwnerId")
                    val idxData = getColumnIndexOrThrow(statement, "submissionData")
                    val idxStat = getColumnIndexOrThrow(statement, "syncStatus")
                    val idxRetry = getColumnIndexOrThrow(statement, "retryCount")
                    val idxCreat = getColumnIndexOrThrow(statement, "createdAt")

                    // No matching row leaves value null. apiSubmissionId and submissionData are
                    // tested with isNull first, so a NULL column becomes Kotlin null.
                    if (statement.step()) {
                        value = LocalOutgoingSubmission(
                            localId = statement.getLong(idxId),
                            apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                            taskInstanceOwnerId = statement.getText(idxOwner),
                            submissionData = if (statement.isNull(idxData)) null else statement.getText(idxData),
                            syncStatus = SubmissionSyncStatusConverter.fromStatusString(statement.getText(idxStat)),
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
                val connection = input as SQLiteConnection
                var value: LocalOutgoingSubmission? = null
                // A row qualifies only if it has an apiSubmissionId and its status text is exactly
                // 'SYNCED'. With no ORDER BY, SQLite decides which of several such rows comes
                // back.
                val statement = connection.prepare(
                    "SELECT * FROM local_outgoing_submissions WHERE taskInstanceOwnerId = ? " +
                            "AND apiSubmissionId IS NOT NULL AND syncStatus = 'SYNCED' LIMIT 1"
                )

                try {
                    // The same string is matched against taskInstanceOwnerId in opcodes 3, 4 and
                    // 5, so all three read rows of one owner.
                    statement.bindText(1, taskInstanceId)

                    val idxId = getColumnIndexOrThrow(statement, "localId")
                    val idxApi = getColumnIndexOrThrow(statement, "apiSubmissionId")
                    val idxOwner = getColumnIndexOrThrow(statement, "taskInstanceOwnerId")
                    val idxData = getColumnIndexOrThrow(statement, "submissionData")
                    val idxStat = getColumnIndexOrThrow(statement, "syncStatus")
                    val idxRetry = getColumnIndexOrThrow(statement, "retryCount")
                    val idxCreat = getColumnIndexOrThrow(statement, "createdAt")

                    // Maps the row the same way as opcode 3, with the status string passed to
                    // SubmissionSyncStatusConverter.fromStatusString.
                    if (statement.step()) {
                        value = LocalOutgoingSubmission(
                            localId = statement.getLong(idxId),
                            apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                            taskInstanceOwnerId = statement.getText(idxOwner),
                            submissionData = if (statement.isNull(idxData)) null else statement.getText(idxData),
                            syncStatus = SubmissionSyncStatusConverter.fromStatusString(statement.getText(idxStat)),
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
                val connection = input as SQLiteConnection
                val value = mutableListOf<LogEntrySubmissionEntity>()
                val statement = connection.prepare(
                    "SELECT * FROM log_entry_submissions WHERE taskInstanceOwnerId = ?"
                )

                try {
                    statement.bindText(1, taskInstanceId)

                    val idxId = getColumnIndexOrThrow(statement, "localSubmissionId")
                    val idxApi = getColumnIndexOrThrow(statement, "apiSubmissionId")
                    val idxOwner = getColumnIndexOrThrow(statement, "taskInstanceOwnerId")
                    val idxInput = getColumnIndexOrThrow(statement, "inputType")
                    val idxValue = getColumnIndexOrThrow(statement, "value")
                    val idxAt = getColumnIndexOrThrow(statement, "submittedAt")
                    val idxBy = getColumnIndexOrThrow(statement, "submittedUserFirstName")
                    val idxData = getColumnIndexOrThrow(statement, "submissionData")

                    // Every row for the owner is returned, in no stated order. Apart from
                    // taskInstanceOwnerId, each text column is NULL-checked and can map to null.
                    while (statement.step()) {
                        value.add(
                            LogEntrySubmissionEntity(
                                localSubmissionId = statement.getLong(idxId),
                                apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                                taskInstanceOwnerId = statement.getText(idxOwner),
                                inputType = if (statement.isNull(idxInput)) null else statement.getText(idxInput),
                                value = if (statement.isNull(idxValue)) null else statement.getText(idxValue),
                                submittedAt = if (statement.isNull(idxAt)) null else statement.getText(idxAt),
                                submittedUserFirstName = if (statement.isNull(idxBy)) null else statement.getText(idxBy),
                                submissionData = if (statement.isNull(idxData)) null else statement.getText(idxData)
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
                val connection = input as SQLiteConnection
                val value = mutableListOf<VideoUpload>()
                // This has the same shape as opcode 2 but reads video_uploads and converts
                // syncStatus with SyncStatusConverter.
                val statement = connection.prepare("SELECT * FROM video_uploads WHERE checklistItemId = ?")

                try {
                    statement.bindText(1, taskInstanceId)

                    // The column names are the same as those read from image_uploads, so one index
                    // pattern serves both tables.
                    val idxId = getColumnIndexOrThrow(statement, "id")
                    val idxApi = getColumnIndexOrThrow(statement, "apiSubmissionId")
                    val idxItem = getColumnIndexOrThrow(statement, "checklistItemId")
                    val idxUri = getColumnIndexOrThrow(statement, "localUri")
                    val idxS3 = getColumnIndexOrThrow(statement, "s3Url")
                    val idxUp = getColumnIndexOrThrow(statement, "isUploaded")
                    val idxAtt = getColumnIndexOrThrow(statement, "isAttempting")
                    val idxStat = getColumnIndexOrThrow(statement, "syncStatus")
                    val idxRetry = getColumnIndexOrThrow(statement, "retryCount")

                    while (statement.step()) {
                        value.add(
                            VideoUpload(
                                id = statement.getLong(idxId),
                                apiSubmissionId = if (statement.isNull(idxApi)) null else statement.getLong(idxApi).toInt(),
                                checklistItemId = statement.getText(idxItem),
                                localUri = statement.getText(idxUri),
                                s3Url = if (statement.isNull(idxS3)) null else statement.getText(idxS3),
                                isUploaded = statement.getLong(idxUp).toInt() != 0,
                                isAttempting = statement.getLong(idxAtt).toInt() != 0,
                                syncStatus = SyncStatusConverter.fromDbString(statement.getText(idxStat)),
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
                // The constructor string acts as the previously stored text, and it is the result
                // whenever the input does not replace it.
                var value = taskInstanceId

                // Non-blank input replaces the stored text only when it is at least as long.
                // Stored "abc" with input "abcd" gives "abcd", while input "ab" leaves "abc".
                // Blank input is appended instead, so "abc" with "  " gives "abc  ", and empty
                // input leaves it unchanged.
                if (state.isNotBlank()) {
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
                // Opcodes 8, 9 and any opcode outside 0 to 11 all store the constructor value, a
                // scanned QR code, as qrCodeScannedValue.
                state.copy(
                    qrCodeScannedValue = taskInstanceId
                )
            }

            9 -> {
                val state = input as ChecklistItemDetailData
                state.copy(
                    qrCodeScannedValue = taskInstanceId
                )
            }

            10 -> {
                // The constructor value becomes the comment. No other field changes.
                val state = input as ChecklistItemDetailData
                state.copy(
                    comment = taskInstanceId
                )
            }

            11 -> {
                val state = input as ChecklistItemDetailData
                // Only completedBy takes the constructor string, and every other field is copied
                // as it was.
                state.copy(
                    completedBy = taskInstanceId
                )
            }

            else -> {
                // Any opcode other than 0 to 11, including a negative one, lands here.
                val state = input as ChecklistItemDetailData
                state.copy(
                    qrCodeScannedValue = taskInstanceId
                )
            }
        }
    }
}
