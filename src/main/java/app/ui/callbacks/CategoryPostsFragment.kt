package app.ui.callbacks

import com.diystoreiq.app.network.models.pagesData.PagesDataItem
import com.obvomex.baselibrary.custompost.AMSPostListValue

/**
 * The posts of a blog category. Arguments: "slug", "id", "post_type", "category_title",
 * "rest_base" and "url".
 */
open class CategoryPostsFragment : PageFragment() {

    /** Newest first. */
    override val sortKey = "date"

    override fun title(): String? = arguments?.getString("category_title")

    override fun listUrl(): String = arguments?.getString("url").orEmpty()

    /** Opens the post's details. */
    override fun onItemClick(item: PagesDataItem) {
        openFragment(PostDetailsFragment.newInstance(AMSPostListValue(itemTitle = item.title?.rendered)))
    }
}
