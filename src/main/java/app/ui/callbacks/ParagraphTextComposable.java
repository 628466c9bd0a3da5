/*
 * Composable lambda that shows the current value of textState as medium-weight text in the host
 * screen's textColor. The state is read during composition, so a later change to textState makes
 * Compose recompose this text.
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

public final class ParagraphTextComposable implements Function2 {
    public final EditProfileScreen screen;
    public final MutableState textState;

    public ParagraphTextComposable(EditProfileScreen screen, MutableState mutableState) {
        this.screen = screen;
        this.textState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The previous output is kept only when the low two bits of the changed flags are 2 and
        // the composer is skipping. Otherwise the text is emitted again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2083894962, changed, -1, "com.diystoreiq.app.ui.fragments.EditProfileFragmentCompose.CreateUi.<anonymous>.<anonymous>.<anonymous> (EditProfileFragmentCompose.kt:348)");
            }
            // The cast expects the state to hold a String or null. Any other type throws
            // ClassCastException before anything is drawn.
            String profileDesc = (String) this.textState.getValue();
            AMSFontUtils fontUtils = AMSFontUtils.INSTANCE;
            FontFamily font = fontUtils.getCurrentParagraphFont();
            // When getCurrentParagraphFont returns null, the review-screen font is used instead.
            if (font == null) {
                font = fontUtils.getReviewScreenFont();
            }
            ComposeCalls.Text(profileDesc, null, this.screen.textColor, 0L, null, FontWeight.Companion.getMedium(), font, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130970);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
