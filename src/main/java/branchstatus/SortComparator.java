package branchstatus;

import java.util.Comparator;
import java.util.Map;

import app.model.SubmissionEntity;

import app.result.Pair2;

import app.util.AppUtils;

import lantalio.ChecklistViewModel;

import cylerix.actionplan.ActionPlanItem;
import cylerix.actionplan.ActionPlanRow;

import cylerix.ui.MarshallManagerAuditStats;

import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;
import ixnozo.worknestbarista.data.dto.Task;
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo;
import ixnozo.worknestbarista.data.dto.UserGroupDto;

/**
 * One comparator for many list types; kind chooses the element type and key. Elements must be of
 * the type the chosen case casts to, or compare throws ClassCastException.
 */
public final class SortComparator<T> implements Comparator<T> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * The view model is not kept; this form only selects kind 17, newest submission first.
     */
    public SortComparator(ChecklistViewModel checklistViewModel) {
        this.kind = 17;
    }

    @Override
    public int compare(T a, T b) {
        int kind = this.kind;
        // Most kinds sort ascending; kinds 0, 16 and 23 pass b before a and so sort descending.
        // Kinds outside 0–28 fall back to ChecklistItemDetailData order.
        switch (kind) {
            case 0:
                // Highest completion percentage first.
                return AppUtils.compareNullable(((DisplayableBranchStatus2) b).completedPercentage, ((DisplayableBranchStatus2) a).completedPercentage);
            case 1:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 2:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 3:
                // Only this kind accepts null elements; a null element's order is passed on as
                // null.
                ChecklistItemDetailData checklistItemDetailData = (ChecklistItemDetailData) a;

                Integer secondOrder = null;
                Integer firstOrder = (checklistItemDetailData != null) ? Integer.valueOf(checklistItemDetailData.getOrder()) : null;

                ChecklistItemDetailData checklistItemDetailData2 = (ChecklistItemDetailData) b;

                if (checklistItemDetailData2 != null)
                    secondOrder = Integer.valueOf(checklistItemDetailData2.getOrder());
                return AppUtils.compareNullable(firstOrder, secondOrder);
            case 4:
                // Tasks are ordered by the order of their definitions.
                return AppUtils.compareNullable(((Task) a).getDefinition().getOrder(), ((Task) b).getDefinition().getOrder());
            case 5:
                return AppUtils.compareNullable(((TimeSlotDisplayInfo) a).getStartTime(), ((TimeSlotDisplayInfo) b).getStartTime());
            case 6:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 7:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 8:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 9:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 10:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 11:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 12:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 13:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 14:
                return AppUtils.compareNullable(((TimeSlotDisplayInfo) a).getStartTime(), ((TimeSlotDisplayInfo) b).getStartTime());
            case 15:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 16:
                // Largest second value first; each pair's second must be a Number.
                return AppUtils.compareNullable(((Number) ((Pair2) b).second).longValue(), ((Number) ((Pair2) a).second).longValue());
            case 17:
                return transform(a, b);
            case 18:
                // Map entries by Integer key; keys of another type throw ClassCastException.
                return AppUtils.compareNullable((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 19:
                return AppUtils.compareNullable((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 20:
                return AppUtils.compareNullable(((ActionPlanRow) a).sortKey, ((ActionPlanRow) b).sortKey);
            case 21:
                return AppUtils.compareNullable(((ActionPlanItem) a).sortKey, ((ActionPlanItem) b).sortKey);
            case 22:
                return AppUtils.compareNullable(((DisplayableAuditDate) a).getDate(), ((DisplayableAuditDate) b).getDate());
            case 23:
                // Managers with the most checklists first.
                return AppUtils.compareNullable(((MarshallManagerAuditStats) b).totalChecklists, ((MarshallManagerAuditStats) a).totalChecklists);
            case 24:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 25:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 26:
                return AppUtils.compareNullable(((BranchDto) a).getBranchName(), ((BranchDto) b).getBranchName());
            case 27:
                return AppUtils.compareNullable(((UserGroupDto) a).getGroupName(), ((UserGroupDto) b).getGroupName());
            case 28:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            default:
                return AppUtils.compareNullable(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
        }

    }

    // Newest submission first; unparsable timestamps count as 0
    private int transform(T a, T b) {

        SubmissionEntity secondEntity = (SubmissionEntity) b;
        Long secondMillis = ChecklistViewModel.parseIsoToEpochMillis(secondEntity.submittedAt);
        long secondValue = (secondMillis != null) ? Long.valueOf(secondMillis.longValue()) : 0L;
        SubmissionEntity firstEntity = (SubmissionEntity) a;
        Long firstMillis = ChecklistViewModel.parseIsoToEpochMillis(firstEntity.submittedAt);
        // Passing the second value first puts later timestamps earlier: 2000 ms sorts before 1000
        // ms.
        return AppUtils.compareNullable(secondValue, (firstMillis != null) ? Long.valueOf(firstMillis.longValue()) : 0L);

    }
}
