/*
 * Four visibility levels, from PUBLIC to PRIVATE.
 */
package app.reflect;

public enum ReflectVisibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
