/*
 * Marker subtype of SizeResolver that adds no methods of its own.
 */
package app.cache;

public interface FixedSizeResolver extends SizeResolver {
}
