package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector

/** Collector of [BookmarkFragment]'s bookmark flow; kind 1 receives the bookmark list. */
class FlowCollectorAdapter(private val fragment: BookmarkFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        TODO("area: catalogue")
    }
}
