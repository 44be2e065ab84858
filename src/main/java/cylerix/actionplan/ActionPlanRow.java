package cylerix.actionplan;

/**
 * An action plan row of a marshall audit. Only its sort key is known in the tree:
 * branchstatus.SortComparator orders action plan rows by it.
 */
public final class ActionPlanRow {
    public final Comparable sortKey;

    public ActionPlanRow(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
