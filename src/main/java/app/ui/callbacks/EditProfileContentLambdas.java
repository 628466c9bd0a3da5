/*
 * Composable lambda that renders the edit-profile content by calling screen.renderContent with the
 * supplied composer. Its two branches differ only in trace key and trace label: kind 0 takes the
 * first, and every other kind takes the second.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EditProfileContentLambdas implements Function2 {
    public final int kind;
    /**
     * Both branches render through this same screen, so one instance per kind is enough for a
     * given screen.
     */
    public final EditProfileScreen screen;

    public EditProfileContentLambdas(EditProfileScreen editProfileScreen, int i) {
        this.kind = i;
        this.screen = editProfileScreen;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body runs unless the low two bits of the changed flags are 2 and the
                // composer is skipping. When both hold, skipToGroupEnd reuses the last output
                // without calling renderContent.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Both trace calls are guarded by isTraceInProgress, so no start is left
                    // without its end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1450153548, changed, -1, "com.diystoreiq.app.ui.fragments.EditProfileFragmentCompose.observeNetworkStatus.<anonymous> (EditProfileFragmentCompose.kt:480)");
                    }
                    this.screen.renderContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Covers every kind other than 0, so no kind value throws here.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-953510992, changed2, -1, "com.diystoreiq.app.ui.fragments.EditProfileFragmentCompose.onViewCreated.<anonymous> (EditProfileFragmentCompose.kt:95)");
                    }
                    this.screen.renderContent(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
