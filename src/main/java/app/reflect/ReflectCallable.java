/*
 * Reflection contract for a callable, covering invocation with positional or mapped arguments, its
 * parameter and type-parameter lists, return classifier, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface ReflectCallable
    extends kotlin.reflect.KAnnotatedElement
{
    Object call(Object... objs);

    Object callBy(Map map);

    List getParameters();

    ReflectClassifier getReturnType();

    List getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
