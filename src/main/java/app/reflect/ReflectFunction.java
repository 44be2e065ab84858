package app.reflect;

import app.result.ComposableSlot;

public interface ReflectFunction
    extends ReflectCallable, ComposableSlot
{
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    /**
     * Redeclares isSuspend from ReflectCallable; both resolve to the same method.
     */
    boolean isSuspend();
}
