/*
 * Draws the shipping postal code label as a composable lambda. Invoke reads the state's current
 * string and emits medium-weight text coloured by the fragment's textColor, in the review-screen
 * font. Because the state is read in the body, updating it causes this lambda to rerun and the
 * label to redraw.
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

public final class ShippingPostalCodeLabel implements Function2 {
    public final ShippingDetailsFragmentCompose fragment;
    public final MutableState textState;

    public ShippingPostalCodeLabel(ShippingDetailsFragmentCompose shippingDetailsFragment, MutableState mutableState) {
        this.fragment = shippingDetailsFragment;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips when the change flags' low two bits are 2 and the composer can skip. Flags 10 give
        // 10 & 3 = 2, which may skip, while flags 0 always run the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-433282392, intValue, -1, "com.diystoreiq.app.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:869)");
            }
            // The review-screen font is used exactly as returned, and nothing replaces it when it
            // is absent.
            ComposeCalls.Text((String) this.textState.getValue(), null, this.fragment.textColor, 0L, null, FontWeight.Companion.getMedium(), AMSFontUtils.INSTANCE.getReviewScreenFont(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
