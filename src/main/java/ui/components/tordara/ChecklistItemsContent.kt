/*
 * Emits the rows of a checklist into a lazy list. The caller invokes it with a LazyListScope, and
 * it builds one ItemRowContent that carries every callback and both MutableState values. In REVIEW
 * mode it emits a header for each category, then that category's ordinary tasks, then one group
 * row per target employee for log-entry submissions, all with section-style numbers. In any other
 * mode it emits a flat, unnumbered list of every item.
 */
package ui.components.tordara

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.analytics.AuditMode
import app.camera2.ListItemContent
import app.checklist3.CategoryHeaderContent
import app.checklist3.ChecklistItemContent
import app.checklist3.LogEntryGroupContent
import app.sales.charts.ChartLambda
import bb.m_2
import f.ActivityLauncher
import r7.AuditRepository
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.LogEntryUserSubmission
import ixnozo.worknestbarista.data.dto.UserDto

/**
 * Implements (Any?) -> Unit so an instance can be handed over as list content; invoke works only
 * when the argument is a LazyListScope.
 */
class ChecklistItemsContent(
    val items: List<ChecklistItemDetailData>,
    val mode: AuditMode,
    val user: UserDto,
    val locationName: String,
    val filter: AuditRepository,
    val context: Context,
    val callbacks: ActivityLauncher,
    val onAction: (Any?, Any?) -> Unit,
    val onSelect: (Any?) -> Unit,
    val selectedIds: List<String>,
    val onDismiss: (Any?) -> Unit,
    val onRetry: (Any?) -> Unit,
    val onPhoto: (Any?) -> Unit,
    val onChange: (Any?, Any?) -> Unit,
    val onSubmit: (Any?) -> Unit,
    val onCancel: (Any?) -> Unit,
    val title: String,
    val expandedState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>
) : (Any?) -> Unit {
    override fun invoke(o: Any?) { 
        // Any other argument type throws ClassCastException here.
        val scope = o as LazyListScope
        // This single ItemRowContent instance renders every ordinary task row in both modes.
        val itemRow = ItemRowContent(
            user = user,
            mode = mode,
            locationName = locationName,
            filter = filter,
            context = context,
            callbacks = callbacks,
            onAction = onAction,
            onSelect = onSelect,
            selectedIds = selectedIds,
            onDismiss = onDismiss,
            onRetry = onRetry,
            onPhoto = onPhoto,
            onChange = onChange,
            onSubmit = onSubmit,
            onCancel = onCancel,
            title = title,
            expandedState = expandedState,
            loadingState = loadingState
        )
        if (mode == AuditMode.REVIEW) {
            // Items with a null category share the "NONE" bucket, and groupBy keeps categories in
            // the order they first appear.
            val grouped = items.groupBy { it.category ?: "NONE" }
            var sectionIndex = 0
            // sectionIndex is incremented before use, so the first category is section 1.
            grouped.forEach { (category, categoryItems) ->
                sectionIndex++
                scope.item(content = CategoryHeaderContent(categoryItems, sectionIndex, category, 1), key = "header-$category")
                // Ordinary tasks and log-entry tasks are split so that, in each section, ordinary
                // rows always come before the employee groups.
                val normalItems = categoryItems.filter { !it.isLogEntryTask() }
                val logEntryItems = categoryItems.filter { it.isLogEntryTask() }
                // Log entry submissions are grouped by the employee they target
                val groupedLogEntryItems = if (logEntryItems.isNotEmpty()) {
                    // Each submission of each log-entry task becomes a Triple of label, task and
                    // submission, keyed by its target employee. The label is subCategory unless
                    // that is blank or equals "NONE" in any case. Otherwise it is the trimmed
                    // result of m_2.A0 over description, category (empty when null) and " - ".
                    logEntryItems.flatMap { task ->
                        task.logEntrySubmissions.map { submission ->
                            Pair(submission.targetEmployee, Triple(
                                if (!task.subCategory.isBlank() && task.subCategory.uppercase() != "NONE") {
                                    task.subCategory
                                } else {
                                    m_2.A0(m_2.A0(task.description, task.category ?: ""), " - ").trim()
                                }, task, submission))
                        }
                    }.groupBy({ it.first }, { it.second })
                } else {
                    // An empty map means the section emits no log-entry group rows.
                    emptyMap<String, List<Triple<String, ChecklistItemDetailData, LogEntryUserSubmission>>>()
                }
                // The counter continues across both loops. For example, section 2 with three
                // ordinary tasks and two target employees is numbered 2.1, 2.2, 2.3, then 2.4 and
                // 2.5 for the groups.
                var localItemIndex = 0
                normalItems.forEach { item ->
                    localItemIndex++
                    scope.item(content = ChecklistItemContent(itemRow, "$sectionIndex.$localItemIndex", item, 1), key = item.taskInstanceId)
                }
                groupedLogEntryItems.forEach { (targetEmployee, groupItems) ->
                    localItemIndex++
                    val index = "$sectionIndex.$localItemIndex"
                    // The key includes category, employee and the first task's id, so one employee
                    // who appears in several categories gets a distinct key in each. "log" is used
                    // when there is no first element.
                    val sampleItemId = groupItems.firstOrNull()?.second?.taskInstanceId ?: "log"
                    scope.item(key = "logentry-$category-$targetEmployee-$sampleItemId", content = LogEntryGroupContent(index, targetEmployee, groupItems, 1))
                }
            }
        } else {
            // Outside REVIEW mode there are no headers or numbers, and ChartLambda built from
            // items supplies each row's key.
            val key = ChartLambda(items, 1)
            scope.items(count = items.size, key = key, itemContent = ListItemContent(itemRow, items))
        }
    }
}
