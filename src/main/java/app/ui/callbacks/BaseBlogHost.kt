/*
 * Prepares a category list screen on the shared binding-fragment base. The base class receives the
 * view model class, a repository built from the remote API and the inflated category layout.
 * buildCategories turns blog categories into the AMSPageListValue rows the list uses. items is a
 * separate field that buildCategories does not fill.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentCategoryBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.blogCategories.BlogCategories
import com.obvomex.baselibrary.custompages.AMSPageListValue
import repository.CategoryRepository
import viewmodel.CategoryViewModel

/** Host of the blog-category and custom-page list. */
open class BaseBlogHost :
    BaseBindingFragment<CategoryViewModel, FragmentCategoryBinding, CategoryRepository>() {
    /** The rows the list shows. */
    var items = ArrayList<AMSPageListValue>()

    override fun getViewModelClass(): Class<CategoryViewModel> = CategoryViewModel::class.java

    override fun createRepository(): CategoryRepository =
        CategoryRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCategoryBinding =
        FragmentCategoryBinding.inflate(inflater, container, false)

    /** One list row per blog category, in the order given. */
    fun buildCategories(data: BlogCategories): ArrayList<AMSPageListValue> {
        // A fresh list is built on each call, and empty categories give an empty list.
        val rows = ArrayList<AMSPageListValue>()
        for (category in data) {
            val row = AMSPageListValue()
            row.itemTitle = category.name
            row.itemId = category.term_id
            // Unlike the other fields, parent is copied in its string form.
            row.parentId = category.parent.toString()
            row.link = category.link
            rows.add(row)
        }
        return rows
    }
}
