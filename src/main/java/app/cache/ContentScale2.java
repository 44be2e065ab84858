/*
 * Names the two content-scaling choices, FILL and FIT.
 */
package app.cache;

public enum ContentScale2 {
    FILL,
    FIT
}
