/*
 * Compose content that calls the profile fragment's ScreenContent. The two mode branches do the
 * same work and differ only in the trace key and label they record. Each branch skips its group,
 * through skipToGroupEnd, when the low two bits of changed are 2 and the composer permits
 * skipping. Otherwise it calls ScreenContent, inside a trace section when tracing is active.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileComposeLambda implements Function2 {
    public final int mode;
    public final BaseProfileFragment owner;

    public ProfileComposeLambda(BaseProfileFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(mode) {
            case 0: {
                Composer composer = (Composer)composerObject;
                int changed = ((Number)changedObject).intValue();
                // For example, changed 2 with getSkipping true takes the skip path, while changed
                // 0 or 3 always calls through.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1115322495, changed, -1, "com.diystoreiq.app.ui.fragments.ProfileFragmentCompose.onViewCreated.<anonymous> (ProfileFragmentCompose.kt:181)");
                    }

                    // Passes 0 as ScreenContent's changed flags rather than forwarding changed.
                    this.owner.ScreenContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(76352232, changed, -1, "com.diystoreiq.app.ui.fragments.ProfileFragmentCompose.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ProfileFragmentCompose.kt:195)");
                }

                // Same call as mode 0; only the trace section around it differs.
                this.owner.ScreenContent(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    }
}
}
