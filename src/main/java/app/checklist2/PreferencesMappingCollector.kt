/*
 * Converts each value from an upstream flow into a derived value and passes it on. The
 * constructor's mode picks one fixed conversion for the collector's whole life. Modes 3 to 13 read
 * single entries from a DataStore Preferences snapshot and either pass them through or decode
 * their JSON text with Gson. Modes 0, 1, 2, 20, 21 and the default reshape a map from users to
 * their task items, while modes 15 and 16 turn Compose sizes and layout constraints into Coil
 * sizes. Modes 14 to 16 can emit nothing for a value, so downstream may see fewer values than
 * arrive.
 */
package app.checklist2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import app.repository.PreferenceKeys
import app.userselect.UserTaskItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import ixnozo.worknestbarista.data.dto.BranchDto
import ixnozo.worknestbarista.data.dto.CategoryDto
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto
import ixnozo.worknestbarista.data.dto.GroupDto
import ixnozo.worknestbarista.data.dto.UserDto
import ixnozo.worknestbarista.data.dto.UserGroupDto
import kotlin.math.roundToInt

/**
 * Transforms each collected value according to [mode] and forwards the result to [downstream].
 */
class PreferencesMappingCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Each branch casts value to the type its mode expects, so a value of another type throws
     * ClassCastException before anything is emitted. Generic casts to Map or List check only the
     * outer type, so a wrong element type surfaces later, where an element is used.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            // A null user emits null rather than being skipped.
            0 -> downstream.emit((value as UserDto?)?.firstName)
            1 -> {
                val tasks = (value as Map<UserDto, List<UserTaskItem>>)
                // Tasks from all users are grouped by their taskItem. The grouping relies on
                // ChecklistItemDetailData equality, so equal items from different users share one
                // list. mutableMapOf keeps keys in the order each item is first met.
                val tasksMap = mutableMapOf<ChecklistItemDetailData, MutableList<UserTaskItem>>()
                for ((user, userTasks) in tasks) {
                    for (task in userTasks) {
                        tasksMap.getOrPut(task.taskItem) { mutableListOf() }.add(task)
                    }
                }
                downstream.emit(tasksMap)
            }
            2 -> {
                val tasks = (value as Map<UserDto, List<UserTaskItem>>).values.flatten()
                val completionPercentage = if (tasks.isEmpty()) 0.0 else {
                    val completedCount = tasks.count { it.isCompleted }
                    // For example, 2 completed tasks out of 3 give 100.0 * (2.0 / 3) ≈ 66.67. An
                    // empty map emits 0.0 and never divides by zero.
                    100.0 * (completedCount.toDouble() / tasks.size)
                }
                downstream.emit(completionPercentage)
            }
            3 -> {
                val prefs = value as Preferences
                val masterLayersJson = prefs[PreferenceKeys.MASTER_LAYERS_KEY]
                downstream.emit(
                    if (masterLayersJson.isNullOrBlank()) null
                    else try {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson builds GetLayersResponseDto objects instead of untyped
                        // maps.
                        val type = object : TypeToken<List<GetLayersResponseDto>>() {}.type
                        Gson().fromJson<List<GetLayersResponseDto>>(masterLayersJson, type)
                    } catch (e: Exception) {
                        null
                    }
                )
            }
            4 -> {
                val prefs = value as Preferences
                // A missing or blank users entry emits null; otherwise the text is decoded as a
                // list of UserDto.
                val usersJson = prefs[PreferenceKeys.USERS_LIST_KEY]
                downstream.emit(
                    if (usersJson.isNullOrBlank()) null
                    else {
                        val type = object : TypeToken<List<UserDto>>() {}.type
                        Gson().fromJson<List<UserDto>>(usersJson, type)
                    }
                )
            }
            5 -> {
                val prefs = value as Preferences
                val groupsJson = prefs[PreferenceKeys.GROUPS_LIST_KEY]
                downstream.emit(
                    if (groupsJson.isNullOrBlank()) null
                    else {
                        val type = object : TypeToken<List<GroupDto>>() {}.type
                        Gson().fromJson<List<GroupDto>>(groupsJson, type)
                    }
                )
            }
            6 -> {
                val prefs = value as Preferences
                // Emits the stored value as is, or null when the key is absent from this snapshot;
                // modes 8, 9 and 10 work the same way for their keys.
                downstream.emit(prefs[PreferenceKeys.LOGOUT_TIME_KEY])
            }
            7 -> {
                val prefs = value as Preferences
                val categoriesJson = prefs[PreferenceKeys.MASTER_CATEGORIES_MAP_KEY]
                downstream.emit(
                    if (categoriesJson.isNullOrBlank()) null
                    else try {
                        val type = object : TypeToken<Map<String, List<CategoryDto>>>() {}.type
                        Gson().fromJson<Map<String, List<CategoryDto>>>(categoriesJson, type)
                    } catch (e: Exception) {
                        null
                    }
                )
            }
            8 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.LAST_TIME_CHANGED_KEY])
            }
            9 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.USER_GROUP_NAMES_KEY])
            }
            10 -> {
                val prefs = value as Preferences
                downstream.emit(prefs[PreferenceKeys.ACCESS_TOKEN_KEY])
            }
            11 -> {
                val prefs = value as Preferences
                val userJson = prefs[PreferenceKeys.USER_OBJECT_KEY]
                downstream.emit(
                    if (userJson.isNullOrBlank()) null
                    else {
                        val type = object : TypeToken<UserDto>() {}.type
                        Gson().fromJson<UserDto>(userJson, type)
                    }
                )
            }
            12 -> {
                val prefs = value as Preferences
                // This branch decodes the same way as mode 11 but reads the selected-user entry
                // instead of the user entry.
                val userJson = prefs[PreferenceKeys.SELECTED_USER_OBJECT_KEY]
                downstream.emit(
                    if (userJson.isNullOrBlank()) null
                    else {
                        val type = object : TypeToken<UserDto>() {}.type
                        Gson().fromJson<UserDto>(userJson, type)
                    }
                )
            }
            13 -> {
                val prefs = value as Preferences
                val branchesJson = prefs[PreferenceKeys.BRANCH_LIST_KEY]
                downstream.emit(
                    if (branchesJson.isNullOrBlank()) null
                    else {
                        val type = object : TypeToken<List<BranchDto>>() {}.type
                        Gson().fromJson<List<BranchDto>>(branchesJson, type)
                    }
                )
            }
            14 -> {
                // Skips null values
                if (value != null) {
                    downstream.emit(value)
                }
            }
            15 -> {
                // Sizes below half a pixel in either direction are dropped
                val size = value as Size
                // Unspecified maps to Coil's ORIGINAL size. It is checked before the half-pixel
                // test because Unspecified holds NaN dimensions, which that test would otherwise
                // drop.
                val normalized = when {
                    size == Size.Unspecified -> coil.size.Size.ORIGINAL
                    // The test is written as a negation so NaN, which fails every comparison, is
                    // dropped too. For example, Size(100f, 0.3f) and Size(NaN, 50f) emit nothing,
                    // while Size(100f, Float.POSITIVE_INFINITY) goes on to the next branch.
                    !(size.width >= 0.5f && size.height >= 0.5f) -> null
                    else -> {
                        // Only infinite widths reach this check, since NaN was dropped above; they
                        // map to coil.size.Dimension.Undefined because roundToInt would clamp them to Int.MAX_VALUE.
                        val width = if (size.width.isInfinite() || size.width.isNaN()) {
                            coil.size.Dimension.Undefined
                        } else {
                            // roundToInt rounds halves up, so a width of 0.5 becomes Pixels(1) and
                            // 100.4 becomes Pixels(100).
                            coil.size.Dimension.Pixels(size.width.roundToInt())
                        }
                        val height = if (size.height.isInfinite() || size.height.isNaN()) {
                            coil.size.Dimension.Undefined
                        } else {
                            coil.size.Dimension.Pixels(size.height.roundToInt())
                        }
                        // For example, Size(100.4f, Float.POSITIVE_INFINITY) emits
                        // coil.size.Size(Pixels(100), Undefined).
                        coil.size.Size(width, height)
                    }
                }
                if (normalized != null) {
                    downstream.emit(normalized)
                }
            }
            16 -> {
                // For example, constraints with maxWidth 300 and an unbounded height emit
                // Size(Pixels(300), Undefined).
                val constraints = value as Constraints
                // isZero holds when either max is 0, so such constraints emit nothing; an
                // unbounded axis maps to coil.size.Dimension.Undefined instead of its max.
                val normalized = if (constraints.isZero) null else coil.size.Size(
                    if (constraints.hasBoundedWidth) coil.size.Dimension.Pixels(constraints.maxWidth) else coil.size.Dimension.Undefined,
                    if (constraints.hasBoundedHeight) coil.size.Dimension.Pixels(constraints.maxHeight) else coil.size.Dimension.Undefined,
                )
                if (normalized != null) {
                    downstream.emit(normalized)
                }
            }
            17 -> {
                // A null list becomes an empty list, so downstream never sees null here; mode 18
                // does the same.
                downstream.emit((value as List<Any?>?) ?: emptyList<Any?>())
            }
            18 -> {
                downstream.emit((value as List<Any?>?) ?: emptyList<Any?>())
            }
            19 -> {
                // Emits true only when the group id is 4, 6 or 7. A null user gives a null id,
                // which the list does not contain, so it emits false.
                val user = value as UserGroupDto?
                downstream.emit(listOf(4, 6, 7).contains(user?.groupId))
            }
            20 -> {
                val tasks = (value as Map<UserDto, List<UserTaskItem>>)
                // This mode groups tasks exactly as mode 1 does.
                val tasksMap = mutableMapOf<ChecklistItemDetailData, MutableList<UserTaskItem>>()
                for ((user, userTasks) in tasks) {
                    for (task in userTasks) {
                        tasksMap.getOrPut(task.taskItem) { mutableListOf() }.add(task)
                    }
                }
                downstream.emit(tasksMap)
            }
            21 -> {
                // Emits every task of every user in one list, in the map's iteration order, with
                // no grouping or deduplication.
                downstream.emit((value as Map<UserDto, List<UserTaskItem>>).values.flatten())
            }
            else -> {
                // Unlike mode 2, a task also counts when its user's nic differs from
                // "NEW_ITEM_NIC" and the user has a non-blank first name.
                val tasks = (value as Map<UserDto, List<UserTaskItem>>).values.flatten()
                val completionPercentage = if (tasks.isEmpty()) 0.0 else {
                    // An item counts when it is completed or assigned to a named, existing user
                    val completedCount = tasks.count { task ->
                        task.isCompleted || (task.user.nic != "NEW_ITEM_NIC" && !task.user.firstName.isNullOrBlank())
                    }
                    // For example, take four tasks where one is completed and another belongs to a
                    // user with a different nic and a first name. They give 100.0 * (2.0 / 4) =
                    // 50.0, and an empty map again emits 0.0.
                    100.0 * (completedCount.toDouble() / tasks.size)
                }
                downstream.emit(completionPercentage)
            }
        }
    }
}
