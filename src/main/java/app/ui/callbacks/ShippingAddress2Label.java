/*
 * Renders a text label for ShippingAddressFragment as Compose content: invoke reads the string
 * held in textState and emits one Text in the screen's textColor at medium weight, using the
 * review-screen font rather than the paragraph font. Screen and state are fixed at construction
 * and read on every composition.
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
 * Shipping address line 2 label: shows textState in the screen's text colour at medium
 * weight.
 */
public final class ShippingAddress2Label implements Function2 {
    /**
     * Read inside composition, so a new value appears when the label recomposes; the value is cast
     * to String, so the state must hold a String.
     */
    public final MutableState textState;
    public final ShippingAddressFragment screen;

    public ShippingAddress2Label(ShippingAddressFragment addressSelectionFragment, MutableState mutableState) {
        this.screen = addressSelectionFragment;
        this.textState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the group only when the low two bits of the flags equal 2 and the composer reports
        // it may skip.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Each traceEventStart here is paired with the guarded traceEventEnd below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1169385077, intValue, -1, "com.diystoreiq.app.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:587)");
        }
        // The font is fetched from getReviewScreenFont on each composition, so a change there
        // applies the next time this label composes.
        ComposeCalls.Text((String) this.textState.getValue(), null, this.screen.textColor, 0L, null, FontWeight.Companion.getMedium(), AMSFontUtils.INSTANCE.getReviewScreenFont(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
