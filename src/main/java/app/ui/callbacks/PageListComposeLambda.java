/*
 * Compose content for a page list fragment. It collects the view model's paging data as
 * LazyPagingItems during composition and hands them to the list view in the fragment's binding.
 * Mode 0 builds the list from the items alone; any other mode also passes the fragment's
 * pageConfig. Each branch checks the changed flags first and skips its group when the composer
 * allows it. When tracing is on, each branch also wraps its work in a trace section.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import com.diystoreiq.app.databinding.FragmentPageListComposeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodels.PageListViewModel;

public final class PageListComposeLambda implements Function2 {
    public final int mode;
    public final PageListFragment owner;

    public PageListComposeLambda(PageListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // mode is fixed at construction, so one instance always takes the same branch.
        switch(this.mode) {
            case 0: {
                Composer composer = (Composer)composerObject;
                int changed = ((Number)changedObject).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1126000657, changed, -1, "com.diystoreiq.app.ui.fragments.PageListComposeFragment.onRefreshButtonClick.<anonymous> (PageListComposeFragment.kt:372)");
                    }

                    // Collecting inside composition keeps the items tied to the pages flow across
                    // recompositions. Both the view model and the binding are cast, so the
                    // fragment must supply a PageListViewModel and that binding type.
                    LazyPagingItems items = LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel)this.owner.getViewModel()).pages, null, composer, 0, 1);
                    ((FragmentPageListComposeBinding) this.owner.getBinding()).amsPageListView.createPagePagingList(items);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
            Composer composer = (Composer)composerObject;
            int changed = ((Number)changedObject).intValue();
            if ((changed & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1962733949, changed, -1, "com.diystoreiq.app.ui.fragments.PageListComposeFragment.onViewCreated.<anonymous> (PageListComposeFragment.kt:168)");
                }

                LazyPagingItems items = LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel)this.owner.getViewModel()).pages, null, composer, 0, 1);
                ((FragmentPageListComposeBinding) this.owner.getBinding()).amsPageListView.createPagePagingList(items, this.owner.pageConfig);
                if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
            } else {
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
    }
}
}
