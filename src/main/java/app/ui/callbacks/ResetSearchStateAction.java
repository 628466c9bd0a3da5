/*
 * Action that writes value into state, sets flagState to false and clears queryState to an empty
 * string; every kind makes the same three writes.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ResetSearchStateAction implements Function0 {
    public final MutableState state;
    public final int kind;
    public final MutableState flagState;
    public final MutableState queryState;
    public final String value;

    /**
     * Argument order is state, value, flagState, queryState, then kind.
     */
    public ResetSearchStateAction(MutableState mutableState, String str, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.state = mutableState;
        this.value = str;
        this.flagState = mutableState2;
        this.queryState = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(this.value);
                this.flagState.setValue(Boolean.FALSE);
                // The query is set to "" rather than null, so readers of queryState still receive
                // a String.
                this.queryState.setValue("");
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                this.flagState.setValue(Boolean.FALSE);
                this.queryState.setValue("");
                return Unit.INSTANCE;
        }
    }
}
