/*
 * Resolver that ignores its input and always returns Size2.UNSPECIFIED. Any two instances compare
 * equal and share one hash, because both come from that fixed constant.
 */
package app.cache;

import app.request.HeaderRecomposer;

public final class SizeSource implements SizeResolver {
    @Override
    public final Object resolve(HeaderRecomposer recomposer) {
        return Size2.UNSPECIFIED;
    }

    public final boolean equals(Object other) {
        // Past the type check this compares UNSPECIFIED with itself, so any other SizeSource is
        // equal.
        if (this != other) {
            if (!(other instanceof SizeSource)) {
                return false;
            }
            Size2 size2 = Size2.UNSPECIFIED;
            Size2 size22 = Size2.UNSPECIFIED;
            if (!size2.equals(size22)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Size2.UNSPECIFIED.hashCode();
    }
}
