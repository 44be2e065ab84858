/*
 * A positive pixel dimension whose equality, hash and text come from the pixel count alone.
 */
package app.cache;

import app.util.Logger2;

import cylerix.ui.ViewModelResolver;

public final class PxDimension extends ViewModelResolver { // Dimension
    public final int px;

    public PxDimension(int i) {
        this.px = i;
        // Values of 1 or more return here; 0 and negatives are logged and then rejected with a
        // NullPointerException from throw null.
        if (i > 0) {
            return;
        }
        Logger2.i("px must be > 0.");
        throw null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PxDimension) {
            return this.px == ((PxDimension) other).px;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is the pixel count itself, so PxDimension(3) hashes to 3.
        return this.px;
    }

    public final String toString() {
        return String.valueOf(this.px);
    }
}
