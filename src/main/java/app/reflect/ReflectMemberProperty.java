package app.reflect;

import app.function.ValueCallback;

/**
 * Combines ReflectMemberBase with ValueCallback and declares no methods of its own.
 */
public interface ReflectMemberProperty
    extends ReflectMemberBase, ValueCallback
{}
