/*
 * Orders rows of many unrelated types for sorting. One comparator class serves them all: the
 * integer kind fixed at construction picks both the type the two arguments are cast to and the
 * field that is compared. Every branch delegates to Kotlin's compareValues, so a null key sorts
 * before any non-null key and two nulls compare equal. Branches that pass the first argument's key
 * first sort ascending, and the others sort descending. Any kind outside 0 to 28 falls through to
 * a case-insensitive comparison of LabeledItem labels, and passing elements of the wrong type for
 * the kind throws ClassCastException.
 */
package register;

import java.time.ZoneId;
import java.util.Comparator;
import java.util.Locale;

import kotlin.Pair;
import app.sales.DailySales;
import app.ui.audit.ManagerAuditStats;
import kotlin.comparisons.ComparisonsKt;
import item.LabeledItem;
import pendingdeposit.PendingDepositItem;

import app.sync.AppTimeConfig;

import ixnozo.worknestbarista.data.dto.AuditSubmissionData;
import ixnozo.worknestbarista.data.dto.BankDepositBranchStats;
import ixnozo.worknestbarista.data.dto.BranchDto;
import ixnozo.worknestbarista.data.dto.DisplayableAuditDate;
import ixnozo.worknestbarista.data.dto.DisplayableBranchStatus;
import ixnozo.worknestbarista.data.dto.DisplayableSalesBranchStatus;
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo;

/**
 * Comparator whose ordering is selected by {@code sortKind}; kinds that compare the
 * second argument against the first sort in descending order.
 */
public final class RowSortComparator implements Comparator {
    /**
     * Fixed for the comparator's lifetime, so a caller needs a new instance to change the
     * ordering, and the sorted elements must all be of the type this kind casts to.
     */
    public final int sortKind;

    public RowSortComparator(int kind) {
        this.sortKind = kind;
    }

