/*
 * Signs a user in with email and password through LoginViewModel2 and, on success, sets loginState
 * and reloadMenu on the activity-shared LoginViewModel. Either path ends in close, which first
 * runs and clears any pending dismissAction and then leaves the way the fragment is hosted. The
 * host activity must be a HomeActivity, because close casts to it.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.database.ViewModelFactory
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.DialogLoginBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.ui.activities.HomeActivity
import repository.LoginRepository
import viewmodel.LoginViewModel
import viewmodel.LoginViewModel2

/** The login dialog. Argument: "iap_app_launch_exit_on_dismiss" (Boolean). */
class LoginDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: DialogLoginBinding

    private val loginViewModel: LoginViewModel by activityViewModels()

    /**
     * Built on first access, which is the observe call in onViewCreated; the ViewModel is scoped
     * to this fragment, not the activity.
     */
    private val viewModel: LoginViewModel2 by lazy {
        val repository = LoginRepository(RemoteDataSource().buildApi(ApiInterface::class.java))
        ViewModelProvider(this, ViewModelFactory(repository, requireActivity().application))[LoginViewModel2::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogLoginBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSignIn.setOnClickListener {
            // Clears the previous error before a new attempt.
            binding.tvError.text = ""
            binding.progressBar.visibility = View.VISIBLE
            // The email is trimmed, but the password is sent exactly as typed.
            viewModel.login(binding.etEmail.text.toString().trim(), binding.etPassword.text.toString())
        }
        binding.btnClose.setOnClickListener { close(signedIn = false) }
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            // Only a Failure counts as an error; every other result is treated as a sign-in.
            if (result is Resource.Failure) {
                binding.tvError.text = result.errorBody?.message ?: getString(R.string.something_went_wrong)
            } else {
                // Both flags go to the activity-shared LoginViewModel, so observers outside this
                // dialog see the login.
                loginViewModel.loginState.value = true
                loginViewModel.reloadMenu.value = true
                close(signedIn = true)
            }
        }
    }

    /**
     * Runs the premium check's dismiss action, then leaves: the app when a launch-time check asked
     * for it and the user gave up, the first tab when the dialog is the profile tab's screen.
     */
    private fun close(signedIn: Boolean) {
        // The action is cleared after it runs, so a second close does not repeat it.
        loginViewModel.dismissAction?.invoke()
        loginViewModel.dismissAction = null
        val home = requireActivity() as HomeActivity
        // Only the first matching case runs; for example, a signed-in close inside home_container
        // matches no case, so the fragment stays in place.
        when {
            !signedIn && arguments?.getBoolean("iap_app_launch_exit_on_dismiss") == true -> home.finishAffinity()
            showsDialog -> dismiss()
            // Hosted in some container other than home_container: the home screen removes it.
            id != R.id.home_container -> home.removeFragment(this)
            !signedIn -> home.selectBottomTab(0)
        }
    }
}
