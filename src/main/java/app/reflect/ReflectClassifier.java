/*
 * Marker classifier type carrying only annotations.
 */
package app.reflect;

public interface ReflectClassifier
    extends kotlin.reflect.KAnnotatedElement
{}
