/*
 * Draws the billing state dropdown's label as Compose text from a MutableState string. invoke
 * receives the Composer and an integer of changed flags. It either skips the whole group, or reads
 * the state, picks a font and emits medium-weight text in the host's textColor. The host and the
 * state are fixed at construction and are only read here.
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
 * Composable lambda for the billing state dropdown's label; same flags check, colour and font
 * fallback as the label of the free-text state field.
 */
public final /* synthetic */ class BillingStateDropdownLabel implements Function2 {
    public final /* synthetic */ BillingDetailsFragmentCompose host;
    /**
     * The state supplies the label string, which is read on every invocation that is not skipped.
     */
    public final /* synthetic */ MutableState text;

    public /* synthetic */ BillingStateDropdownLabel(BillingDetailsFragmentCompose billingDetailsFragmentCompose, MutableState mutableState) {
        this.host = billingDetailsFragmentCompose;
        this.text = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // The body is skipped only when the flags' low two bits equal 2 and the composer reports
        // skipping. For example, flags 2 while skipping jumps to skipToGroupEnd, while flags 1
        // always draws.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace section opens and closes only while tracing is in progress, checked on
                // each side of the drawing.
                ComposerKt.traceEventStart(-481053525, intValue, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:797)");
            }
            String str = (String) this.text.getValue();
            FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // A missing paragraph font falls back to the default family, so Text is never handed
            // null for its font.
            if (currentParagraphFont == null) {
                currentParagraphFont = FontFamily.Companion.getDefault();
            }
            // The label redraws whenever the text state changes, as it is read in composition.
            ComposeCalls.Text(str, null, this.host.textColor, 0L, null, FontWeight.Companion.getMedium(), currentParagraphFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the text emitted earlier stays in place and the state is not read.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
