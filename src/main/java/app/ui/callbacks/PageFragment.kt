package app.ui.callbacks

import androidx.fragment.app.Fragment

/** A CMS page, loaded page by page. Arguments: "pageId" and "pageTitle". */
class PageFragment : Fragment() {

    class PageController {
        fun cancel() {
            TODO("area: content")
        }

        fun reset() {
            TODO("area: content")
        }
    }

    val controller = PageController()

    fun loadPage(page: Int, items: ArrayList<Any?>, sortKey: String, filter: String) {
        TODO("area: content")
    }
}
