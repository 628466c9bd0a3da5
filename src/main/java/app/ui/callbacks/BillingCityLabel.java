/*
 * Draws the billing city label as a composable lambda. Invoke pulls the current string from the
 * held mutable state, chooses the paragraph font or the default family, and emits a medium-weight
 * Text using the fragment's textColor. Reading the state inside the body ties this lambda to it,
 * so a new value triggers a rerun that redraws the city label.
 */
package app.ui.callbacks;

import app.ui.compose.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.obvomex.baselibrary.utils.AMSFontUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BillingCityLabel implements Function2 {
    public final BillingDetailsFragmentCompose fragment;
    /**
     * Shared state holding the city label text; it is read fresh on each run rather than captured
     * once.
     */
    public final MutableState textState;

    public BillingCityLabel(BillingDetailsFragmentCompose billingDetailsFragmentCompose, MutableState mutableState) {
        this.fragment = billingDetailsFragmentCompose;
        this.textState = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Runs the body unless the change flags' low two bits are 2 and the composer is skipping.
        // For example, flags 10 give 10 & 3 = 2, which may skip; flags 0 give 0, which always
        // draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1680586347, intValue, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:708)");
            }
            String str = (String) this.textState.getValue();
            FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // With no paragraph font configured, the default family is used instead, so the label
            // still renders.
            if (currentParagraphFont == null) {
                currentParagraphFont = FontFamily.Companion.getDefault();
            }
            ComposeCalls.Text(str, null, this.fragment.textColor, 0L, null, FontWeight.Companion.getMedium(), currentParagraphFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
