/*
 * Comparator whose rule is chosen by kind and whose delegate is cast to a different type for each
 * kind. Kinds 0, 1, 2 and 5, and any other value, first ask a delegate comparator. On a tie they
 * compare a name that may be null: the branch name for deposit stats, branch statuses and branch
 * DTOs, and the manager's first name for the two audit-stats types. Kind 3 orders layer responses
 * by the position of their name in a list. Kind 4 orders by an extracted integer key, then by
 * class name.
 */
package sales.dashboard;

import java.util.Comparator;
import java.util.List;

import app.ui.audit.ManagerAuditStats;
import app.util.AppUtils;
import branchstatus.SortComparator;
import comparison.BranchComparator;
import cylerix.ui.MarshallManagerAuditStats;
import register.RowSortComparator;
import sorting.SortKeyExtractor;
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus;
import ixnozo.worknestbarista.data.dto.GetLayersResponseDto;

public final class DepositComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    /**
     * The delegate's type must match kind because compare casts it on every call; a mismatch only
     * shows up as a ClassCastException once sorting runs.
     */
    public DepositComparator(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        Integer index;
        switch (kind) {
            case 0:
                int compare = ((RowSortComparator) delegate).compare(obj, obj1);
                if (compare == 0) {
                    return AppUtils.compareNullable(((BankDepositBranchStats) obj).getBranchName(), ((BankDepositBranchStats) obj1).getBranchName());
                }
                return compare;
            case 1:
                int compare2 = ((RowSortComparator) delegate).compare(obj, obj1);
                if (compare2 == 0) {
                    return AppUtils.compareNullable(((DisplayableBranchStatus) obj).getBranchName(), ((DisplayableBranchStatus) obj1).getBranchName());
                }
                return compare2;
            case 2:
                int compare3 = ((RowSortComparator) delegate).compare(obj, obj1);
                if (compare3 == 0) {
                    return AppUtils.compareNullable(((ManagerAuditStats) obj).manager.getFirstName(), ((ManagerAuditStats) obj1).manager.getFirstName());
                }
                return compare3;
            case 3:
                // Layers missing from the ordering list sort last
                GetLayersResponseDto layerResponseDto = (GetLayersResponseDto) obj;
                List layerNames = (List) this.delegate;
                int indexOf = layerNames.indexOf(layerResponseDto.getLayerName());
                // Worked: with names [A, B], layers B and C get indices 1 and Integer.MAX_VALUE,
                // so B comes first; two unlisted layers tie.
                Integer leftIndex = indexOf == -1 ? Integer.MAX_VALUE : Integer.valueOf(indexOf);
                int indexOf2 = layerNames.indexOf(((GetLayersResponseDto) obj1).getLayerName());
                if (indexOf2 == -1) {
                    index = Integer.MAX_VALUE;
                } else {
                    index = Integer.valueOf(indexOf2);
                }
                return AppUtils.compareNullable(leftIndex, index);
            case 4:
                SortKeyExtractor classOrder = (SortKeyExtractor) delegate;
                // The keys are subtracted, so a negative difference puts obj first.
                int classDiff = classOrder.keyOf(obj) - classOrder.keyOf(obj1);
                if (classDiff == 0) {
                    // On equal keys the fully qualified class names decide, so different classes
                    // that share a key still get a fixed order.
                    return obj.getClass().getName().compareTo(obj1.getClass().getName());
                }
                return classDiff;
            case 5:
                int compare4 = ((BranchComparator) delegate).compare(obj, obj1);
                if (compare4 == 0) {
                    return AppUtils.compareNullable(((BranchDto) obj).getBranchName(), ((BranchDto) obj1).getBranchName());
                }
                return compare4;
            // Every kind outside 0 to 5 lands here and expects a SortComparator delegate and
            // MarshallManagerAuditStats values.
            default:
                int compare5 = ((SortComparator) delegate).compare(obj, obj1);
                if (compare5 == 0) {
                    return AppUtils.compareNullable(((MarshallManagerAuditStats) obj).manager.getFirstName(), ((MarshallManagerAuditStats) obj1).manager.getFirstName());
                }
                return compare5;
        }
    }
}
