package app.reflect;

import app.function.ValueCallback;

/**
 * Combines ClearCallbackLambda with ValueCallback and declares no methods of its own.
 */
public interface ReflectPropertySetter
    extends ClearCallbackLambda, ValueCallback
{}
