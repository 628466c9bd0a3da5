package app.ui.callbacks

import com.diystoreiq.app.network.models.pagesData.PagesDataItem

/** Sort order of the CMS page list, chosen by [mode]. */
class PageComparator(private val mode: Int) : Comparator<PagesDataItem> {
    override fun compare(a: PagesDataItem, b: PagesDataItem): Int {
        TODO("area: content")
    }
}
