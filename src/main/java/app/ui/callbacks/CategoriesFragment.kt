package app.ui.callbacks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.database.ViewModelFactory
import app.handlers.ObserverAdapter
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.custompages.AMSPageListValue
import repository.CustomPageRepository
import viewmodels.CustomPageViewModel

/**
 * The categories screen. Arguments: "categories", "category_title" and the taxonomy arguments
 * "slug", "rest_base", "post_type" and "item_type".
 */
open class CategoriesFragment : BaseBlogHost() {

    /** Loads the category list. */
    interface Presenter {
        fun clear()

        fun load()
    }

    /**
     * Empties the list, and loads the categories of the screen's taxonomy (under "categories" when
     * set), or the custom pages for rest_base "custom-pages"; the categories tab, opened without
     * arguments, lists the product categories.
     */
    val presenter: Presenter = object : Presenter {
        override fun clear() {
            items.clear()
        }

        override fun load() {
            val parent = arguments?.getString("categories")
            binding.amsPageListView.showProgressBar()
            if (listsCustomPages) customPages.apply { baseUrl = "custom-pages" }.getCustomPages()
            else viewModel.loadCategories((arguments?.getString("rest_base") ?: "product_cat") + if (parent == null) "" else "?parent=$parent")
        }
    }

    /** The custom pages' view model, used when the screen lists custom pages. */
    private val customPages by lazy {
        ViewModelProvider(this, ViewModelFactory(CustomPageRepository(remoteDataSource.buildApi(ApiInterface::class.java)), getApplication()))[CustomPageViewModel::class.java]
    }

    private val listsCustomPages: Boolean
        get() = arguments?.getString("rest_base") == "custom-pages"

    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    val slug: String?
        get() = arguments?.getString("slug")

    val postType: String?
        get() = arguments?.getString("post_type")

    val categoryTitle: String?
        get() = arguments?.getString("category_title")

    /** Blog categories open their posts; product categories open their products. */
    val showPosts: Boolean
        get() = postType == "posts"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CategoryListResultHandler(this, if (listsCustomPages) 1 else 0).invoke(categoryTitle.orEmpty())
        viewModel.categories.observe(viewLifecycleOwner, ObserverAdapter(CategoryListResultHandler(this, 3), 3))
        if (listsCustomPages) customPages.customPages.observe(viewLifecycleOwner, ObserverAdapter(CategoryListResultHandler(this, 2), 2))
        binding.amsPageListView.onItemClick = ::onCategoryClick
        // "Try again" on the time-out view reloads the list (the screen has no refresh indicator to tell)
        binding.amsPageListView.onRetry = { ToggleCallbackAdapter(this, { _: Any? -> }, 0).invoke(true) }
        presenter.load()
    }

    /** A tap on the row of category [item]: its posts or its products open; a custom page opens its page. */
    fun onCategoryClick(item: AMSPageListValue) {
        if (listsCustomPages) openFragment(WebViewFragment().apply { arguments = Bundle().apply { putString("url", item.link) } })
        else ActionDispatcher(this, item.itemId, 1, item).invoke()
    }
}
