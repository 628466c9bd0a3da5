/*
 * A no-argument callback that writes to a boolean mutable state, with the effect chosen by kind.
 * Kind 2 flips the value; every other kind sets it to false.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ToggleFlagAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ToggleFlagAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 3 and any unlisted value, for example 9, all set the state to false. Only
        // kind 2 behaves differently.
        switch (this.kind) {
            case 0:
                {
                    this.state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableState mutableState = this.state;
                    // Flips the stored value, so true becomes false and false becomes true. The
                    // value must be a non-null Boolean, because unboxing null throws
                    // NullPointerException.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
