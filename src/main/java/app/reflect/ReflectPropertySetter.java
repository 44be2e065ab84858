package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * Combines KProperty.Getter with Function1 and declares no methods of its own.
 */
public interface ReflectPropertySetter
    extends kotlin.reflect.KProperty.Getter, Function1
{}