    /**
     * Every matched branch returns from inside the switch, so the code after it runs only for
     * unmatched kinds. Following the Comparator contract, a negative result places o1 before o2.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        switch (sortKind) {
            case 0: {
                BranchDto branch1 = (BranchDto) o1;
                BranchDto branch2 = (BranchDto) o2;
                // Ascending by branch name using case-sensitive String.compareTo, so "Airport"
                // comes before "Central" and uppercase initials come before lowercase ones.
                return ComparisonsKt.compareValues(branch1.getBranchName(), branch2.getBranchName());
            }
            case 1: {
                ixnozo.worknestbarista.data.dto.ChecklistItemDetailData checklistItemDetailData1 = (ixnozo.worknestbarista.data.dto.ChecklistItemDetailData) o1;
                ixnozo.worknestbarista.data.dto.ChecklistItemDetailData checklistItemDetailData2 = (ixnozo.worknestbarista.data.dto.ChecklistItemDetailData) o2;
                // Ascending by the order value, so lower order numbers come first.
                return ComparisonsKt.compareValues(checklistItemDetailData1.getOrder(), checklistItemDetailData2.getOrder());
            }
            case 2: {
                Pair pair1 = (Pair) o1;
                Pair pair2 = (Pair) o2;
                // Pairs are ranked by their second component, which must be a Long or the cast
                // throws ClassCastException. The order is ascending, so 3L sorts before 10L.
                return ComparisonsKt.compareValues((Long) pair1.getSecond(), (Long) pair2.getSecond());
            }
            case 3: {
                AuditSubmissionData lhs = (AuditSubmissionData) o1;
                ZoneId zoneId = AppTimeConfig.zone;
                // Submission times are compared as epoch milliseconds rather than as text,
                // ascending, so the oldest parsed submission comes first.
                Long parsed1 = lantalio.ChecklistViewModel.parseIsoToEpochMillis(lhs.getSubmittedAt());
                // Missing or unparsable submission times sort as 0
                Long time1 = parsed1 != null ? parsed1.longValue() : 0L;
                AuditSubmissionData rhs = (AuditSubmissionData) o2;
                Long parsed2 = lantalio.ChecklistViewModel.parseIsoToEpochMillis(rhs.getSubmittedAt());
                // The second argument gets the same zero fallback, so two unparsable times compare
                // equal and both sort before any time with positive epoch millis.
                return ComparisonsKt.compareValues(time1, parsed2 != null ? parsed2.longValue() : 0L);
            }
            case 4: {
                TimeSlotDisplayInfo timeSlotDisplayInfo1 = (TimeSlotDisplayInfo) o1;
                TimeSlotDisplayInfo timeSlotDisplayInfo2 = (TimeSlotDisplayInfo) o2;
                // Ascending by slot start time.
                return ComparisonsKt.compareValues(timeSlotDisplayInfo1.getStartTime(), timeSlotDisplayInfo2.getStartTime());
            }
            case 5: {
                BranchDto branch1 = (BranchDto) o1;
                BranchDto branch2 = (BranchDto) o2;
                // Same ascending branch-name order as kind 0.
                return ComparisonsKt.compareValues(branch1.getBranchName(), branch2.getBranchName());
            }
            case 6: {
                DisplayableSalesBranchStatus displayableSalesBranchStatus1 = (DisplayableSalesBranchStatus) o1;
                DisplayableSalesBranchStatus displayableSalesBranchStatus2 = (DisplayableSalesBranchStatus) o2;
                // Descending by achieved amount. With amounts 500 and 800, compareValues(800, 500)
                // is positive, so the 800 row is placed first.
                return ComparisonsKt.compareValues(displayableSalesBranchStatus2.getAchievedAmount(), displayableSalesBranchStatus1.getAchievedAmount());
            }
            case 7: {
                BankDepositBranchStats bankDepositBranchStats1 = (BankDepositBranchStats) o1;
                BankDepositBranchStats bankDepositBranchStats2 = (BankDepositBranchStats) o2;
                // Descending by count, so the branch with the most entries comes first.
                return ComparisonsKt.compareValues(bankDepositBranchStats2.getCount(), bankDepositBranchStats1.getCount());
            }
            case 8: {
                DisplayableSalesBranchStatus displayableSalesBranchStatus1 = (DisplayableSalesBranchStatus) o1;
                DisplayableSalesBranchStatus displayableSalesBranchStatus2 = (DisplayableSalesBranchStatus) o2;
                // Same descending achieved-amount order as kind 6.
                return ComparisonsKt.compareValues(displayableSalesBranchStatus2.getAchievedAmount(), displayableSalesBranchStatus1.getAchievedAmount());
            }
            case 9: {
                DisplayableSalesBranchStatus displayableSalesBranchStatus1 = (DisplayableSalesBranchStatus) o1;
                DisplayableSalesBranchStatus displayableSalesBranchStatus2 = (DisplayableSalesBranchStatus) o2;
                // Descending by achieved percentage, so 95.0 comes before 40.0.
                return ComparisonsKt.compareValues(displayableSalesBranchStatus2.getAchievedPercentage(), displayableSalesBranchStatus1.getAchievedPercentage());
            }
            case 10: {
                DisplayableSalesBranchStatus displayableSalesBranchStatus1 = (DisplayableSalesBranchStatus) o1;
                DisplayableSalesBranchStatus displayableSalesBranchStatus2 = (DisplayableSalesBranchStatus) o2;
                // Descending by bill count.
                return ComparisonsKt.compareValues(displayableSalesBranchStatus2.getBillCount(), displayableSalesBranchStatus1.getBillCount());
            }
            case 11: {
                DisplayableSalesBranchStatus displayableSalesBranchStatus1 = (DisplayableSalesBranchStatus) o1;
                DisplayableSalesBranchStatus displayableSalesBranchStatus2 = (DisplayableSalesBranchStatus) o2;
                // Same descending achieved-amount order as kind 6.
                return ComparisonsKt.compareValues(displayableSalesBranchStatus2.getAchievedAmount(), displayableSalesBranchStatus1.getAchievedAmount());
            }
            case 12: {
                DisplayableSalesBranchStatus displayableSalesBranchStatus1 = (DisplayableSalesBranchStatus) o1;
                DisplayableSalesBranchStatus displayableSalesBranchStatus2 = (DisplayableSalesBranchStatus) o2;
                // Same descending achieved-amount order as kind 6.
                return ComparisonsKt.compareValues(displayableSalesBranchStatus2.getAchievedAmount(), displayableSalesBranchStatus1.getAchievedAmount());
            }
            case 13: {
                DailySales dailySales1 = (DailySales) o1;
                DailySales dailySales2 = (DailySales) o2;
                // Ascending by total sales, smallest day first.
                return ComparisonsKt.compareValues(dailySales1.getTotalSales(), dailySales2.getTotalSales());
            }
            case 14: {
                PendingDepositItem pendingDepositItem1 = (PendingDepositItem) o1;
                PendingDepositItem pendingDepositItem2 = (PendingDepositItem) o2;
                // Reads the date field directly and passes the second argument's date first, so
                // larger dates come first.
                return ComparisonsKt.compareValues(pendingDepositItem2.date, pendingDepositItem1.date);
            }
            case 15:
            case 16:
            case 17:
            case 18: {
                String str1 = (String) o1;
                String str2 = (String) o2;
                // Four kinds share reverse natural string order with no case folding. For o1
                // "apple" and o2 "Banana", compareValues("Banana", "apple") is negative because
                // 'B' is lower than 'a', so "apple" is placed first.
                return ComparisonsKt.compareValues(str2, str1);
            }
            case 19:
            case 20:
            case 21: {
                String str1 = (String) o1;
                String str2 = (String) o2;
                // Case-insensitive ascending order. Locale.ROOT keeps the lowercasing independent
                // of the device language, so "Beta" and "alpha" sort as "alpha", then "Beta".
                Comparable lower1 = str1.toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(
                        lower1,
                        str2.toLowerCase(Locale.ROOT)
                );
            }
            case 22: {
                ixnozo.worknestbarista.data.dto.sales.PosOpenOrder posOpenOrder1 = (ixnozo.worknestbarista.data.dto.sales.PosOpenOrder) o1;
                ixnozo.worknestbarista.data.dto.sales.PosBillHeader posBillHeader1 = (ixnozo.worknestbarista.data.dto.sales.PosBillHeader) posOpenOrder1.getPosBillHeader();
                String str2;
                // A missing header or order number becomes "", which sorts before any non-empty
                // order number. Although it is named str2, this variable holds the first
                // argument's key, so the result is ascending.
                if (posBillHeader1 == null || (str2 = posBillHeader1.getOrderNo()) == null) {
                    str2 = "";
                }
                ixnozo.worknestbarista.data.dto.sales.PosOpenOrder posOpenOrder2 = (ixnozo.worknestbarista.data.dto.sales.PosOpenOrder) o2;
                ixnozo.worknestbarista.data.dto.sales.PosBillHeader posBillHeader2 = (ixnozo.worknestbarista.data.dto.sales.PosBillHeader) posOpenOrder2.getPosBillHeader();
                // The second argument's order number gets the same "" fallback.
                String str1 = "";
                if (posBillHeader2 != null) {
                    String str3 = posBillHeader2.getOrderNo();
                    if (str3 != null) {
                        str1 = str3;
                    }
                }
                return ComparisonsKt.compareValues(str2, str1);
            }
            case 23:
            case 24:
            case 25: {
                // Order number, falling back to the bill number, then to ""
                ixnozo.worknestbarista.data.dto.sales.PosBillHeader posBillHeader1 = (ixnozo.worknestbarista.data.dto.sales.PosBillHeader) o1;
                String str1 = posBillHeader1.getOrderNo();
                // For example, a null order number with bill number "B7" gives "B7", and when both
                // are null the key is "".
                if (str1 == null && (str1 = posBillHeader1.getBillNumber()) == null) {
                    str1 = "";
                }
                ixnozo.worknestbarista.data.dto.sales.PosBillHeader posBillHeader2 = (ixnozo.worknestbarista.data.dto.sales.PosBillHeader) o2;
                String str2 = posBillHeader2.getOrderNo();
                if (str2 == null && (str2 = posBillHeader2.getBillNumber()) == null) {
                    str2 = "";
                }
                // Ascending, and the keys compare as text, so "10" sorts before "9".
                return ComparisonsKt.compareValues(str1, str2);
            }
            case 26: {
                DisplayableBranchStatus displayableBranchStatus1 = (DisplayableBranchStatus) o1;
                DisplayableBranchStatus displayableBranchStatus2 = (DisplayableBranchStatus) o2;
                // Descending by checklist count.
                return ComparisonsKt.compareValues(displayableBranchStatus2.getChecklistsCount(), displayableBranchStatus1.getChecklistsCount());
            }
            case 27: {
                ManagerAuditStats stats1 = (ManagerAuditStats) o1;
                ManagerAuditStats stats2 = (ManagerAuditStats) o2;
                // Descending by total checklists, so the manager with the most checklists is
                // first.
                return ComparisonsKt.compareValues(stats2.getTotalChecklists(), stats1.getTotalChecklists());
            }
            case 28: {
                DisplayableAuditDate displayableAuditDate1 = (DisplayableAuditDate) o1;
                DisplayableAuditDate displayableAuditDate2 = (DisplayableAuditDate) o2;
                // Ascending by date.
                return ComparisonsKt.compareValues(displayableAuditDate1.getDate(), displayableAuditDate2.getDate());
            }
        }

        // Handles every kind not listed above, including negative ones. Labels are lowercased with
        // the device's default locale, unlike kinds 19 to 21, so this ordering can vary with the
        // device language.
        return ComparisonsKt.compareValues(
                ((LabeledItem) o1).label.toLowerCase(java.util.Locale.getDefault()),
                ((LabeledItem) o2).label.toLowerCase(java.util.Locale.getDefault())
        );
    }
}
