/*
 * Property read without a receiver, through get() or its getter.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReflectProperty0
    extends ReflectPropertyInfo, Function0
{
    Object get();

    Object getDelegate();

    ReflectPropertyGetter getGetter();
}
