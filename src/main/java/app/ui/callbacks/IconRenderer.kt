package app.ui.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentProfileComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.model.AMSIconModel
import repository.ProfileRepository
import viewmodel.ProfileViewModel

/** The profile menu screen (ProfileFragmentCompose); the app opens it as [ProfileFragment]. */
open class IconRenderer :
    BaseBindingFragment<ProfileViewModel, FragmentProfileComposeBinding, ProfileRepository>() {

    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    /** Title handed to the posts screen. */
    var postTitle: String? = null

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createViewModel(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileComposeBinding =
        FragmentProfileComposeBinding.inflate(inflater, container, false)

    /** Whether the language model that translates the delete-account sheet is present. */
    fun hasLanguageModel(context: Context, fragment: ProfileFragment): Boolean {
        TODO("area: account")
    }

    @Composable
    fun ScreenContent() {
        TODO("area: account")
    }

    /** One menu entry of the profile. */
    @Composable
    fun renderIcon(
        variant: Int,
        icon: AMSIconModel,
        label: String,
        enabled: Boolean = true,
        selected: Boolean = false,
        onClick: () -> Unit,
    ) {
        TODO("area: account")
    }
}
