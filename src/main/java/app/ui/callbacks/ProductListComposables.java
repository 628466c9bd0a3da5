/*
 * Bundles three composable lambdas for the product list fragment into one class, chosen by the
 * kind number given at construction. Kind 0 clears the list and shows the empty-products view,
 * kind 1 draws the main product list screen, and any other kind shows the timeout state. Every
 * branch runs the same skip check on the change flags first, then reaches the product list view
 * through the fragment's binding.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.obvomex.baselibrary.custompost.AMSProductListComposeView;
import com.diystoreiq.app.databinding.FragmentProductListComposeBinding;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ProductListComposables implements Function2 {
    /**
     * Chooses the branch in invoke: 0 for empty products, 1 for the list screen, and any other
     * value for the timeout view.
     */
    public final int kind;
    public final ProductListComposeFragment fragment;

    public ProductListComposables(ProductListComposeFragment productListComposeFragment, int i) {
        this.kind = i;
        this.fragment = productListComposeFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // Empty-products branch. The list is cleared before the empty view is
                    // composed, so no stale items remain behind it. It skips when the flags' low
                    // two bits are 2 and the composer allows skipping, for example flags 6.
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2104231315, intValue, -1, "com.diystoreiq.app.ui.fragments.ProductListComposeFragment.hideProgressBar.<anonymous> (ProductListComposeFragment.kt:508)");
                        }
                        ((FragmentProductListComposeBinding) this.fragment.getBinding()).amsProductListComposeView.clearProductList();
                        ((FragmentProductListComposeBinding) this.fragment.getBinding()).amsProductListComposeView.CreateEmptyProducts(composer, AMSProductListComposeView.$stable);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // List-screen branch: uses the same skip rule, then delegates all drawing to
                    // the fragment's ProductListScreen with no change flags.
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1203878023, intValue, -1, "com.diystoreiq.app.ui.fragments.ProductListComposeFragment.initView.<anonymous> (ProductListComposeFragment.kt:436)");
                        }
                        this.fragment.ProductListScreen(composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Timeout branch, reached for every kind other than 0 and 1, for example kind
                    // 7. It calls SetTimeOut with true, so the view shows its timeout state.
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Number) changedArg).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1962585666, intValue, -1, "com.diystoreiq.app.ui.fragments.ProductListComposeFragment.socketTimeout.<anonymous> (ProductListComposeFragment.kt:520)");
                        }
                        ((FragmentProductListComposeBinding) this.fragment.getBinding()).amsProductListComposeView.SetTimeOut(true, composer, AMSProductListComposeView.$stable << 3 | 6, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
