/*
 * When invoked, writes a fixed string into one MutableState and then sets a second Boolean
 * MutableState to false. Both kinds perform the same two writes.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final /* synthetic */ class TextResetAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MutableState textState;
    public final /* synthetic */ String value;
    public final /* synthetic */ MutableState flagState;

    public /* synthetic */ TextResetAction(MutableState mutableState, String str, MutableState mutableState2, int i) {
        this.kind = i;
        this.textState = mutableState;
        this.value = str;
        this.flagState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The string was captured at construction, so each call restores that same value
                // rather than one read at call time.
                this.textState.setValue(this.value);
                // The flag is cleared after the text is written. Calling the action again repeats
                // both writes with the same values.
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.textState.setValue(this.value);
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
