/*
 * Restart callback that repeats one render call of ProductDetailsFragment with the stored item,
 * the composer passed to invoke and the flags captured at construction.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.diystoreiq.app.network.models.asyncDashboard.Attribute;
import com.diystoreiq.app.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart lambdas of the product details screen; kind 0 renders the item as a Value, any other
 * kind as an Attribute.
 */
public final class ProductDetailsRestartLambdas implements Function2 {
    public final int kind;
    public final int flags;
    public final ProductDetailsFragment fragment;
    public final Object item;

    /**
     * Argument order differs from field order: the third argument is the flags and the fourth is
     * the kind.
     */
    public ProductDetailsRestartLambdas(ProductDetailsFragment productDetailsFragment, Object obj, int i, int i2) {
        this.kind = i2;
        this.fragment = productDetailsFragment;
        this.item = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The item is cast to the type the kind expects, so a mismatched pair throws
        // ClassCastException; the second invoke argument is only unboxed. In both branches the
        // lowest flag bit is set first, turning stored flags of 0 into 1.
        switch (i) {
            case 0:
                this.fragment.renderValue((Value) this.item, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                this.fragment.renderAttribute((Attribute) this.item, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
