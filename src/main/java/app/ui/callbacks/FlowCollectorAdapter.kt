package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector

/** Collector of [BookmarkFragment]'s bookmark flow; kind 1 receives the bookmark list. */
class FlowCollectorAdapter(private val fragment: BookmarkFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind 1: the bookmarked ids, whose posts the list marks
        fragment.binding.postView.bookmarked = (value as List<*>).mapTo(HashSet()) { it.toString() }
    }
}
