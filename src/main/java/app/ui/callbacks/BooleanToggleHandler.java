/*
 * Wraps a Boolean callback so that it first clears the owning page fragment's controller. A true
 * value cancels the controller and then resets it before being forwarded. A false value is
 * forwarded with no other effect. Both values of kind run the same steps.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final /* synthetic */ class BooleanToggleHandler implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ PageFragment owner;

    public /* synthetic */ BooleanToggleHandler(PageFragment pageFragment, Function1 function1, int i) {
        this.kind = i;
        this.owner = pageFragment;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // Cancel always precedes reset. A null argument throws here on unboxing, before
                // the callback runs.
                if (bool.booleanValue()) {
                    this.owner.getController().cancel();
                    this.owner.getController().reset();
                }
                // The callback sees the original value in every case, after any controller
                // cleanup.
                this.callback.invoke(bool);
                return Unit.INSTANCE;
            default:
                if (bool.booleanValue()) {
                    this.owner.getController().cancel();
                    this.owner.getController().reset();
                }
                this.callback.invoke(bool);
                return Unit.INSTANCE;
        }
    }
}
