package app.interop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls a method by its JVM name where Kotlin gave it one that Java source cannot spell. Kotlin
 * compiles a function over value classes (Dp, Color, TextUnit, TextAlign) under a name with a
 * hyphen ("padding-3ABfNKs", "Text--4IGK_g", "getBlack-0d7_KjU"), and the compiled-form Java files
 * call such functions with the arguments their compiled form holds: Dp values as their floats,
 * Color and TextUnit values as their longs, a composable's composer and change and default flags
 * as they are.
 */
public final class JvmNames {
    private static final ConcurrentHashMap<String, List<Method>> METHODS = new ConcurrentHashMap<>();

    private JvmNames() {
    }

    /** Calls owner's method name on receiver (null for a static method) and returns its result. */
    public static Object call(Class<?> owner, Object receiver, String name, Object... args) {
        List<Method> candidates = METHODS.computeIfAbsent(owner.getName() + "#" + name + "/" + args.length, key -> {
            List<Method> found = new ArrayList<>();
            for (Method method : owner.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    found.add(method);
                }
            }
            return found;
        });
        // Overloads of one name and arity (Text over a String or an AnnotatedString) are told apart
        // by the arguments: a method whose parameters do not take them is refused before it runs.
        for (Method method : candidates) {
            try {
                return method.invoke(receiver, args);
            } catch (IllegalArgumentException notThisOverload) {
                // the next candidate
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
        throw new NoSuchMethodError(owner.getName() + "." + name + " taking " + args.length + " arguments");
    }

    /**
     * Creates owner through the constructor of args.length parameters that Java source cannot call:
     * Kotlin marks a constructor over value classes (SolidColor(Color), ImageVector.Builder's Dp
     * sizes) synthetic, with a trailing DefaultConstructorMarker that takes null.
     */
    public static <T> T construct(Class<T> owner, Object... args) {
        for (java.lang.reflect.Constructor<?> constructor : owner.getConstructors()) {
            if (constructor.getParameterCount() != args.length) {
                continue;
            }
            try {
                return owner.cast(constructor.newInstance(args));
            } catch (IllegalArgumentException notThisOverload) {
                // the next candidate
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new NoSuchMethodError(owner.getName() + ".<init> taking " + args.length + " arguments");
    }
}
