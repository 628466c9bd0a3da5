package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentChangePasswordBinding
import com.diystoreiq.app.network.ApiInterface
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import repository.ProfileRepository
import viewmodel.ProfileViewModel

/** The view-based change-password screen. */
class LegacyChangePasswordFragment :
    BaseBindingFragment<ProfileViewModel, FragmentChangePasswordBinding, ProfileRepository>() {

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createViewModel(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding =
        FragmentChangePasswordBinding.inflate(inflater, container, false)

    /** Shows the title bar's [type] button, whose clicks go to [listener]. */
    fun setupTitleBar(type: AMSTitleBar.LeftButtonType, listener: Fragment) {
        TODO("area: account")
    }
}
