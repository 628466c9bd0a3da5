/*
 * Focus listener for a text field: whenever the edit text gains focus, it hands a FocusRunnable
 * carrying the edit text and the onFocus callback to the owner's post, then tints the layout's end
 * icon with the owner's tintColor.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.compose.ComposeCalls;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;

public final class TextInputFocusListener implements View.OnFocusChangeListener {
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final BaseCheckoutFieldEditorFragment owner;
    public final Function1 onFocus;

    public TextInputFocusListener(BaseCheckoutFieldEditorFragment inputFieldOwner, TextInputLayout textInputLayout, TextInputEditText textInputEditText, Function1 function1) {
        this.owner = inputFieldOwner;
        this.inputLayout = textInputLayout;
        this.editText = textInputEditText;
        this.onFocus = function1;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Losing focus does nothing here, so the tint is not undone when focus leaves.
        if (z) {
            this.owner.post(new FocusRunnable(this.editText, this.onFocus, 1));
            Drawable endIconDrawable = this.inputLayout.getEndIconDrawable();
            // A layout without an end icon returns null and is skipped; the colour is converted to
            // an ARGB int for setTint.
            if (endIconDrawable != null) {
                endIconDrawable.setTint(ComposeCalls.toArgb(this.owner.tintColor));
            }
        }
    }
}
