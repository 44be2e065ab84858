package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * Combines KMutableProperty.Setter with Function1 and declares no methods of its own.
 */
public interface ReflectMemberProperty
    extends kotlin.reflect.KMutableProperty.Setter, Function1
{}
