/*
 * Opens the owner's picker whenever the given text input gains focus. It hands the picker a
 * TextFieldUpdater built from the input, the string callback and the third argument 1.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final /* synthetic */ class EditTextFocusListener implements View.OnFocusChangeListener {
    public final /* synthetic */ TextInputEditText input;
    public final /* synthetic */ StringCallback callback;
    public final /* synthetic */ CheckoutFieldEditorFragment owner;

    public /* synthetic */ EditTextFocusListener(CheckoutFieldEditorFragment textInputHelper, TextInputEditText textInputEditText, StringCallback stringCallback) {
        this.owner = textInputHelper;
        this.input = textInputEditText;
        this.callback = stringCallback;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Losing focus does nothing. Each gain of focus builds a fresh updater and opens the
        // picker again.
        if (z) {
            TextFieldUpdater textFieldUpdater = new TextFieldUpdater(this.input, this.callback, 1);
            this.owner.openPicker(textFieldUpdater);
        }
    }
}
