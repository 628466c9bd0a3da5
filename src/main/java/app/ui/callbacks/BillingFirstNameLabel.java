/*
 * Renders one billing-form label as Compose content: each invoke reads the current string from
 * textState, picks a font family, and emits one Text in the owning screen's textColor at medium
 * weight. Screen and state are captured at construction and only read here, so a change to either
 * reaches the label on its next composition.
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
 * Billing first name label: shows textState in the screen's text colour at
 * medium weight.
 */
public final class BillingFirstNameLabel implements Function2 {
    /**
     * Read inside composition every time invoke runs; the held value is cast to String, so the
     * state must hold a String.
     */
    public final MutableState textState;
    public final BillingAddressFragment screen;

    public BillingFirstNameLabel(BillingAddressFragment editAddressFragment, MutableState mutableState) {
        this.screen = editAddressFragment;
        this.textState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole group only when the low two bits of the flags equal 2 and the composer
        // reports it may skip; any other case redraws the text.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1275126226, intValue, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:197)");
        }
        String str = (String) this.textState.getValue();
        FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
        // When no paragraph font is set, FontFamily.Default takes its place, so Text always gets a
        // non-null family.
        if (currentParagraphFont == null) {
            currentParagraphFont = FontFamily.Companion.getDefault();
        }
        ComposeCalls.Text(str, null, this.screen.textColor, 0L, null, FontWeight.Companion.getMedium(), currentParagraphFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
