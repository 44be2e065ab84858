/*
 * Callable that is also a Kotlin Function, with function modifier flags.
 */
package app.reflect;

import kotlin.Function;

public interface ReflectFunction
    extends ReflectCallable, Function
{
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
