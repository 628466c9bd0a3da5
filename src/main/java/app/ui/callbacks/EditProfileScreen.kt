package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.activityViewModels
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentEditProfileComposeBinding
import com.diystoreiq.app.network.ApiInterface
import repository.ProfileRepository
import viewmodel.LoginViewModel
import viewmodel.ProfileViewModel

/** The Compose edit-profile screen (EditProfileFragmentCompose). */
class EditProfileScreen :
    BaseBindingFragment<ProfileViewModel, FragmentEditProfileComposeBinding, ProfileRepository>() {

    val loginViewModel: LoginViewModel by activityViewModels()

    /** The packed value of the Compose text colour, a field because Java lambdas read it. */
    @JvmField
    var textColor: Long = Color.Black.value.toLong()

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createViewModel(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditProfileComposeBinding =
        FragmentEditProfileComposeBinding.inflate(inflater, container, false)

    /** Reports the result of saving the profile. */
    fun showPopup(title: String?, message: String, buttonText: String?, isSuccess: Boolean) {
        TODO("area: account")
    }

    @Composable
    fun Content() {
        TODO("area: account")
    }

    /** The form as it is drawn for the current connection state. */
    @Composable
    fun renderContent() {
        TODO("area: account")
    }
}
