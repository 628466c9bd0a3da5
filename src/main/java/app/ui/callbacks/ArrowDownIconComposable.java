/*
 * Draws the filled keyboard arrow-down icon as a Compose lambda that takes a Composer and a
 * changed-flags integer and returns Unit. INSTANCE is the one shared object, and invoke either
 * emits the icon between paired trace events or skips the group.
 */
package app.ui.callbacks;

import app.ui.compose.ComposeCalls;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Stateless singleton that draws the filled keyboard arrow-down icon.
 * ShippingDetailsComposableSingletons.arrowDownIconLambda wraps INSTANCE under the same key
 * 935205130 used here for tracing.
 */
public final class ArrowDownIconComposable implements Function2 {
    public static final ArrowDownIconComposable INSTANCE = new ArrowDownIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the changed flags equal 2 and the composer is
        // skipping. In that case skipToGroupEnd keeps what the previous composition emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(935205130, changed, -1, "com.diystoreiq.app.ui.fragments.ComposableSingletons$ShippingDetailsFragmentComposeKt.lambda-11.<anonymous> (ShippingDetailsFragmentCompose.kt:817)");
            }
            ComposeCalls.Icon(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE), "", null, 0L, composer, 48, 12);
            // The end event has the same guard as the start event, so the two stay paired whether
            // or not tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
