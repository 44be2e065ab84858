/*
 * Runs one of four operations picked by opcode, using the constructor integer as a layer id, a
 * branch id or a photo index. Opcodes 0 to 2 take a SQLiteConnection, bind that integer to one
 * prepared statement and close the statement in finally. Any other opcode takes a
 * ChecklistItemDetailData and returns an edited copy.
 */
package app.checklist

import androidx.sqlite.SQLiteConnection
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

// Dispatches by opcode between task queries by layer/branch and photo removal from a checklist item
class ChecklistMediaFunction(

    private val taskInstanceId: Int,

    private val opcode: Int
) : (Any?) -> Any? {

    /**
     * The input must match the opcode: a SQLiteConnection for 0 to 2 and a ChecklistItemDetailData
     * otherwise. A mismatch throws ClassCastException at the cast.
     */
    override fun invoke(input: Any?): Any? {
        return when (opcode) {

            // Distinct task categories of a layer
            0 -> {
                val connection = input as SQLiteConnection
                val value = mutableListOf<String>()
                val statement = connection.prepare(
                    "SELECT DISTINCT taskCategory FROM task_definitions " +
                            "WHERE originalLayerId = ? AND taskCategory IS NOT NULL AND taskCategory != ''"
                )

                try {
                    statement.bindLong(1, taskInstanceId.toLong())
                    // A layer with no categories gives an empty list, and DISTINCT keeps each name
                    // once.
                    while (statement.step()) {
                        value.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Delete tasks of a branch
            1 -> {
                val connection = input as SQLiteConnection
                val statement = connection.prepare("DELETE FROM tasks WHERE branchId = ?")

                try {
                    statement.bindLong(1, taskInstanceId.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                // Returns Unit however many rows the delete removed.
                Unit
            }

            // Task instance ids of a branch
            2 -> {
                val connection = input as SQLiteConnection
                val value = mutableListOf<String>()
                val statement = connection.prepare(
                    "SELECT taskInstanceId FROM tasks WHERE branchId = ?"
                )

                try {
                    statement.bindLong(1, taskInstanceId.toLong())
                    while (statement.step()) {
                        value.add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
                value
            }

            // Removes the photo at the given index and any video with the same url
            else -> {
                var state = input as ChecklistItemDetailData

                val photoUrls = state.photoUrls.toMutableList()
                // An index below 0 or past the end returns the input unchanged. Example: photos
                // [a, b, c] with index 1 removes b, and videos [b, x, b] become [x], because every
                // video equal to b is dropped.
                if (taskInstanceId in 0..photoUrls.lastIndex) {
                    val url = photoUrls.removeAt(taskInstanceId)

                    state = state.copy(
                        photoUrls = photoUrls,
                        videoUrls = state.videoUrls.filterNot { item ->
                            item == url
                        }
                    )
                }
                state
            }
        }
    }
}
