/*
 * A no-argument callback that flips a boolean mutable state, but only when its list holds at least
 * one item. Both kinds behave the same way.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ToggleIfNotEmptyAction implements Function0 {
    public final int kind;
    public final ArrayList items;
    public final MutableState expanded;

    public ToggleIfNotEmptyAction(ArrayList arrayList, MutableState mutableState, int i) {
        this.kind = i;
        this.items = arrayList;
        this.expanded = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // A null or empty list leaves the state unchanged. With one or more items,
                    // true becomes false and false becomes true.
                    if (this.items != null && !this.items.isEmpty()) {
                        MutableState mutableState = this.expanded;
                        mutableState.setValue(!(Boolean) mutableState.getValue());
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This branch covers every kind other than 0 and repeats the same rule: the
                    // flip happens only for a non-null, non-empty list.
                    if (this.items != null && !this.items.isEmpty()) {
                        MutableState mutableState = this.expanded;
                        mutableState.setValue(!(Boolean) mutableState.getValue());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
