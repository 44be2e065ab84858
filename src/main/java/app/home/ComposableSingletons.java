/*
 * Holds eleven static ComposableLambda instances, each built once when the class loads. Each one
 * pairs a fixed int key with a ComposableSingletonLambda whose int selects its body. The false
 * argument is composableLambdaInstance's tracked flag, so none of these lambdas is tracked.
 * Callers read the fields directly and never build new lambdas.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.audit.ComposableSingletonLambda;

public abstract class ComposableSingletons {
    /**
     * The int given to ComposableSingletonLambda matches the field's suffix, so lambda4 wraps mode
     * 4. Each key is a fixed constant and is used as it stands.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1353869922, false,
            new ComposableSingletonLambda(1));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1115712318, false,
            new ComposableSingletonLambda(4));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1675921094, false,
            new ComposableSingletonLambda(5));
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1525054151, false,
            new ComposableSingletonLambda(6));
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1175062077, false,
            new ComposableSingletonLambda(7));
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(576774394, false,
            new ComposableSingletonLambda(8));
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1018076674, false,
            new ComposableSingletonLambda(9));
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1616364357, false,
            new ComposableSingletonLambda(10));
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(1083751871, false,
            new ComposableSingletonLambda(11));
    /**
     * Static fields start up in declaration order, not name order, so lambda2 and lambda3 are the
     * last two built.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(485464188, false,
            new ComposableSingletonLambda(2));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1109386880, false,
            new ComposableSingletonLambda(3));
}
