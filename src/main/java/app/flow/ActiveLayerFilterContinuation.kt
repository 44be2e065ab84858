/*
 * Marks which menu items have a task running at the moment. For each pending task, the start time
 * is parsed to a time of day. That time is placed on the date of `now` to build a window lasting
 * the task's duration. Owner layer ids whose window contains `now` are collected. The menu items
 * come back as copies with `isActive` set when their `layerId` is among those ids and cleared
 * otherwise. The class implements a three-argument suspend function type but never suspends
 * itself. A task that fails to parse is logged and skipped instead of stopping the pass.
 */
package app.flow

import android.util.Log
import app.checklist.PendingTaskInfo
import ixnozo.worknestbarista.data.dto.MainMenuUiItem
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId

internal class ActiveLayerFilterContinuation :
    suspend (List<MainMenuUiItem>, List<PendingTaskInfo>, OffsetDateTime) -> List<MainMenuUiItem> {

    override suspend fun invoke(
        menuItems: List<MainMenuUiItem>,
        tasks: List<PendingTaskInfo>,
        now: OffsetDateTime
    ): List<MainMenuUiItem> {

        // Owner layer ids of the tasks active now; a layer is added once per active task, so the
        // same id can appear several times here.
        val activeLayerIds = mutableListOf<Int>()

        // A task whose `startTime` is null or blank is skipped, so it can never make its layer
        // active.
        tasks.forEach { task ->

            val raw = task.startTime

            // ----------------------------------------------------
            // ✅ TIME FILTER
            // ----------------------------------------------------

            if (
                raw != null &&
                raw.isNotBlank()
            ) {

                // `parseTime` already catches its own parse errors; this catch covers the window
                // arithmetic and logging, so one bad task is logged and the loop moves on.
                try {

                    val localTime =
                        parseTime(raw)

                    // Null means every format in `parseTime` failed, and the task is skipped.
                    if (localTime != null) {

                        // Keeps the date and offset of `now` and sets the parsed time with seconds
                        // zeroed; with `now` at 14:20:37 and a raw "14:05:45", the start is
                        // 14:05:00 that day. Because the date is always the date of `now`, a 23:50
                        // task's window is placed that same evening, so at 00:10 it does not count
                        // as active.
                        val todayStart =
                            now.with(localTime)
                                .withSecond(0)
                                .withNano(0)

                        // A zero or negative duration falls back to a 30-minute window.
                        val duration =
                            if (task.durationMinutes > 0)
                                task.durationMinutes
                            else
                                30

                        val todayEnd =
                            todayStart.plusMinutes(
                                duration.toLong()
                            )

                        // Both ends are inclusive: a 14:05 start with 30 minutes is active from
                        // 14:05:00 through exactly 14:35:00 and inactive at 14:35:01.
                        val isActiveNow =

                            !now.isBefore(todayStart) &&

                                    !now.isAfter(todayEnd)

                        Log.d(
                            "MainMenuViewModel",
                            """
                                Layer=${task.ownerLayerId}
                                Raw=$raw
                                LocalTime=$localTime
                                Start=$todayStart
                                End=$todayEnd
                                Now=$now
                                Active=$isActiveNow
                                """.trimIndent()
                        )

                        if (isActiveNow) {
                            activeLayerIds.add(
                                task.ownerLayerId
                            )
                        }
                    }

                } catch (e: Exception) {

                    Log.e(
                        "MainMenuViewModel",
                        "Error in active task filter for $raw",
                        e
                    )
                }
            }
        }

        // ----------------------------------------------------
        // ✅ REMOVE DUPLICATES
        // ----------------------------------------------------

        val uniqueActiveLayerIds =
            activeLayerIds.distinct()

        // ----------------------------------------------------
        // ✅ MARK MENU ITEMS WITH AN ACTIVE TASK
        // ----------------------------------------------------

        val updatedMenuItems =
            menuItems.map { item ->

                Log.d(
                    "MainMenuViewModel",
                    "Active layers = $uniqueActiveLayerIds"
                )

                Log.d(
                    "MainMenuViewModel",
                    "Menu item layer = ${item.layerId}"
                )


                // `copy` assigns `isActive` on every item, so an item without an active layer is
                // set to false even if it was true before; an empty task list clears every item.
                item.copy(
                    isActive = item.layerId in uniqueActiveLayerIds
                )
            }

        return updatedMenuItems
    }

    /**
     * Tries three formats in order and returns the first that parses: a date-time with offset,
     * then a date-time with a space or T, then a bare time. Only the offset form is shifted into
     * the device's default zone; the other two keep the time of day as written.
     */
    private fun parseTime(
        raw: String
    ): LocalTime? {

        return try {

            // --------------------------------------------
            // ISO format with offset
            // --------------------------------------------
            // 2026-05-27T14:05:00+09

            OffsetDateTime.parse(raw)
                .atZoneSameInstant(
                    ZoneId.systemDefault()
                )
                .toLocalTime()

        } catch (e: Exception) {

            // Replacing spaces with T turns a space-separated date and time into ISO form; the
            // date is discarded and no zone conversion is applied.
            try {

                // --------------------------------------------
                // Space Format
                // --------------------------------------------
                // 2026-05-27 14:05:00

                LocalDateTime.parse(
                    raw.replace(" ", "T")
                ).toLocalTime()

            } catch (e: Exception) {

                // A five-character value such as "09:30" is parsed whole; anything else is cut to
                // its first eight characters, so "09:30:15.250" parses as 09:30:15.
                try {

                    // --------------------------------------------
                    // Plain time format
                    // --------------------------------------------
                    // 23:59 OR 23:59:00

                    if (raw.length == 5) {

                        LocalTime.parse(
                            raw
                        )

                    } else {

                        LocalTime.parse(
                            raw.take(8)
                        )
                    }

                } catch (e: Exception) {

                    // Reached only when all three parses fail; the null makes `invoke` skip the
                    // task.
                    Log.e(
                        "MainMenuViewModel",
                        "Failed parsing time from: $raw",
                        e
                    )

                    null
                }
            }
        }
    }
}
