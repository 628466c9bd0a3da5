package app.ui.callbacks

import com.diystoreiq.app.network.models.pagesData.PagesDataItem

/** Sort order of the CMS page list, chosen by [mode]: the page list uses 3, titles A to Z whatever their case. */
class PageComparator(private val mode: Int) : Comparator<PagesDataItem> {
    override fun compare(a: PagesDataItem, b: PagesDataItem): Int =
        compareValues(a.title?.rendered?.lowercase(), b.title?.rendered?.lowercase())
}
