package app.ui.callbacks

import androidx.fragment.app.Fragment

/**
 * The posts of a blog category. Arguments: "slug", "id", "post_type", "category_title",
 * "rest_base" and "url".
 */
open class CategoryPostsFragment : Fragment()
