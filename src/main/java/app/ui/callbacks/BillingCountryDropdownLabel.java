/*
 * Hands the current string in a shared MutableState to ComposeCalls.Text, using medium weight, the
 * paragraph font and the owning fragment's textColor, as Compose slot content. The Compose runtime
 * calls invoke with a Composer and a changed-flags number, and the lambda either emits the text or
 * skips its group. Because valueState is read during composition, a new value makes this slot run
 * again.
 */
package app.ui.callbacks;

import app.ui.compose.ComposeCalls;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.obvomex.baselibrary.utils.AMSFontUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingCountryDropdownLabel implements Function2 {
    public final BillingAddressFragment owner;
    public final MutableState valueState;

    public BillingCountryDropdownLabel(BillingAddressFragment owner, MutableState valueState) {
        this.owner = owner;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int changed = ((Number)changedObject).intValue();
        // Emits the text unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed 2 with skipping on goes to skipToGroupEnd, while changed
        // 0 always emits.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-690584460, changed, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:514)");
            }

            // The cast requires the state to hold a String; any other type throws
            // ClassCastException.
            String label = (String) this.valueState.getValue();
            FontFamily paragraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // Uses the platform default family when no paragraph font is set.
            if (paragraphFont == null) {
                paragraphFont = FontFamily.Companion.getDefault();
            }

            ComposeCalls.Text(label, null, this.owner.textColor, 0L, null, FontWeight.Companion.getMedium(), paragraphFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
