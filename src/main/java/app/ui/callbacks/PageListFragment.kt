package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentPageListComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.pagesData.PagesDataItem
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

    override fun createViewModel(): PageListRepository =
        PageListRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageListComposeBinding =
        FragmentPageListComposeBinding.inflate(inflater, container, false)
}
