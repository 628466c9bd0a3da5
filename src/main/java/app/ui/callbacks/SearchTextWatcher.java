package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import viewmodels.FieldEditorViewModel;

/**
 * Runs the search on every edit that leaves text in the field. Clearing the field triggers
 * nothing, not even the callback.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final BaseCheckoutFieldEditorFragment presenter;
    public final List items;
    public final Function1 callback;

    public SearchTextWatcher(BaseCheckoutFieldEditorFragment presenter, List items, Function1 callback) {
        this.presenter = presenter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Extract the text from Editable or use empty string if null
        String text = editable != null ? editable.toString() : "";

        // Only proceed if there's text to search
        if (text.length() > 0) {
            // Clear the presenter's flag
            presenter.dirty = false;

            // Hand the items and the query to the view model
            FieldEditorViewModel viewModel = (FieldEditorViewModel) presenter.getViewModel();
            // A new input is built on every keystroke from the same items list and the full
            // current text.
            viewModel.input = new kotlin.Pair(items, text);

            // Publish the search results when there are any
            ArrayList results = (ArrayList) viewModel.getResult().c;
            // A null result keeps the last published list. A non-ArrayList result fails the cast
            // above.
            if (results != null) {
                viewModel.results.setValue(results);
            }

            // Notify the callback with the search text
            callback.invoke(text);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action needed before text changes
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action needed during text changes
        // Search is performed in afterTextChanged
    }
}
