package app.ui.callbacks

import android.os.Bundle
import android.view.View
import app.handlers.ObserverAdapter
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.custompages.AMSPageListValue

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
     * set); the categories tab, opened without arguments, lists the product categories.
     */
    val presenter: Presenter = object : Presenter {
        override fun clear() {
            items.clear()
        }

        override fun load() {
            val parent = arguments?.getString("categories")
            binding.amsPageListView.showProgressBar()
            viewModel.loadCategories((arguments?.getString("rest_base") ?: "product_cat") + if (parent == null) "" else "?parent=$parent")
        }
    }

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
        CategoryListResultHandler(this, 0).invoke(categoryTitle.orEmpty())
        viewModel.categories.observe(viewLifecycleOwner, ObserverAdapter(CategoryListResultHandler(this, 3), 3))
        binding.amsPageListView.onItemClick = ::onCategoryClick
        // "Try again" on the time-out view reloads the list (the screen has no refresh indicator to tell)
        binding.amsPageListView.onRetry = { ToggleCallbackAdapter(this, { _: Any? -> }, 0).invoke(true) }
        presenter.load()
    }

    /** A tap on the row of category [item]: its posts or its products open. */
    fun onCategoryClick(item: AMSPageListValue) {
        ActionDispatcher(this, item.itemId, 1, item).invoke()
    }
}
