/*
 * Enumerates three sharing commands; no behaviour is attached to any constant here.
 */
package app.state;

public enum SharingCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
