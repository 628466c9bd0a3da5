/*
 * Shares three ComposableLambda instances, each built once at class initialisation from a fixed
 * key and a body in ComposableBodies. No getters are declared, so callers read the public static
 * fields directly.
 */
package app.ui.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaHolderB {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1757027769, false, ComposableBodies.titleBody);
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(2084513200, false, ComposableBodies.subtitleBody);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1907566705, false, ComposableBodies.emptyBody);
}
