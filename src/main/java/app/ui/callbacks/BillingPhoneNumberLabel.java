/*
 * Compose content lambda that takes a Composer and changed flags and draws the current string of
 * textState in the host screen's text colour, at medium weight, in the paragraph font or the
 * default family.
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

public final class BillingPhoneNumberLabel implements Function2 {
    /**
     * Read on every composition that is not skipped.
     */
    public final MutableState textState;
    public final BillingAddressFragment screen;

    public BillingPhoneNumberLabel(BillingAddressFragment editAddressFragment, MutableState mutableState) {
        this.screen = editAddressFragment;
        this.textState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping happens only when the low two flag bits are 2 and the composer reports it can
        // skip.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Tracing runs only after the skip check, so each start here has a matching end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1099677912, intValue, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:407)");
        }
        // Reading the state inside composition makes any new value redraw this text.
        String str = (String) this.textState.getValue();
        FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
        // A missing paragraph font falls back to the default family.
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
