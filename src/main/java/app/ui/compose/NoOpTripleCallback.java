/*
 * A shared three-argument callback that ignores its arguments beyond requiring each one to be a
 * non-null String, which the casts and getClass calls enforce, then returns v_2.a.
 */
package app.ui.compose;

import app.result.v_2;

import sa.f_2;

public final class NoOpTripleCallback implements f_2 {
    public static final NoOpTripleCallback INSTANCE = new NoOpTripleCallback();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        ((String) first).getClass();
        ((String) second).getClass();
        ((String) third).getClass();
        return v_2.a;
    }
}
