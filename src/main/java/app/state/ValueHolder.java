/*
 * Extends FlowSource with a single getValue accessor for the current value.
 */
package app.state;

public interface ValueHolder extends FlowSource {
    Object getValue();
}
