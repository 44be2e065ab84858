/*
 * Three metric choices, each carrying a display string in label.
 */
package sales.dashboard;

public enum MetricType {
    VALUE("Value"),
    TARGET("Target"),
    TICKETS("Tickets");

    public final String label;

    MetricType(String displayName) {
        this.label = displayName;
    }
}
