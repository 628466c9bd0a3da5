package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentEditProfileBinding
import com.diystoreiq.app.network.ApiInterface
import repository.ProfileRepository
import viewmodel.LoginViewModel
import viewmodel.ProfileViewModel

/** The view-based edit-profile screen. */
class HostFragment :
    BaseBindingFragment<ProfileViewModel, FragmentEditProfileBinding, ProfileRepository>() {

    val loginViewModel: LoginViewModel by activityViewModels()

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createViewModel(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditProfileBinding =
        FragmentEditProfileBinding.inflate(inflater, container, false)
}
