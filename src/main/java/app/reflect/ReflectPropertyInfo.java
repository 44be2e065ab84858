/*
 * Callable property adding const and lateinit flags.
 */
package app.reflect;

public interface ReflectPropertyInfo
    extends ReflectCallable
{
    boolean isConst();

    boolean isLateinit();
}
