/*
 * Names three sizing modes: EXACT, INEXACT and AUTOMATIC.
 */
package app.cache;

public enum SizeMode {
    EXACT,
    INEXACT,
    AUTOMATIC
}
