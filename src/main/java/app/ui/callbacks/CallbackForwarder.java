/*
 * Adapts a one-argument callback. invoke casts its argument to Boolean, passes the value on to the
 * wrapped callback and returns Unit instead of the callback's own result. The kind given at
 * construction picks a switch branch, and kinds 0 to 10 all behave the same. Any other kind is
 * accepted by the constructor and fails only later, when invoke is called.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Function1 whose behaviour depends on kind. Kinds 0 to 10 forward a Boolean to callback and
 * return Unit.
 */
public final class CallbackForwarder implements Function1 {
    /**
     * Selects the switch branch. It is fixed at construction and never range-checked there, so a
     * bad value shows up only on the first invoke.
     */
    public final int kind;
    public final Function1 callback;

    public CallbackForwarder(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if t is not a Boolean, and unboxing a null t
                // throws NullPointerException, so the callback is never reached with either.
                boolean isVisible = ((Boolean) t).booleanValue();
                // Whatever the callback returns is dropped, so callers of kinds 0 to 10 always get
                // Unit back.
                this.callback.invoke(Boolean.valueOf(isVisible));
                return Unit.INSTANCE;
            case 1:
                boolean isVisible2 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible2));
                return Unit.INSTANCE;
            case 2:
                boolean isVisible3 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible3));
                return Unit.INSTANCE;
            case 3:
                boolean isVisible4 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible4));
                return Unit.INSTANCE;
            case 4:
                boolean isVisible5 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible5));
                return Unit.INSTANCE;
            case 5:
                boolean isVisible6 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible6));
                return Unit.INSTANCE;
            case 6:
                boolean isVisible7 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible7));
                return Unit.INSTANCE;
            case 7:
                boolean isVisible8 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible8));
                return Unit.INSTANCE;
            case 8:
                boolean isVisible9 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible9));
                return Unit.INSTANCE;
            case 9:
                boolean isVisible10 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible10));
                return Unit.INSTANCE;
            case 10:
                boolean isVisible11 = ((Boolean) t).booleanValue();
                this.callback.invoke(Boolean.valueOf(isVisible11));
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 10. For example, kind 11 throws with the
                // message "Unknown kind 11".
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
