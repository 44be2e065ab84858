/*
 * Implements BoundsTransform with one class whose value a picks which of three functions builds
 * the spec for a pair of rectangles.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class a_2 implements BoundsTransform {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }

    @Override
    public final FiniteAnimationSpec createAnimationSpec(Rect rect, Rect rect2) {
        // Any value other than 0 or 1 takes the default.
        switch (this.a) {
            case 0:
                return AnimateBoundsModifierKt.a(rect, rect2);
            case 1:
                return SharedBoundsNode.b(rect, rect2);
            default:
                return SharedTransitionDefaults.a(rect, rect2);
        }
    }
}
