/*
 * Three flow kinds: manager flow, manager-user, and user flow.
 */
package app.analytics;

public enum FlowType {
    MANAGER_FLOW,
    MANAGER_USER,
    USER_FLOW
}
