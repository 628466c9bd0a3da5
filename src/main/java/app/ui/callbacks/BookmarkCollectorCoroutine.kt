package app.ui.callbacks

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while collecting the fragment view model's bookmarkFlow into a FlowCollectorAdapter
 * built with variant 1.
 */
class BookmarkCollectorCoroutine(val fragment: BookmarkFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.bookmarkFlow.collect(FlowCollectorAdapter(fragment, 1))
    }
}
