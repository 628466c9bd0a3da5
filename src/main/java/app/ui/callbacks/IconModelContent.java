/*
 * Restart callback for an icon drawn by BaseProfileFragment: it captures every argument of one
 * renderIcon call and, when invoked with a composer, repeats that call with the same variant,
 * icon, label, enabled and selected state, click handler and flags.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.obvomex.baselibrary.model.AMSIconModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconModelContent implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final int defaultFlags;
    public final AMSIconModel icon;
    public final String label;
    public final Function0 onClick;
    public final BaseProfileFragment owner;
    public final boolean selected;
    public final int variant;

    public IconModelContent(BaseProfileFragment iconRenderer, int i, AMSIconModel aMSIconModel, String str, boolean z, boolean z2, Function0 function0, int i2, int i3) {
        this.owner = iconRenderer;
        this.variant = i;
        this.icon = aMSIconModel;
        this.label = str;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function0;
        this.flags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer and otherwise unused. The lowest bit of the
        // stored flags is set before updateChangedFlags, so stored flags of 6 go in as 7;
        // defaultFlags is passed through unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.owner.renderIcon(this.variant, this.icon, this.label, this.enabled, this.selected, this.onClick, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
