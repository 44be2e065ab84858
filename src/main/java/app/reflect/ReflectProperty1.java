package app.reflect;

import app.function.ValueCallback;

/**
 * Property read through a single receiver, which is passed to get and getDelegate.
 */
public interface ReflectProperty1
    extends ReflectPropertyInfo, ValueCallback
{
    Object get(Object obj);

    Object getDelegate(Object obj);

    ReflectPropertySetter getGetter();
}
