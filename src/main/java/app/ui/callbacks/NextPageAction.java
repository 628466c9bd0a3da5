/*
 * A no-argument callback that asks the page fragment for the next page. It reuses the same items
 * list, sort key and filter it was built with.
 */
package app.ui.callbacks;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NextPageAction implements Function0 {
    public final ArrayList items;
    public final PageFragment loader;
    public final int page;
    public final String sortKey;
    public final String filter;

    public NextPageAction(PageFragment fragment, int page, ArrayList items, String sortKey, String filter) {
        this.loader = fragment;
        this.page = page;
        this.items = items;
        this.sortKey = sortKey;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        // The next page is always one past the stored page, so a callback built with page 3 calls
        // loadPage(4, items, sortKey, filter). The same list reference is handed on.
        int i = this.page + 1;
        this.loader.loadPage(i, this.items, this.sortKey, this.filter);
        return Unit.INSTANCE;
    }
}
