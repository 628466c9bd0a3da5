/*
 * Takes old, new and confirm passwords from the form and sends them to
 * ProfileViewModel.changePassword. The endpoint URL comes from the default data's API version info
 * and the Authorization value from the stored login. Status results go through ObserverAdapter to
 * CallbackHandler kind 12.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.ObserverAdapter
import com.diystoreiq.app.databinding.FragmentChangePasswordBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import repository.ProfileRepository
import viewmodel.ProfileViewModel

/** The view-based change-password screen. */
class LegacyChangePasswordFragment :
    BaseBindingFragment<ProfileViewModel, FragmentChangePasswordBinding, ProfileRepository>() {

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createRepository(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding =
        FragmentChangePasswordBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so status updates stop once the view is destroyed.
        viewModel.status.observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 12), 12))
        binding.btnChangePassword.setOnClickListener { changePassword() }
    }

    /** Sends the three passwords with the stored login's bearer token; the backend checks them. */
    private fun changePassword() {
        // If the login data or the URL is missing, the call returns before the progress bar shows
        // and nothing is sent.
        val login = ApiData.instance.getLoginData(requireContext()) ?: return
        val url = ApiData.instance.getDefaultData(requireContext())
            .api_version_info?.api_ams_wc_post_user_profile_change_password?.apiUrl ?: return
        binding.progressBar.visibility = View.VISIBLE
        // The Authorization value is the token type, a space, then the access token, such as
        // "Bearer abc123"; all three fields go as typed, with no local match check.
        viewModel.changePassword(
            url, login.token_type + " " + login.access_token,
            hashMapOf(
                "old_password" to binding.etOldPassword.text.toString(),
                "new_password" to binding.etNewPassword.text.toString(),
                "confirm_password" to binding.etConfirmPassword.text.toString(),
            ),
        )
    }
}
