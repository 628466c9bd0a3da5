/*
 * Handles the buttons of the delete-account confirmation sheet. A positive click shows the profile
 * progress bar and launches DeleteUserCoroutine in the ProfileViewModel's scope, passing it the
 * delete-user URL, the user id and an authorization string. A negative click does nothing.
 */
package app.ui.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.databinding.FragmentProfileComposeBinding
import com.obvomex.baselibrary.bottomsheet.BottomSheetDualButtonListener
import com.diystoreiq.app.network.ApiData
import app.viewmodels.DeleteUserCoroutine
import viewmodel.ProfileViewModel
import kotlinx.coroutines.launch

class DeleteAccountConfirmListener(private val fragment: ProfileFragment) :
    BottomSheetDualButtonListener {
    override fun onPositiveButtonClick() {
        // Request deletion of the signed-in user's account
        val loginData = ApiData.instance.getLoginData(fragment.requireContext())
        (fragment.binding as FragmentProfileComposeBinding).progressBar.visibility = View.VISIBLE
        val viewModel = fragment.viewModel as ProfileViewModel
        // The authorization value is token type and access token joined by a space. When login
        // data is null, each missing part is rendered as the text "null", and a missing URL or id
        // becomes "null" the same way.
        viewModel.viewModelScope.launch(
            block = DeleteUserCoroutine(
                viewModel,
                fragment.defaultData.api_version_info?.api_ams_wc_delete_user?.apiUrl.toString(),
                ApiData.instance.getUserProfileData(fragment.requireContext())?.id.toString(),
                "${loginData?.token_type} ${loginData?.access_token}",
                null
            )
        )
    }

    override fun onNegativeButtonClick() {
    }
}
