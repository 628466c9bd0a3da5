/*
 * Fills the category page list in the host's FragmentCategoryBinding, so host.binding must be of
 * that type. Codes 0 and 1 set the list's title heading from a String. Code 2 turns a
 * CustomPageList into AMSPageListValue items itself. Any other code has host.buildCategories
 * convert BlogCategories. Both list paths replace host.items and render the list; a Failure shows
 * the timeout view instead.
 */
package app.ui.callbacks

import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.diystoreiq.app.databinding.FragmentCategoryBinding
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.blogCategories.BlogCategories
import com.diystoreiq.app.network.models.customApi.pages.CustomPageList
import com.diystoreiq.app.network.models.customApi.pages.CustomPageListItem

/**
 * CategoryListResultHandler.kt
 * Handles category* related callbacks.
 */
class CategoryListResultHandler(
    private val host: BaseBlogHost,
    private val caseCode: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (caseCode) {
    // Codes 0 and 1 behave identically; p1 must be a non-null String.
    0 -> {
        (host.binding as FragmentCategoryBinding).amsPageListView.setTitleHeading(p1 as String)
        Unit
    }
    1 -> {
        (host.binding as FragmentCategoryBinding).amsPageListView.setTitleHeading(p1 as String)
        Unit
    }
    2 -> {
        // A null resource does nothing. A Resource that is neither Success nor Failure also leaves
        // the view untouched.
        val resource = p1 as Resource<*>?
        resource?.let {
            when (it) {
                is Resource.Success -> {
                    val pages = it.value as CustomPageList
                    val items: ArrayList<AMSPageListValue> = ArrayList()

                    // Items keep the order of the page list, with id and parent converted to
                    // strings via toString.
                    pages.forEach { data: CustomPageListItem ->
                        val item = AMSPageListValue()
                        item.setItemTitle(data.name)
                        item.setItemId(data.id.toString())
                        item.setParentId(data.parent.toString())
                        item.setLink(data.link)
                        items.add(item)
                    }

                    // clear() empties the previous list object before host.items is pointed at the
                    // new one. Any other holder of the old list sees it empty.
                    host.items.clear()
                    host.items = items
                    (host.binding as FragmentCategoryBinding).amsPageListView.createPageList(
                        items, true)
                }
                is Resource.Failure -> {
                    (host.binding as FragmentCategoryBinding).amsPageListView.showTimeOut()
                }
            }
        }

        Unit
    }
    else -> {
        // Same flow as code 2, but the Success payload must be BlogCategories.
        val resource = p1 as Resource<*>?
        resource?.let {
            when (it) {
                is Resource.Success -> {
                    val pages = it.value as BlogCategories
                    val items: ArrayList<AMSPageListValue> = host.buildCategories(pages)

                    host.items.clear()
                    host.items = items
                    (host.binding as FragmentCategoryBinding).amsPageListView.createPageList(
                        items, true)
                }
                is Resource.Failure -> {
                    (host.binding as FragmentCategoryBinding).amsPageListView.showTimeOut()
                }
            }
        }

        Unit
    }
}
}
