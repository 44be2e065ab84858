package app.reflect;

import app.function.NodeFactory;

/**
 * Combines ClearCallbackLambda with NodeFactory and declares no methods of its own.
 */
public interface ReflectPropertyGetter
    extends ClearCallbackLambda, NodeFactory
{}
