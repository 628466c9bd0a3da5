package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.diystoreiq.app.databinding.FragmentBookmarkBinding
import kotlinx.coroutines.flow.MutableStateFlow

/** The bookmarks screen. */
open class BookmarkFragment : Fragment() {

    class BookmarksViewModel : ViewModel() {
        /** The ids of the bookmarked posts. */
        val bookmarkFlow = MutableStateFlow<List<Long>>(emptyList())
    }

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

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
