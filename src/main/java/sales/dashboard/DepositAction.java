/*
 * Empty base type extended by NavigateToAction and PermissionDeniedAlert below.
 */
package sales.dashboard;

public abstract class DepositAction {
}
