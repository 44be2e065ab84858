package app.reflect;

import app.function.NodeFactory;

/**
 * Property read without a receiver; unlike ReflectProperty1, get takes no argument.
 */
public interface ReflectProperty0
    extends ReflectPropertyInfo, NodeFactory
{
    Object get();

    Object getDelegate();

    ReflectPropertyGetter getGetter();
}
