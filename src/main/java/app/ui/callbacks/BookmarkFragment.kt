/*
 * Bookmarks screen. A fragment-scoped ViewModel keeps the bookmarked post ids in a StateFlow,
 * which is reseeded from stored bookmark data every time a view is created. Bookmark clicks on the
 * post view toggle an id and then reload the stored list; item clicks open the post's details. A
 * collector coroutine started in the view lifecycle scope follows the flow.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.diystoreiq.app.databinding.FragmentBookmarkBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The bookmarks screen. */
open class BookmarkFragment : Fragment() {

    class BookmarksViewModel : ViewModel() {
        /** The ids of the bookmarked posts. */
        val bookmarkFlow = MutableStateFlow<List<Long>>(emptyList())
    }

    /**
     * Scoped to this fragment, so it survives view recreation but not the fragment.
     */
    val viewModel: BookmarksViewModel by viewModels()

    private var _binding: FragmentBookmarkBinding? = null

    /** Valid from onCreateView until onDestroyView. */
    val binding: FragmentBookmarkBinding
        get() = checkNotNull(_binding) { "${javaClass.simpleName} has no view" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBookmarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces any in-memory value with what is stored.
        viewModel.bookmarkFlow.value = ApiData.instance.getBookmarkData(requireContext())
        // A post with no itemId is toggled under the empty string.
        binding.postView.onBookmarkClick = { post, add -> toggleBookmark(post.itemId.orEmpty(), add) }
        // Throws ClassCastException if the hosting activity is not a HomeActivity.
        binding.postView.onItemClick = { post -> (requireActivity() as HomeActivity).addFragment(PostDetailsFragment.newInstance(post), true) }
        // The coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { BookmarkCollectorCoroutine(this@BookmarkFragment).invoke(this) }
    }

    /** Bookmarks post [bookmarkID] ([add]) or takes its bookmark off; the stored list and this screen follow. */
    fun toggleBookmark(bookmarkID: String, add: Boolean) {
        // Works on a copy of the current list, not the flow's own list; mode 0 adds, 1 removes.
        BookmarkToggle(bookmarkID, this, if (add) 0 else 1).invoke(ArrayList(viewModel.bookmarkFlow.value))
        // Rereads storage so the flow matches it; StateFlow emits only when the new list differs
        // by equals.
        viewModel.bookmarkFlow.value = ApiData.instance.getBookmarkData(requireContext())
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
