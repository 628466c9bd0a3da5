package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.database.CallbackHandler
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentProfileSettingsBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.obvomex.baselibrary.utils.AMSLanguageUtils

/** The profile settings screen: edit profile and change password, for a logged-in user. */
class ProfileSettingsFragment : MessageFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileSettingsBinding.inflate(inflater, container, false)
        binding.btnEditProfile.setOnClickListener { open(LegacyEditProfileFragment()) }
        binding.btnChangePassword.setOnClickListener { open(LegacyChangePasswordFragment()) }
        return binding.root
    }

    /** Opens [screen]; without a stored login the user is told to log in first. */
    private fun open(screen: Fragment) {
        if (ApiData.instance.getLoginData(requireContext()) == null) {
            AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.login_required), CallbackHandler(this, 19))
        } else {
            (requireActivity() as HomeActivity).addFragment(screen, true)
        }
    }
}
