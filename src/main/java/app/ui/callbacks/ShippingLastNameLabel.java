/*
 * Shows the shipping last-name label as Compose text. invoke gets the Composer and changed flags;
 * unless told to skip, it reads the MutableState string and emits medium-weight text. Trace calls
 * around the drawing run only while a trace is in progress.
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
 * Composable lambda drawing the shipping last name label in the host's text colour and the
 * review-screen font.
 */
public final /* synthetic */ class ShippingLastNameLabel implements Function2 {
    public final /* synthetic */ ShippingDetailsFragment host;
    /**
     * The state is read inside composition, so any new value makes the label draw again.
     */
    public final /* synthetic */ MutableState text;

    public /* synthetic */ ShippingLastNameLabel(ShippingDetailsFragment shippingDetailsFragment, MutableState mutableState) {
        this.host = shippingDetailsFragment;
        this.text = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // The flags masked with 3 must equal 2 and the composer must be skipping for the body to
        // be bypassed. For example, flags 6 while skipping skips, since 6 & 3 = 2.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-228464435, intValue, -1, "com.diystoreiq.app.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:336)");
            }
            // The font is taken from getReviewScreenFont as is, with no fallback to the default
            // family.
            ComposeCalls.Text((String) this.text.getValue(), null, this.host.textColor, 0L, null, FontWeight.Companion.getMedium(), AMSFontUtils.INSTANCE.getReviewScreenFont(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The last emitted text stays in place.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
