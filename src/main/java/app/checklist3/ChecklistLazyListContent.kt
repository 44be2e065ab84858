/*
 * Fills a LazyListScope with checklist rows and picks one of two layouts by mode. With mode 0,
 * each item becomes a SubCategorySection, preceded by a numbered SubCategoryHeader whenever the
 * sub-category differs from the previous item's. With any other mode, each item becomes a
 * BaristaItemCard, preceded by an EmployeeSectionHeader whenever a non-null category changes. Both
 * passes walk items once in list order and remember only the previous group value, so grouping
 * relies on items already being ordered by that group. Callbacks are forwarded unchanged to the
 * row composables.
 */
package app.checklist3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.UserDto

class ChecklistLazyListContent(
    val mode: Int,
    val context: Context,
    val items: List<ChecklistItemDetailData>,
    val labels: Map<String, String>,
    val onOpenItem: (ChecklistItemDetailData) -> Unit,
    val onEditItem: (ChecklistItemDetailData) -> Unit,
    val onDeleteItem: (ChecklistItemDetailData) -> Unit,
    val onCompleteItem: (ChecklistItemDetailData) -> Unit,
    val onPhotoItem: (ChecklistItemDetailData) -> Unit,
    val onReportItem: (ChecklistItemDetailData) -> Unit,
    val onSubmitItem: (ChecklistItemDetailData) -> Unit,
    val onMore: (ChecklistItemDetailData) -> Unit,
    val onItemAction: (ChecklistItemDetailData, String) -> Unit,
    val onStatusChange: (ChecklistItemDetailData, String) -> Unit,
    val user: UserDto,
    val readOnly: Boolean,
    val isAdmin: Boolean
) : Function1<LazyListScope, Unit> {
    /**
     * Only registers item lambdas on the scope; the rows themselves compose later, when the lazy
     * list lays them out.
     */
    override fun invoke(p1: LazyListScope) {
        when (mode) {
            0 -> {
                val itemContent: @Composable (Int, ChecklistItemDetailData) -> Unit = { number, data ->
                    SubCategorySection(
                        number = number,
                        data = data,
                        context = context,
                        dataList = items,
                        labels = labels,
                        user = user,
                        readOnly = readOnly,
                        isAdmin = isAdmin,
                        onOpenItem = { detailData ->
                            onOpenItem(detailData)
                        },
                        onEditItem = { detailData ->
                            onEditItem(detailData)
                        },
                        onDeleteItem = { detailData ->
                            onDeleteItem(detailData)
                        },
                        onCompleteItem = { detailData ->
                            onCompleteItem(detailData)
                        },
                        onPhotoItem = { detailData ->
                            onPhotoItem(detailData)
                        },
                        onReportItem = { detailData ->
                            onReportItem(detailData)
                        },
                        onSubmitItem = { detailData ->
                            onSubmitItem(detailData)
                        },
                        onMore = { detailData ->
                            onMore(detailData)
                        },
                        onItemAction = { detailData, string ->
                            onItemAction(detailData, string)
                        },
                        onStatusChange = { detailData, string ->
                            onStatusChange(detailData, string)
                        }
                    )
                }

                // Numbering walk: sub-categories X, X, NONE, Y give numbers 1, 1, 2, 3. The first
                // X opens a header numbered 1 and the second X reuses it. The NONE item takes its
                // own fresh number without a header, and Y opens header 3.
                var nextNumber = 1
                var previousSubCategory: String? = null
                items.forEach { data ->
                    val subCategory = data.subCategory
                    val isNone = subCategory == "NONE"
                    // "NONE" items never get a header, and an item whose sub-category equals the
                    // one before it falls under that earlier header.
                    val shouldShowHeader =
                        !isNone && subCategory != previousSubCategory
                    // Items following their sub-category header share the header's number
                    val number: Int
                    if (!shouldShowHeader && !isNone) {
                        number = nextNumber - 1
                    } else {
                        number = nextNumber
                        nextNumber++
                    }
                    if (shouldShowHeader) {
                        // The header key joins the item's taskInstanceId with the sub-category, so
                        // it stays distinct from the row key below, which is the bare
                        // taskInstanceId.
                        p1.item(
                            key = "header-${data.taskInstanceId}-$subCategory",
                        ) {
                            SubCategoryHeader(
                                number = number,
                                title = subCategory
                            )
                        }
                    }

                    // Lazy list keys must be unique, so taskInstanceId must not repeat within
                    // items.
                    p1.item(
                        key = data.taskInstanceId,
                    ) {
                        itemContent(number, data)
                    }
                    // Updated only after both entries are added, so the comparison above always
                    // sees the preceding item's value.
                    previousSubCategory = subCategory
                }
            }

            else -> {
                // Card rows receive neither context nor the photo, item-action or status
                // callbacks, and isAdmin is not passed to them.
                val itemContent: @Composable (Int, ChecklistItemDetailData) -> Unit = { index, data ->
                    BaristaItemCard(
                        index = index,
                        data = data,
                        user = user,
                        labels = labels,
                        readOnly = readOnly,
                        onOpenItem = { detailData ->
                            onOpenItem(detailData)
                        },
                        onEditItem = { detailData ->
                            onEditItem(detailData)
                        },
                        onDeleteItem = { detailData ->
                            onDeleteItem(detailData)
                        },
                        onCompleteItem = { detailData ->
                            onCompleteItem(detailData)
                        },
                        onReportItem = { detailData ->
                            onReportItem(detailData)
                        },
                        onSubmitItem = { detailData ->
                            onSubmitItem(detailData)
                        },
                        onMore = { detailData ->
                            onMore(detailData)
                        }
                    )
                }

                var previousCategory: String? = null
                // index is the position in items and does not count inserted header entries.
                items.forEachIndexed { index, data ->
                    val category = data.category
                    // A null category adds no header, and previousCategory still becomes null
                    // after such an item.
                    if (category != null && category != previousCategory) {
                        val sectionWeightText =
                            String.format("%.2f", (data.order / 100).toDouble())
                        // The key uses only the category name, so each category must appear as one
                        // contiguous run in items for keys to stay unique.
                        p1.item(
                            key = "header-$category",
                        ) {
                            EmployeeSectionHeader(
                                title = category,
                                subtitle = sectionWeightText,
                                onAddItem = null
                            )
                        }
                    }

                    p1.item(
                        key = data.taskInstanceId,
                    ) {
                        itemContent(index, data)
                    }
                    previousCategory = category
                }
            }
        }
    }
}
