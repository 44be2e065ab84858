package updates

import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/** The checklist item update of the comment dialog: the item with the entered comment. */
class ItemUpdate(private val comment: String, private val kind: Int) : (ChecklistItemDetailData) -> ChecklistItemDetailData {
    override fun invoke(item: ChecklistItemDetailData): ChecklistItemDetailData = item.copy(comment = comment)
}
