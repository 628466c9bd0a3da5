/*
 * Shares two ComposableLambda instances, built once at class initialisation from fixed keys and
 * ComposableBodies bodies and read through the public static fields.
 */
package app.ui.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaHolderC {
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(1345852491, false, ComposableBodies.itemBody);
    public static final ComposableLambda footerItemLambda = ComposableLambdaKt.composableLambdaInstance(483548330, false, ComposableBodies.footerItemBody);
}
