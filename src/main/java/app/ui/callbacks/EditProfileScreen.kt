/*
 * Shows an edit-profile form in a ComposeView, prefilled with the stored user profile's first and
 * last name, and sends the edited names to ProfileViewModel.updateProfile with the stored login's
 * token. The content is set through EditProfileContentLambdas, which calls renderContent: kind 1
 * when the view is created, kind 0 whenever the connectivity hooks flip isOnline. renderContent
 * puts a red offline notice above Content when isOnline is false, and Content then disables the
 * save button. Profile results are observed through ObserverAdapter with CallbackHandler kind 18,
 * and showPopup reports an outcome as a bottom sheet.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.handlers.ObserverAdapter
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentEditProfileComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import repository.ProfileRepository
import viewmodel.LoginViewModel
import viewmodel.ProfileViewModel

/** The Compose edit-profile screen (EditProfileFragmentCompose). */
class EditProfileScreen :
    BaseBindingFragment<ProfileViewModel, FragmentEditProfileComposeBinding, ProfileRepository>() {

    /**
     * Scoped to the host activity, so this is the same LoginViewModel instance that other
     * fragments of that activity get through activityViewModels.
     */
    val loginViewModel: LoginViewModel by activityViewModels()

    /** The packed value of the Compose text colour, a field because Java lambdas read it. */
    @JvmField
    var textColor: Long = Color.Black.value.toLong()

    /** False while the device is offline; the form then says so. */
    private var isOnline by mutableStateOf(true)

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createRepository(): ProfileRepository =
        ProfileRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditProfileComposeBinding =
        FragmentEditProfileComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 1 also goes through renderContent, so if isOnline is already false here the offline
        // notice and disabled button show from the first frame.
        binding.composeView.setContent { EditProfileContentLambdas(this, 1).invoke(currentComposer, 0) }
        // Observed with the view's lifecycle owner, so results stop arriving once the view is
        // destroyed; each update goes to CallbackHandler kind 18.
        viewModel.profile.observe(viewLifecycleOwner, ObserverAdapter(CallbackHandler(this, 18), 18))
    }

    override fun enableConnectivityObserver() {
        // isOnline is set before the content is replaced, so the new content reads the new state:
        // online removes the notice and enables save.
        isOnline = true
        binding.composeView.setContent { EditProfileContentLambdas(this, 0).invoke(currentComposer, 0) }
    }

    override fun disableConnectivityObserver() {
        // Offline: renderContent adds the red notice and Content disables the save button until
        // enableConnectivityObserver runs.
        isOnline = false
        binding.composeView.setContent { EditProfileContentLambdas(this, 0).invoke(currentComposer, 0) }
    }

    /** Reports the result of saving the profile. */
    fun showPopup(title: String?, message: String, buttonText: String?, isSuccess: Boolean) {
        val config = BottomSheetModel().apply {
            // A null title or button text falls back to the generic error title and the OK label.
            setDialogTitle(title ?: getString(R.string.error_title))
            setDialogDescription(message)
            setPositiveButtonText(buttonText ?: getString(R.string.btn_ok))
            // The close cross shows only for failures; a touch outside dismisses the sheet in
            // either case.
            setShowCrossButton(!isSuccess)
            setCancellableOnTouchOutside(true)
        }
        BottomSheetCommonFragment().apply { setConfig(config) }.show(requireActivity().supportFragmentManager, null)
    }

    /** The form: the stored profile's names, saved with the stored login's bearer token. */
    @Composable
    fun Content() {
        // Read once and remembered, so recomposition does not reread storage; a null profile
        // leaves both fields empty.
        val profile = remember { ApiData.instance.getUserProfileData(requireContext()) }
        // Field text lives in remembered state, so typing recomposes the field without resetting
        // it to the stored name.
        var firstName by remember { mutableStateOf(profile?.first_name.orEmpty()) }
        var lastName by remember { mutableStateOf(profile?.last_name.orEmpty()) }
        val description = remember { mutableStateOf(getString(R.string.edit_profile_description)) }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.profile_edit), fontSize = 18.sp)
            // The description is passed as a MutableState, so ParagraphTextComposable reads it as
            // state rather than as a fixed string.
            ParagraphTextComposable(this@EditProfileScreen, description).invoke(currentComposer, 0)
            OutlinedTextField(firstName, { firstName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.hint_first_name)) })
            OutlinedTextField(lastName, { lastName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.hint_last_name)) })
            // The click passes both fields exactly as typed, untrimmed and possibly empty; no
            // check is made here.
            Button({ save(firstName, lastName) }, Modifier.fillMaxWidth().padding(top = 16.dp), enabled = isOnline) {
                Text(stringResource(R.string.btn_save))
            }
        }
    }

    /** The form as it is drawn for the current connection state. */
    @Composable
    fun renderContent() {
        Column {
            if (!isOnline) Text(stringResource(R.string.profile_offline), Modifier.padding(16.dp), color = Color.Red)
            Content()
        }
    }

    private fun save(firstName: String, lastName: String) {
        // With no stored login data the tap does nothing: no progress bar and no request.
        val login = ApiData.instance.getLoginData(requireContext()) ?: return
        binding.progressBar.visibility = View.VISIBLE
        // The Authorization value is the token type and access token joined by one space, for
        // example "Bearer abc123".
        viewModel.updateProfile(
            login.token_type + " " + login.access_token,
            hashMapOf("first_name" to firstName, "last_name" to lastName),
        )
    }
}
