package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentPageBinding
import com.diystoreiq.app.databinding.ItemRecentBlogBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.pagesData.PagesDataItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.PostListRepository
import viewmodel.PostListViewModel

/** A CMS page, loaded page by page. Arguments: "pageId" and "pageTitle". */
open class PageFragment : BaseBindingFragment<PostListViewModel, FragmentPageBinding, PostListRepository>() {

    /** The load under way and the entries loaded so far. */
    class PageController {
        var job: Job? = null
        val items = ArrayList<Any?>()

        fun cancel() {
            job?.cancel()
        }

        fun reset() {
            items.clear()
        }
    }

    val controller = PageController()

    /** The order the entries are asked for in; empty for the backend's own order. */
    open val sortKey = ""

    /** The text the entries are searched for; empty for all. */
    open val filter = ""

    /** The heading of the screen. */
    open fun title(): String? = arguments?.getString("pageTitle")

    /** Where the entries are loaded from, relative to the backend's base URL or absolute. */
    open fun listUrl(): String = "pages/${arguments?.getString("pageId")}/blocks"

    /** A tap on an entry; the blocks of a page do nothing. */
    open fun onItemClick(item: PagesDataItem) {}

    override fun getViewModelClass(): Class<PostListViewModel> = PostListViewModel::class.java

    override fun createRepository(): PostListRepository = PostListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageBinding =
        FragmentPageBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pageTitle.text = title()
        // Pull to refresh starts again from the first page.
        binding.swipeRefresh.setOnRefreshListener {
            BooleanToggleHandler(this, { refresh: Boolean -> if (refresh) loadPage(1, controller.items, sortKey, filter) }, 0)
                .invoke(true)
        }
        controller.cancel()
        controller.reset()
        loadPage(1, controller.items, sortKey, filter)
    }

    /** Asks for entry page [page] and adds it to [items]; "Load more" then asks for the next one. */
    fun loadPage(page: Int, items: ArrayList<Any?>, sortKey: String, filter: String) {
        binding.swipeRefresh.isRefreshing = true
        val query = mapOf("page" to "$page", "per_page" to "$PAGE_SIZE", "orderby" to sortKey, "search" to filter)
            .filterValues { it.isNotEmpty() }
        controller.job = viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.getPosts(listUrl(), query)
            binding.swipeRefresh.isRefreshing = false
            binding.timeOutText.isVisible = result !is Resource.Success
            if (result is Resource.Success) {
                items.addAll(result.value)
                showItems(items)
                binding.loadMore.isVisible = result.value.size == PAGE_SIZE
                binding.loadMore.setOnClickListener { NextPageAction(this@PageFragment, page, items, sortKey, filter).invoke() }
            }
        }
    }

    private fun showItems(items: List<Any?>) {
        binding.items.removeAllViews()
        items.filterIsInstance<PagesDataItem>().forEach { item ->
            val row = ItemRecentBlogBinding.inflate(layoutInflater, binding.items, true)
            row.tvRecentBlogTitle.text = item.title?.rendered
            row.root.setOnClickListener { onItemClick(item) }
        }
        binding.emptyText.isVisible = items.isEmpty()
    }

    companion object {
        /** Entries asked for at a time. */
        const val PAGE_SIZE = 10
    }
}
