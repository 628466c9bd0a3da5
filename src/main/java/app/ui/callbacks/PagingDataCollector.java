/*
 * Collects PagingData from a flow and pushes each emission into the bookmark screen's post view.
 * Kind 0 updates its grid view, and any other kind updates its list view. The binding is fetched
 * from the host on every emit, so it must be available for as long as collection runs.
 */
package app.ui.callbacks;

import androidx.paging.PagingData;

import com.diystoreiq.app.databinding.FragmentBookmarkBinding;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class PagingDataCollector implements FlowCollector {
    public final int kind;
    public final BookmarkHost host;

    public PagingDataCollector(BookmarkHost bookmarkHost, int i) {
        this.kind = i;
        this.host = bookmarkHost;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object t, Continuation continuation) {
        switch (this.kind) {
            case 0:
                PagingData it = (PagingData) t;
                Object updateGridView = ((FragmentBookmarkBinding) this.host.getBinding()).postView.updateGridView(it, continuation);
                // If the update suspends, COROUTINE_SUSPENDED is passed back so the collector
                // suspends too. Otherwise the finished update is reported as Unit.
                return updateGridView == CoroutineSingletons.COROUTINE_SUSPENDED ? updateGridView : Unit.INSTANCE;
            default:
                PagingData it2 = (PagingData) t;
                Object updateListView = ((FragmentBookmarkBinding) this.host.getBinding()).postView.updateListView(it2, continuation);
                return updateListView == CoroutineSingletons.COROUTINE_SUSPENDED ? updateListView : Unit.INSTANCE;
        }
    }
}
