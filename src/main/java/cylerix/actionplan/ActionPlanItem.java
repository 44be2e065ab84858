package cylerix.actionplan;

/**
 * An action plan item of a marshall audit. Only its sort key is known in the tree:
 * branchstatus.SortComparator orders action plan items by it.
 */
public final class ActionPlanItem {
    public final Comparable sortKey;

    public ActionPlanItem(Comparable sortKey) {
        this.sortKey = sortKey;
    }
}
