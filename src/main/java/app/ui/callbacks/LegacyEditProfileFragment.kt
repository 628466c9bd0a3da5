/*
 * Fills first and last name fields from the stored user profile and, on save, sends the two values
 * to ProfileViewModel.updateProfile with the stored login's token. Profile results go through
 * ObserverAdapter to CallbackHandler kind 17. The activity-scoped loginViewModel is exposed for
 * code that shares login state with the activity.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.ObserverAdapter
import com.diystoreiq.app.databinding.FragmentEditProfileBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import repository.ProfileRepository
import viewmodel.LoginViewModel
import viewmodel.ProfileViewModel

/** The view-based edit-profile screen. */
class LegacyEditProfileFragment :
    BaseBindingFragment<ProfileViewModel, FragmentEditProfileBinding, ProfileRepository>() {

    /**
     * The same LoginViewModel instance that other fragments of the host activity get through
     * activityViewModels.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createRepository(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditProfileBinding =
        FragmentEditProfileBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no stored profile the fields keep whatever the layout gives them.
        ApiData.instance.getUserProfileData(requireContext())?.let {
            binding.etFirstName.setText(it.first_name)
            binding.etLastName.setText(it.last_name)
        }
        viewModel.profile.observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 17), 17))
        binding.btnSave.setOnClickListener {
            // No stored login means the tap is ignored, with no progress bar and no request.
            val login = ApiData.instance.getLoginData(requireContext()) ?: return@setOnClickListener
            binding.progressBar.visibility = View.VISIBLE
            // Fields go as typed, untrimmed; the Authorization value joins token type and access
            // token with a space, such as "Bearer abc123".
            viewModel.updateProfile(
                login.token_type + " " + login.access_token,
                hashMapOf(
                    "first_name" to binding.etFirstName.text.toString(),
                    "last_name" to binding.etLastName.text.toString(),
                ),
            )
        }
    }
}
