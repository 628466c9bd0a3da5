package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.ObserverAdapter
import com.diystoreiq.app.databinding.FragmentPageListComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.pagesData.PagesDataItem
import com.obvomex.baselibrary.custompages.AMSPageListValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.PageListRepository
import viewmodels.PageListViewModel

/** The CMS page list (PageListComposeFragment). */
class PageListFragment :
    BaseBindingFragment<PageListViewModel, FragmentPageListComposeBinding, PageListRepository>() {

    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    /** The pages received so far. */
    val pages = ArrayList<PagesDataItem>()

    /** The configuration handed to the paged list view; a field because Java reads it. */
    @JvmField
    var pageConfig: Any? = null

    override fun getViewModelClass(): Class<PageListViewModel> = PageListViewModel::class.java

    override fun createRepository(): PageListRepository =
        PageListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageListComposeBinding =
        FragmentPageListComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.baseUrl = PAGES_URL
        val pageListView = binding.amsPageListView
        pageListView.onItemClick = ::onPageClick
        pageListView.onRetry = ::onRefreshButtonClick
        viewModel.pagesResponse.observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 23), 23))
        viewModel.getPages()
        pageListView.setHostContent(PageListComposeLambda(this, 1))
    }

    /** Opens the tapped page, natively or in the web view as the CMS setting says. */
    private fun onPageClick(item: AMSPageListValue) {
        val page = pages.filter { it.id.toString() == item.itemId }.ifEmpty {
            listOf(PagesDataItem(item.itemId.toLong(), item.parentId.toLong(), item.link, PagesDataItem.Title(item.itemTitle)))
        }
        ActionDispatcher(this, ArrayList(page), 4, item.itemId).invoke()
    }

    /** "Try again" on the time-out view: the pages are asked for again and the paged list rebuilt. */
    private fun onRefreshButtonClick() {
        val pageListView = binding.amsPageListView
        pageListView.showProgressBar()
        viewModel.getPages()
        pageListView.setHostContent(PageListComposeLambda(this, 0))
        pageListView.pagingItems?.let { items ->
            @Suppress("UNCHECKED_CAST")
            viewLifecycleOwner.lifecycleScope.launch(block = RefreshPagingCoroutine(items, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    companion object {
        /** Where the backend serves the CMS pages, relative to its base URL. */
        const val PAGES_URL = "pages"
    }
}
