/*
 * Passes the filled keyboard-arrow-down vector, tinted with the owning fragment's textColor, to
 * ComposeCalls.Icon as Compose slot content. invoke receives a Composer and changed flags from the
 * runtime and either emits the icon or skips its group.
 */
package app.ui.callbacks;

import app.ui.compose.ComposeCalls;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropdownArrowIcon implements Function2 {
    public final BillingAddressFragment owner;

    public DropdownArrowIcon(BillingAddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int changed = ((Number)changedObject).intValue();
        // Skips only when the low two bits of changed are 2 and the composer says skipping is
        // allowed. skipToGroupEnd then keeps the composer's position in step with the previous
        // pass.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1826441455, changed, -1, "com.diystoreiq.app.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:558)");
            }

            ComposeCalls.Icon(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE), "", null, this.owner.textColor, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
