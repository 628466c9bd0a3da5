package viewmodel

import androidx.lifecycle.ViewModel
import repository.PostListRepository

/** View model of the post list. */
class PostListViewModel(private val repository: PostListRepository) : ViewModel()
