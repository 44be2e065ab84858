/*
 * Navigation choice for a screen: go back, open the menu, or nothing.
 */
package app.analytics;

public enum NavAction {
    BACK,
    MENU,
    NONE
}
