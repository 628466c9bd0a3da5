/*
 * Forwards a post-list click, with its item, bookmark flag and position, unchanged to the product
 * details fragment's onItemClickedPageDetail.
 */
package app.ui.callbacks

import kotlin.jvm.functions.Function3

class PostItemClickHandler(val owner: ProductDetailsFragment, val variant: Int) : Function3<com.obvomex.baselibrary.custompost.AMSPostListValue, Boolean, Int, kotlin.Unit> {
    override fun invoke(item: com.obvomex.baselibrary.custompost.AMSPostListValue, isBookmark: Boolean, position: Int) {
        owner.onItemClickedPageDetail(
            item,
            isBookmark,
            position
        )
    }
}
