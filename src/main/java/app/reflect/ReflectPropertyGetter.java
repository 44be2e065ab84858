package app.reflect;

import kotlin.jvm.functions.Function0;

/**
 * Combines KProperty.Getter with Function0 and declares no methods of its own.
 */
public interface ReflectPropertyGetter
    extends kotlin.reflect.KProperty.Getter, Function0
{}
