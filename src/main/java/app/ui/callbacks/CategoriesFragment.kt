package app.ui.callbacks

import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData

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

    val presenter: Presenter
        get() = TODO("area: catalogue")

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
}
