/*
 * Draws the filled keyboard-arrow-down icon tinted with the shipping fragment's textColor. invoke
 * either skips its group or emits the icon, wrapping it in trace calls only while tracing is
 * active. No state is read here; the only captured value is the host.
 */
package app.ui.callbacks;

import app.ui.compose.ComposeCalls;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final /* synthetic */ class ShippingDetailsDropdownIcon implements Function2 {
    public final /* synthetic */ ShippingDetailsFragment host;

    public /* synthetic */ ShippingDetailsDropdownIcon(ShippingDetailsFragment shippingDetailsFragment) {
        this.host = shippingDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // The body is skipped only if the flags masked with 3 equal 2 and the composer reports
        // skipping. For example, flags 0 always draws.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(215826209, intValue, -1, "com.diystoreiq.app.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:532)");
            }
            // The content description is an empty string rather than null, and the tint is the
            // host's textColor.
            ComposeCalls.Icon(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE), "", null, this.host.textColor, composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
