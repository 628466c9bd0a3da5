/*
 * Runs a profile-screen action chosen by an integer type. Most cases reset the HomeActivity
 * toolbar and open a fragment, and two send a "wishlist" or "chat" request through
 * ApiRequestHelper with a follow-up lambda. Any unlisted type starts account deletion. Deletion
 * needs the language model: when it is present, a confirmation bottom sheet opens with
 * DeleteAccountConfirmListener attached; otherwise the model is downloaded with a
 * LanguageDownloadCallback.
 */
package app.ui.callbacks

import android.os.Bundle
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import app.handlers.ShipToAndChatLambdas
import app.handlers.DispatchLambda
import app.premium.ApiRequestHelper
import com.diystoreiq.app.R
import com.diystoreiq.app.ui.activities.HomeActivity

class ProfileAction(private val fragment: ProfileFragment, val type: Int) : () -> Unit {
    override fun invoke() {
        // Cases 1, 2, 3, 5, 6 and 8 cast the host activity to HomeActivity, so they require the
        // fragment to be attached to one.
        when (this.type) {
            0 -> {
                fragment.openFragment(BookmarkHost())
            }

            1 -> {
                (fragment.requireActivity() as HomeActivity).resetToolbar()
                ApiRequestHelper.sendRequest(
                    fragment,
                    "wishlist",
                    fragment.defaultData,
                    null,
                    false,
                    null,
                    DispatchLambda(fragment, 13)
                )
            }

            2 -> {
                (fragment.requireActivity() as HomeActivity).resetToolbar()
                fragment.openFragment(ProfileSettingsFragment())
            }

            3 -> {
                (fragment.requireActivity() as HomeActivity).resetToolbar()
                (fragment.requireActivity() as HomeActivity).addFragment(AddressHost(), true)
            }

            // Types 0 and 4 open the same BookmarkHost, just as types 2 and 6 both open
            // ProfileSettingsFragment.
            4 -> {
                fragment.openFragment(BookmarkHost())
            }

            5 -> {
                (fragment.requireActivity() as HomeActivity).resetToolbar()
                (fragment.requireActivity() as HomeActivity).addFragment(
                    LanguageFragment(),
                    true
                )
            }

            6 -> {
                (fragment.requireActivity() as HomeActivity).resetToolbar()
                fragment.openFragment(ProfileSettingsFragment())
            }

            7 -> {
                // Falls back to the default label when the configured one is missing or empty
                val chatLinkTextInProfile = fragment.defaultData.theme
                    ?.subscription_add_ons
                    ?.customer_support_modules
                    ?.chatSetting
                    ?.chatLinkTextInProfile ?: "Chat with us"
                val chatText = if (chatLinkTextInProfile.length != 0) chatLinkTextInProfile else "Chat with us"
                ApiRequestHelper.sendRequest(
                    fragment,
                    "chat",
                    fragment.defaultData,
                    null,
                    false,
                    null,
                    ShipToAndChatLambdas(9, fragment, chatText)
                )
            }

            8 -> {
                val postFragment = PostFragment()
                // The profile fragment's postTitle is handed over in the arguments Bundle under
                // the key "postTitle".
                postFragment.arguments = Bundle().apply {
                    putString("postTitle", fragment.postTitle)
                }
                (fragment.requireActivity() as HomeActivity).addFragment(postFragment, true)
            }

            else -> {
                val context = fragment.requireContext()
                // When the language model is missing, this call only downloads the model for the
                // language_key string, and the confirmation sheet is not shown.
                if (fragment.hasLanguageModel(context, fragment)) {
                    val bottomSheet = ConfirmBottomSheetFragment()
                    val bundle = Bundle().apply {
                        putString(
                            "bottom_sheet_screen",
                            "delete"
                        )
                    }
                    bottomSheet.arguments = bundle // Attach data to the bottom sheet fragment
                    bottomSheet.show(
                        fragment.requireActivity().supportFragmentManager,
                        bottomSheet.tag
                    )
                    // The listener is assigned after show() is called, and it performs the
                    // deletion when the positive button is clicked.
                    bottomSheet.bottomSheetListener = DeleteAccountConfirmListener(
                        fragment = this.fragment
                    )
                } else {
                    AMSLanguageUtils.downloadLanguageStaticModel(
                        fragment.getString(R.string.language_key),
                        LanguageDownloadCallback(
                            fragment,
                            2
                        )
                    )
                }
            }
        }
    }
}
