/*
 * Marker interface with no methods; Companion points at the SharingStartedCompanion singleton.
 */
package app.state;

public interface SharingStarted {
    public static final SharingStartedCompanion Companion = SharingStartedCompanion.INSTANCE;
}
