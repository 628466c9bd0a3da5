package app.ui.callbacks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.database.ViewModelFactory
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import kotlinx.coroutines.launch
import repository.DetailsRepository
import viewmodels.BookmarkViewModel

/** The bookmarks screen as the profile opens it; the same screen as [BookmarkFragment]. */
open class BookmarkHost : BookmarkFragment() {

    /** The bookmarked posts, page by page. */
    val postsViewModel: BookmarkViewModel by viewModels {
        ViewModelFactory(DetailsRepository(RemoteDataSource().buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postsViewModel.baseUrl = "${ApiData.instance.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_custom_posts?.apiUrl}/posts"
        postsViewModel.bookmarkIds = ApiData.instance.getBookmarkData(requireContext()).mapTo(ArrayList()) { it.toString() }
        // Wide screens show the posts as a grid, narrow ones as a list.
        val collector = PagingDataCollector(this, if (resources.configuration.screenWidthDp >= 600) 0 else 1)
        viewLifecycleOwner.lifecycleScope.launch { postsViewModel.posts.collect(collector) }
    }
}
