/*
 * Shows the shipping company label as medium-weight Compose text. The string comes from a
 * MutableState, coloured with the fragment's textColor and set in the review-screen font. invoke
 * either skips its group or draws, opening and closing a trace section only while tracing is
 * active.
 */
package app.ui.callbacks;

import app.ui.compose.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;

import com.obvomex.baselibrary.utils.AMSFontUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Composable lambda for the shipping company label; same skip rule, colour and font as the
 * other shipping text lambdas.
 */
public final /* synthetic */ class ShippingCompanyLabel implements Function2 {
    public final /* synthetic */ ShippingDetailsFragment host;
    /**
     * Holds the label string, which is read only on invocations that are not skipped.
     */
    public final /* synthetic */ MutableState text;

    public /* synthetic */ ShippingCompanyLabel(ShippingDetailsFragment shippingDetailsFragment, MutableState mutableState) {
        this.host = shippingDetailsFragment;
        this.text = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // Drawing happens unless both conditions hold: the flags masked with 3 equal 2, and
        // getSkipping() is true. For example, flags 0 draws even while skipping.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1448558892, intValue, -1, "com.diystoreiq.app.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:383)");
            }
            // The review-screen font is passed without a null fallback, and the state value is
            // cast to String inline.
            ComposeCalls.Text((String) this.text.getValue(), null, this.host.textColor, 0L, null, FontWeight.Companion.getMedium(), AMSFontUtils.INSTANCE.getReviewScreenFont(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the emitted text unchanged.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
