/*
 * Adds the bookmark ID (variant 0) or removes it (any other variant) in a copy of the server list,
 * then stores that copy through ApiData.
 */
package app.ui.callbacks

import com.diystoreiq.app.network.ApiData
import kotlin.jvm.functions.Function1

class BookmarkToggle(val bookmarkID: String, val owner: BookmarkFragment, val variant: Int) : Function1<java.util.ArrayList<Long>, kotlin.Unit> {
    override fun invoke(serverList: java.util.ArrayList<Long>) {
        if (variant == 0) {
            // The copy leaves the caller's list untouched, and the contains check keeps the ID
            // from appearing twice.
            val list = java.util.ArrayList(serverList)
            // toLong throws NumberFormatException if bookmarkID is not a whole number.
            val id = bookmarkID.toLong()
            if (!list.contains(id)) {
                list.add(id)
            }
            ApiData.instance.setBookmarkData(owner.requireContext(), list)
        } else {
            val list = java.util.ArrayList(serverList)
            // Removes the value, not an index; an ID not in the list leaves the copy unchanged.
            list.remove(bookmarkID.toLong())
            ApiData.instance.setBookmarkData(owner.requireContext(), list)
        }
    }
}
