/*
 * Wraps a toggle callback for the categories screen. When the new value is true, it first clears
 * and then reloads the host's presenter. In every case it then forwards the value to the wrapped
 * callback. Both switch branches do the same thing.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleCallbackAdapter implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final CategoriesFragment host;

    public ToggleCallbackAdapter(CategoriesFragment categoriesFragment, Function1 function1, int i) {
        this.kind = i;
        this.host = categoriesFragment;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        switch (this.kind) {
            case 0:
                boolean isChecked = ((Boolean) t).booleanValue();
                // clear is called before load. A false value skips both and only forwards to the
                // callback.
                if (isChecked) {
                    this.host.getPresenter().clear();
                    this.host.getPresenter().load();
                }
                this.callback.invoke(Boolean.valueOf(isChecked));
                return Unit.INSTANCE;
            default:
                boolean isChecked2 = ((Boolean) t).booleanValue();
                if (isChecked2) {
                    this.host.getPresenter().clear();
                    this.host.getPresenter().load();
                }
                // The callback runs after any reload has been started, and its return value is
                // replaced by Unit.
                this.callback.invoke(Boolean.valueOf(isChecked2));
                return Unit.INSTANCE;
        }
    }
}
