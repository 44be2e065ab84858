/*
 * Packs many orderings into one Comparator, chosen by the integer kind fixed at construction.
 * compare casts both elements to the type that kind expects and compares a single key with
 * ComparisonsKt.compareValues. Most kinds sort ascending by an order, start time, date, sort key
 * or name. Kinds 0, 16 and 23 swap the arguments to get descending order, and kind 17 sorts
 * submissions newest first through transform. Elements of the wrong type for the chosen kind fail
 * with ClassCastException on the first comparison.
 */
package branchstatus;

import java.util.Comparator;
import java.util.Map;

import app.model.SubmissionEntity;

import app.result.Pair2;

import kotlin.comparisons.ComparisonsKt;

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

public final class SortComparator<T> implements Comparator<T> {
    /**
     * This picks the branch in compare; any value outside 0 to 28 falls to the default, which
     * orders ChecklistItemDetailData by getOrder in the same way as kind 1.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * This constructor always selects kind 17, the submission-time ordering; the view model
     * argument is not kept.
     */
    public SortComparator(ChecklistViewModel checklistViewModel) {
        this.kind = 17;
    }

    @Override
    public int compare(T a, T b) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // b is compared before a, so the higher percentage comes first: 80 sorts ahead of
                // 35.
                return ComparisonsKt.compareValues(((DisplayableBranchStatus2) b).getPercentageCompleted(), ((DisplayableBranchStatus2) a).getPercentageCompleted());
            case 1:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 2:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 3:
                // Kind 3 differs from the other getOrder kinds because it accepts null elements: a
                // null element gives a null key, and compareValues places a null key before any
                // non-null one.
                ChecklistItemDetailData checklistItemDetailData = (ChecklistItemDetailData) a;

                Integer secondOrder = null;
                Integer firstOrder = (checklistItemDetailData != null) ? Integer.valueOf(checklistItemDetailData.getOrder()) : null;

                ChecklistItemDetailData checklistItemDetailData2 = (ChecklistItemDetailData) b;

                if (checklistItemDetailData2 != null)
                    secondOrder = Integer.valueOf(checklistItemDetailData2.getOrder());
                return ComparisonsKt.compareValues(firstOrder, secondOrder);
            case 4:
                // Tasks are ranked by the order on their definition, not by any field of the task
                // itself.
                return ComparisonsKt.compareValues(((Task) a).getDefinition().getOrder(), ((Task) b).getDefinition().getOrder());
            case 5:
                // This sorts by ascending start time; kind 14 is identical.
                return ComparisonsKt.compareValues(((TimeSlotDisplayInfo) a).getStartTime(), ((TimeSlotDisplayInfo) b).getStartTime());
            case 6:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 7:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 8:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 9:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 10:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 11:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 12:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 13:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 14:
                return ComparisonsKt.compareValues(((TimeSlotDisplayInfo) a).getStartTime(), ((TimeSlotDisplayInfo) b).getStartTime());
            case 15:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 16:
                // This sorts descending by the pair's second component read as a long, so seconds
                // of 3 and 10 put the pair with 10 first; the first component is ignored.
                return ComparisonsKt.compareValues(((Number) ((Pair2) b).getSecond()).longValue(), ((Number) ((Pair2) a).getSecond()).longValue());
            case 17:
                return transform(a, b);
            case 18:
                // This sorts ascending by the Integer map key; kind 19 is the same, and a null key
                // sorts first.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 19:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());
            case 20:
                // The public sortKey fields are read directly; kind 21 does the same for
                // ActionPlanItem.
                return ComparisonsKt.compareValues(((ActionPlanRow) a).sortKey, ((ActionPlanRow) b).sortKey);
            case 21:
                return ComparisonsKt.compareValues(((ActionPlanItem) a).sortKey, ((ActionPlanItem) b).sortKey);
            case 22:
                return ComparisonsKt.compareValues(((DisplayableAuditDate) a).getDate(), ((DisplayableAuditDate) b).getDate());
            case 23:
                // b is compared before a, so entries with the most checklists come first.
                return ComparisonsKt.compareValues(((MarshallManagerAuditStats) b).getTotalChecklists(), ((MarshallManagerAuditStats) a).getTotalChecklists());
            case 24:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 25:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            case 26:
                // Branch names use String natural order, which is case-sensitive: "Zeta" sorts
                // before "alpha".
                return ComparisonsKt.compareValues(((BranchDto) a).getBranchName(), ((BranchDto) b).getBranchName());
            case 27:
                return ComparisonsKt.compareValues(((UserGroupDto) a).getGroupName(), ((UserGroupDto) b).getGroupName());
            case 28:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
            default:
                return ComparisonsKt.compareValues(((ChecklistItemDetailData) a).getOrder(), ((ChecklistItemDetailData) b).getOrder());
        }

    }

    // Newest submission first; unparsable timestamps count as 0
    private int transform(T a, T b) {

        SubmissionEntity secondEntity = (SubmissionEntity) b;
        // Both timestamps are parsed on every comparison, so a sort parses each submittedAt many
        // times.
        Long secondMillis = ChecklistViewModel.parseIsoToEpochMillis(secondEntity.submittedAt);
        long secondValue = (secondMillis != null) ? Long.valueOf(secondMillis.longValue()) : 0L;
        SubmissionEntity firstEntity = (SubmissionEntity) a;
        Long firstMillis = ChecklistViewModel.parseIsoToEpochMillis(firstEntity.submittedAt);
        // Because b's time is the first argument, a submission at 2000 ms sorts before one at 1000
        // ms, and those counted as 0 follow every submission with a positive time.
        return ComparisonsKt.compareValues(secondValue, (firstMillis != null) ? Long.valueOf(firstMillis.longValue()) : 0L);

    }
}
