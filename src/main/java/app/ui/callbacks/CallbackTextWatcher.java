/*
 * Forwards the final text of an edited field to a callback as a String. mode decides how a null
 * Editable is handled and which callback type is expected. Only afterTextChanged does any work;
 * the before and on-change hooks do nothing in any mode.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

public final class CallbackTextWatcher implements TextWatcher {
    /**
     * Selects the branch in afterTextChanged; any value other than 0 to 3 takes the default
     * branch.
     */
    public final int mode;
    public final Function1 callback;

    public CallbackTextWatcher(Function1 function, int mode) {
        this.mode = mode;
        this.callback = function;
    }

    private final void onEditStarted(CharSequence text, int start, int before, int count) {
    }

    private final void onEditPaused(CharSequence text, int start, int before, int count) {
    }

    private final void onEditResumed(CharSequence text, int start, int before, int count) {
    }

    private final void onEditCleared(CharSequence text, int start, int before, int count) {
    }

    private final void onEditFocused(CharSequence text, int start, int before, int count) {
    }

    private final void onEditBlurred(CharSequence text, int start, int before, int count) {
    }

    private final void onEditSaved(CharSequence text, int start, int before, int count) {
    }

    private final void onEditReset(CharSequence text, int start, int before, int count) {
    }

    private final void onEditValidated(CharSequence text, int start, int before, int count) {
    }

    private final void onEditCommitted(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Modes 0, 2 and 3 skip the call when editable is null. Mode 1 always calls, passing the
        // string "null" for a null editable, because String.valueOf maps null that way. Any other
        // mode requires the callback to be a StringCallback, or the cast throws
        // ClassCastException.
        switch(this.mode) {
            case 0:
                if (editable != null) {
                    this.callback.invoke(editable.toString());
                }
                break;
            case 1:
                String text = String.valueOf(editable);
                this.callback.invoke(text);
                break;
            case 2:
                if (editable != null) {
                    this.callback.invoke(editable.toString());
                }
                break;
            case 3:
                if (editable != null) {
                    this.callback.invoke(editable.toString());
                }
                break;
            default:
                if (editable != null) {
                    ((StringCallback)this.callback).invoke(editable.toString());
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Has no cases, so nothing happens before a change, whatever mode is set.
        switch(this.mode) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Also a no-op for every mode; the text is only read once editing finishes.
        switch(this.mode) {
            default:
        }
    }
}
