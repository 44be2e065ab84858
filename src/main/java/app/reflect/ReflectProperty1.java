/*
 * Property read from a receiver object; getGetter returns a ReflectPropertySetter.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectProperty1
    extends ReflectPropertyInfo, Function1
{
    Object get(Object obj);

    Object getDelegate(Object obj);

    ReflectPropertySetter getGetter();
}
