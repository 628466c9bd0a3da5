/*
 * Shows the profile menu as Compose content inside a view-binding layout and handles the result of
 * deleting the account. onViewCreated installs the Compose content and observes the view model's
 * deleteStatus. A success clears the stored login and updates the HomeActivity login view model,
 * while a failure goes to the network error parser. ScreenContent draws three fixed entries that
 * open fragments, then one entry per MENU pair, each drawn by renderIcon, and records the posts
 * label in postTitle as it draws.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.ObserverAdapter
import com.diystoreiq.app.R
import com.diystoreiq.app.base.BaseActivity
import com.diystoreiq.app.databinding.FragmentProfileComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.app.utils.Utility
import com.obvomex.baselibrary.model.AMSIconModel
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import repository.ProfileRepository
import viewmodel.ProfileViewModel

/** The profile menu screen (ProfileFragmentCompose); the app opens it as [ProfileFragment]. */
open class BaseProfileFragment :
    BaseBindingFragment<ProfileViewModel, FragmentProfileComposeBinding, ProfileRepository>() {

    /**
     * Loaded on first read, not at construction, and that read must happen while the fragment is
     * attached, since requireContext throws otherwise.
     */
    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    /** Title handed to the posts screen: the posts entry's label, set as the menu is drawn. */
    var postTitle: String? = null

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createRepository(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileComposeBinding =
        FragmentProfileComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, once the binding from inflateBinding exists, so
        // composeView can be used.
        binding.composeView.setContent { ProfileComposeLambda(this, 0).invoke(currentComposer, 0) }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // registered again for each new view.
        viewModel.deleteStatus.observe(viewLifecycleOwner) { onAccountDeleted(it) }
    }

    /** A deleted account logs the user out, as an expired login does; the menu reloads, so the Profile tab offers sign-in. */
    private fun onAccountDeleted(resource: Resource<*>) {
        // The spinner is hidden for every status; a status that is neither Success nor Failure
        // changes nothing else.
        binding.progressBar.visibility = View.GONE
        if (resource is Resource.Success<*>) {
            val context = requireContext()
            // Clears the login flag and both stored login and profile records, so the stored
            // session no longer marks a user as signed in.
            PrefsHelper.putBoolean(context, "isLoggedIn", false)
            PrefsHelper.remove(context, "login_data")
            PrefsHelper.remove(context, "user_profile_data")
            // The host must be HomeActivity; any other host makes this cast throw
            // ClassCastException.
            val activity = requireActivity() as HomeActivity
            activity.loginViewModel.value.loginState.value = false
            AMSLanguageUtils.downloadLanguageStaticModel(getString(R.string.account_deleted), CallbackHandler(activity as BaseActivity, 0))
            activity.loginViewModel.value.reloadMenu.value = true
        } else if (resource is Resource.Failure) {
            Utility.parseNetworkFailureError(requireContext(), resource)
        }
    }

    /** Whether the language model that translates the delete-account sheet is present. */
    fun hasLanguageModel(context: Context, fragment: ProfileFragment): Boolean = AMSLanguageUtils.isModelDownloaded

    /**
     * Entries appear in a fixed order: edit profile, change password and my orders, each opening
     * its own fragment, then the MENU entries in list order; the column scrolls when they exceed
     * the screen height.
     */
    @Composable
    fun ScreenContent() {
        val icon = AMSIconModel()
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
            renderIcon(0, icon, stringResource(R.string.profile_edit)) { openFragment(EditProfileScreen()) }
            renderIcon(0, icon, stringResource(R.string.change_password_title)) { openFragment(ChangePasswordFragment()) }
            renderIcon(0, icon, stringResource(R.string.my_orders_title)) { openFragment(MyOrdersFragment()) }
            // The label of type 8 is also saved in postTitle, so postTitle stays null until this
            // screen has composed. Each click handler casts this fragment to ProfileFragment, so
            // composing it from another subclass throws ClassCastException.
            MENU.forEach { (type, label) ->
                renderIcon(type, icon, stringResource(label).also { if (type == 8) postTitle = it }, onClick = ProfileAction(this@BaseProfileFragment as ProfileFragment, type))
            }
        }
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
        Row(
            Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp, 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // variant chooses the square's colour: above 8 it is red, otherwise blue. Only type 9,
            // delete account, is above 8; the three fixed entries pass 0 and are blue.
            Box(Modifier.size(20.dp).background(if (variant > 8) Color(0xFFC62828) else Color(0xFF1E5AA8)))
            // selected only changes the label colour; ScreenContent leaves it false, so its labels
            // are black.
            Text(label, Modifier.padding(start = 16.dp), color = if (selected) Color(0xFF1E5AA8) else Color.Black)
        }
    }

    /**
     * The types are not contiguous (4 and 6 are absent), so an entry's index in MENU is not its
     * type.
     */
    companion object {
        /** The profile menu: the ProfileAction type of each entry and its label. */
        private val MENU = listOf(
            0 to R.string.profile_bookmarks,
            1 to R.string.profile_wishlist,
            2 to R.string.profile_settings,
            3 to R.string.profile_addresses,
            5 to R.string.language_key,
            7 to R.string.profile_chat,
            8 to R.string.profile_posts,
            9 to R.string.profile_delete_account,
        )
    }
}
