package item;

/**
 * A row that sorts by its label; RowSortComparator falls back to this order for kinds above 28.
 */
public class LabeledItem {
    public final String label;

    public LabeledItem(String label) {
        this.label = label;
    }
}
