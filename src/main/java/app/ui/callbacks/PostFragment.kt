package app.ui.callbacks

import com.diystoreiq.app.network.ApiData

/** The posts screen opened from the profile. Argument: "postTitle". */
class PostFragment : CategoryPostsFragment() {

    override fun title(): String? = arguments?.getString("postTitle")

    /** Every post, from the custom-posts endpoint of the default data. */
    override fun listUrl(): String =
        "${ApiData.instance.getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_custom_posts?.apiUrl}/posts"
}
