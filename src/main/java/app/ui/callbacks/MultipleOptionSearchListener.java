/*
 * Filters a fixed list of options as the user types in a SearchView and pushes the matches into
 * the adapter. Every change also makes the list visible. Submitting the query does nothing extra.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.diystoreiq.app.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.Iterator;

import app.database.DynamicListAdapter;

public final class MultipleOptionSearchListener implements SearchView.OnQueryTextListener {
    public final RecyclerView recyclerView;
    public final ArrayList options;
    public final DynamicListAdapter adapter;

    public MultipleOptionSearchListener(RecyclerView recyclerView, ArrayList options, DynamicListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.options = options;
        this.adapter = adapter;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        this.recyclerView.setVisibility(View.VISIBLE);
        ArrayList matches = new ArrayList();

        Object element;
        Object option;
        // A null query becomes the empty string, which every name contains, so the full list is
        // shown.
        String query = newText == null ? "" : newText;

        for(Iterator iterator = this.options.iterator(); iterator.hasNext(); option = null) {
            element = iterator.next();

            option = element;
            // Matching is a case-sensitive substring search on the name. Each element must be a
            // MultipleOptionData, or the cast throws.
            if (kotlin.text.StringsKt.contains(((MultipleOptionData)option).getName(), query, false)) {
                matches.add(element);
            }
        }

        this.adapter.updateItems(matches);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }



}
