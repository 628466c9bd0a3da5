package app.ui.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Two shared composable lambdas whose bodies come from different holders, ToolbarComposableBody and
 * MenuComposableBody.
 */
public abstract class LambdaHolderF {
    public static final ComposableLambda toolbarLambda = ComposableLambdaKt.composableLambdaInstance(-190658722, false, ToolbarComposableBody.toolbarBody);
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(-1126760872, false, MenuComposableBody.menuBody);
}
