package viewmodel

import androidx.lifecycle.ViewModel
import repository.PostListRepository

/** View model of the post list. */
class PostListViewModel(private val repository: PostListRepository) : ViewModel() {
    /** One page of the entries at [url], as [query] asks for them. */
    suspend fun getPosts(url: String, query: Map<String, String>) = repository.getPosts(url, query)
}
