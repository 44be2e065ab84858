/*
 * Singleton dimension meaning "no value", shared through UNDEFINED.
 */
package app.cache;

import cylerix.ui.ViewModelResolver;

public final class UndefinedDimension extends ViewModelResolver {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    public final String toString() {
        return "Dimension.Undefined";
    }
}
