/*
 * Renders the free-text billing state field's label. invoke either skips its group or draws the
 * MutableState string as medium-weight Compose text. Drawing uses the host fragment's textColor
 * and the current paragraph font, falling back to the default family. Tracing wraps the drawing
 * only while a trace is in progress.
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

/**
 * Composable lambda for the free-text billing state field's label in the host's text colour and
 * the current paragraph font.
 */
public final /* synthetic */ class BillingStateLabel implements Function2 {
    public final /* synthetic */ BillingDetailsFragmentCompose host;
    /**
     * The label string is read from this state during composition, so changes to it cause this
     * lambda to run again.
     */
    public final /* synthetic */ MutableState text;

    public /* synthetic */ BillingStateLabel(BillingDetailsFragmentCompose billingDetailsFragmentCompose, MutableState mutableState) {
        this.host = billingDetailsFragmentCompose;
        this.text = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // The composer skips only if both conditions hold: the flags masked with 3 equal 2, and
        // getSkipping() is true. For example, flags 2 with skipping off still draws, while flags 0
        // draws regardless.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1469858018, intValue, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:760)");
            }
            String str = (String) this.text.getValue();
            FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // A null result falls back to FontFamily's default, matching the dropdown label's
            // handling.
            if (currentParagraphFont == null) {
                currentParagraphFont = FontFamily.Companion.getDefault();
            }
            ComposeCalls.Text(str, null, this.host.textColor, 0L, null, FontWeight.Companion.getMedium(), currentParagraphFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the previously emitted text untouched instead of recomposing it.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
