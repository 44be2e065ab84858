/*
 * Pairs a width and a height dimension into a value whose equality and hash come from both parts,
 * with a shared UNSPECIFIED instance.
 */
package app.cache;

import cylerix.ui.ViewModelResolver;

public final class Size2 { // Size
    public static final DashboardTab Companion = new DashboardTab();
    public static final Size2 UNSPECIFIED;
    public final ViewModelResolver width;
    public final ViewModelResolver height;

    static {
        UndefinedDimension undefinedDimension = UndefinedDimension.UNDEFINED;
        UNSPECIFIED = new Size2(undefinedDimension, undefinedDimension);
    }

    public Size2(ViewModelResolver width, ViewModelResolver height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise both the width and the height must be
        // equal.
        if (this != other) {
            if (!(other instanceof Size2)) {
                return false;
            }
            Size2 size2 = (Size2) other;
            if (!this.width.equals(size2.width) || !this.height.equals(size2.height)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines as width * 31 + height; for PxDimension(3) by PxDimension(5) that gives 3 * 31
        // + 5 = 98.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
