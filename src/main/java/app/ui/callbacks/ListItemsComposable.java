package app.ui.callbacks;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Row body of a lazy list with one row per element of {@code items}: row {@code index} is drawn by
 * the fragment's {@code ItemContent}, called with the row's composer.
 */
public final class ListItemsComposable implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    private final List<Object> items;
    private final ReviewsFragment fragment;

    public ListItemsComposable(List<Object> items, ReviewsFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        fragment.ItemContent(index, 1f, items.size(), composer, 0);
        return Unit.INSTANCE;
    }
}
