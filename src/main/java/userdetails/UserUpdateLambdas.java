/*
 * Holds one shared ComposableLambda, created once at class initialisation around
 * ComposableSlotLambda(18) and marked untracked by the false argument.
 */
package userdetails;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.sales2.ComposableSlotLambda;

public abstract class UserUpdateLambdas {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1244372921, false, new ComposableSlotLambda(18));
}
