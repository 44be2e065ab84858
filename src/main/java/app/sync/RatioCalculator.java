/*
 * Suspend lambda taking two numbers and returning their ratio as a Float, or 0 when the
 * denominator is not positive. invoke builds a fresh instance per call and runs it at once, so it
 * never suspends.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;

public final class RatioCalculator extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int numerator;
    public int denominator;

    @Override
    public final Object invoke(Object numerator, Object denominator, Object continuation) {

        // intValue truncates, so 7.9 counts as 7. An argument that is not a Number throws
        // ClassCastException.
        int num = ((Number) numerator).intValue();
        int den = ((Number) denominator).intValue();

        Continuation cont = (Continuation) continuation;

        RatioCalculator calc = new RatioCalculator(3, cont);

        calc.numerator = num;
        calc.denominator = den;

        return calc.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        int n = this.numerator;
        int d = this.denominator;

        ResultKt.throwOnFailure(result);

        // For example, 3 and 4 give 0.75, while 5 and 0, or 5 and -2, give 0.0, so division by
        // zero never happens.
        float pct = d > 0 ? (float) n / (float) d : 0.0f;

        return Float.valueOf(pct);
    }

    public RatioCalculator(int arity, Continuation completion) {
        super(arity, completion);
    }
}
