package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.diystoreiq.app.network.models.asyncDashboard.Attribute;
import com.diystoreiq.app.network.models.asyncDashboard.Value;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Restart lambda for a dashboard item; kind 0 renders the item as a Value, any other kind as an
 * Attribute.
 */
public final class DashboardItemContent implements Function2 {
    public final int kind;
    public final int flags;
    public final ProductDetailsFragment helper;
    public final Object item;

    public DashboardItemContent(ProductDetailsFragment productDetailsFragment, Object obj, int i, int i2) {
        // The constructor takes flags before kind, unlike the order the fields are declared in.
        this.kind = i2;
        this.helper = productDetailsFragment;
        this.item = obj;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // An item that does not match its kind throws ClassCastException.
                this.helper.renderValue((Value) this.item, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                this.helper.renderAttribute((Attribute) this.item, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
