/*
 * Shows the change-password screen through the AMSChangePasswordView, sends the entered passwords
 * to the profile view model and reports the result. On view creation it loads the stored default
 * and login data, sets the screen's labels and error texts, and starts observing viewModel.status.
 * When the screen calls performChangePassword, the fragment hides the keyboard, shows the progress
 * bar and posts the three passwords with the stored token. The status observer then hides the bar
 * and shows the view's success popup, a bottom-sheet error with the server's first message, or the
 * shared network-failure handling. defaultData must be set in onViewCreated before
 * performChangePassword runs.
 */
package app.ui.callbacks

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import com.obvomex.baselibrary.bottomsheet.BottomSheetListener
import com.obvomex.baselibrary.bottomsheet.BottomSheetModel
import com.obvomex.baselibrary.changePassword.AMSChangePasswordListener
import com.obvomex.baselibrary.changePassword.AMSChangePasswordValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentChangePasswordComposeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.AmsJsonObject
import com.diystoreiq.app.network.models.ApiErrorModel
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.login.LoginData
import com.diystoreiq.app.utils.Constants
import com.diystoreiq.app.utils.Utility
import app.database.BaseBindingFragment
import app.util.NetworkConnectivityUtils
import app.repository.ChangePasswordRepository
import viewmodel.ProfileViewModel
import timber.log.Timber

/**
 * ChangePasswordFragment
 * 
 * Uses the AMSChangePasswordView component for the change-password screen.
 */
class ChangePasswordFragment : 
    BaseBindingFragment<ProfileViewModel, FragmentChangePasswordComposeBinding, ChangePasswordRepository>(),
    AMSChangePasswordListener {

    /**
     * Null when no login is stored; performChangePassword then sends nothing.
     */
    var loginData: LoginData? = null
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun createRepository(): ChangePasswordRepository {
        // The repository gets an ApiInterface built by the base class's remoteDataSource.
        val apiService = remoteDataSource.buildApi(ApiInterface::class.java)
        return ChangePasswordRepository(apiService)
    }

    override fun getApplication(): Application = requireActivity().application

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordComposeBinding {
        return FragmentChangePasswordComposeBinding.inflate(inflater, container, false)
    }

    override fun onTitleBarLeftButtonClick(buttonType: AMSTitleBar.LeftButtonType) {
        handleTitleBarLeftButton(buttonType, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Both are read before the screen is built, so they are ready when the user submits.
        defaultData = ApiData.instance.getDefaultData(requireContext())
        loginData = ApiData.instance.getLoginData(requireContext())

        // Build the change-password screen
        val valueModel = AMSChangePasswordValue().apply {
            setListener(this@ChangePasswordFragment)
            setTitleBarHeading(getString(R.string.change_password_title))
            setOldPasswordLabel(getString(R.string.hint_old_password))
            setOldPasswordError(getString(R.string.error_old_password))
            setNewPasswordLabel(getString(R.string.hint_new_password))
            setNewPasswordEmptyError(getString(R.string.error_new_password_empty))
            // The length message is formatted with 8 as its argument.
            setInvalidPasswordLength(getString(R.string.error_password_length, 8))
            setSameCurrentNewPasswordError(getString(R.string.error_same_as_current))
            setReenterNewPasswordLabel(getString(R.string.hint_reenter_password))
            setReenterNewPasswordEmptyError(getString(R.string.error_reenter_password_empty))
            setPasswordNotMatchingError(getString(R.string.error_password_not_matching))
            setContinueBtnText(getString(R.string.btn_continue))
            setPasswordCharacterLimit(-1)
        }
        binding.changePasswordView.createChangePasswordScreen(valueModel)

        // Check connectivity and update SDK UI
        if (!NetworkConnectivityUtils.isConnected(requireContext())) {
            binding.changePasswordView.observeInternetConnectivity(false)
        }

        // Observers
        viewModel.status.observe(viewLifecycleOwner) { handleProfileApi(it) }
    }

    /**
     * Loading shows the progress bar; Failure hides it and leaves the message to Utility; Success
     * hides it and parses the body to choose a success or error popup.
     */
    private fun handleProfileApi(response: Resource<AmsJsonObject>) {
        when (response) {
            is Resource.Success<AmsJsonObject> -> {
                binding.progressBar.visibility = View.GONE
                response.value?.let { response ->
                    try {
                        // The body is turned into JSON and read back as ApiErrorModel so its
                        // api_status and messages can be read; each call builds a new AppModules
                        // to get the Gson.
                        val jsonString = com.diystoreiq.app.di.AppModules().provideGson().toJson(response)
                        Timber.i(jsonString)
                        val sData = com.diystoreiq.app.di.AppModules().provideGson().fromJson(jsonString, ApiErrorModel::class.java)

                        // Any status other than Constants.ApiStatus.SUCCESS goes to the error
                        // branch.
                        if (sData.api_status == Constants.ApiStatus.SUCCESS) {
                            // Success: show the success popup
                            binding.changePasswordView.updateSuccessPopup(
                                title = getString(R.string.success_password_updated_title),
                                description = getString(R.string.success_password_updated_message)
                            )
                        } else {
                            // Error
                            val errorMsg = sData.data?.messages?.firstOrNull()?.output
                            // If there is no first message or it has no output, no popup is shown.
                            sData.data?.messages?.firstOrNull()?.output?.let { showCustomPopup(
                                title = getString(R.string.error_title),
                                description = errorMsg.toString(),
                                positiveBtnText = getString(R.string.btn_ok),
                                isCross = false,
                            ) }
                        }
                    } catch (ex: Exception) {
                        // Parse or UI errors are only logged, so the bar stays hidden and the user
                        // sees no message.
                        Timber.tag("Error").e(ex)
                        Timber.e(ex)
                    }
                }
            }
            is Resource.Failure -> {
                binding.progressBar.visibility = View.GONE
                Utility.parseNetworkFailureError(requireContext(), response)
            }

            is Resource.Loading<*> -> {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the keyboard and submits the password change.
     */
    override fun performChangePassword(currentPassword: String, newPassword: String, reenterNewPassword: String) {
        // Without stored login data the submit is ignored.
        loginData?.let { login ->
            view?.let { container ->
                activity?.let { hostActivity ->
                    val inputMethodManager = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Keyboard hiding is skipped when the view or activity is gone, but the
                    // request is still sent.
                    inputMethodManager.hideSoftInputFromWindow(container.windowToken, 0)
                }
            }
            
            // The bar shows at once; the Loading status shows it too, and Success or Failure hides
            // it.
            binding.progressBar.visibility = View.VISIBLE
            // The URL comes from the default data, and !! throws NullPointerException if the
            // version info or endpoint is missing; the token joins token_type and access_token
            // with a space, e.g. "Bearer" and "abc" give "Bearer abc".
            viewModel.changePassword(
                url = defaultData.api_version_info?.api_ams_wc_post_user_profile_change_password?.apiUrl!!,
                token = login.token_type + " " + login.access_token,
                hashMapOf(
                    Pair("old_password", currentPassword),
                    Pair("new_password", newPassword),
                    Pair("confirm_password", reenterNewPassword)
                )
            )
        }
    }

    /**
     * Implement connectivity observer methods
     */
    override fun enableConnectivityObserver() {
        // Tells the view the connection is available; disableConnectivityObserver tells it the
        // opposite.
        binding.changePasswordView.observeInternetConnectivity(true)
    }

    override fun disableConnectivityObserver() {
        binding.changePasswordView.observeInternetConnectivity(false)
    }

    /**
     * Shows a bottom sheet with a title, a description and a positive button; if building or
     * showing it throws, the description is shown as a short Toast instead.
     */
    fun showCustomPopup(
        title: String, description: String, positiveBtnText: String, isCross: Boolean,
    ) { 
        try {
            val bottomSheetFragment = BottomSheetCommonFragment().apply {
                arguments = Bundle().apply {
                    putString("bottom_sheet", "custom_popup")
                }
            }
            val dialogTitle = title
            val dialogDescription = description
            val positiveButtonText = positiveBtnText
            // isCross is inverted: passing false, as handleProfileApi does, shows the cross button
            // and lets a touch outside cancel the sheet.
            val showCrossButton = isCross.not()
            val configForDialog = BottomSheetModel().apply {
                setDialogTitle(dialogTitle)
                setDialogDescription(dialogDescription)
                setPositiveButtonText(positiveButtonText)
                setShowCrossButton(showCrossButton)
                setCancellableOnTouchOutside(showCrossButton)
            }

            bottomSheetFragment.apply {
                setConfig(configForDialog)
                // Inside apply, tag is the bottom sheet's own tag, which is null before it is
                // added; the listener is set only after show.
                show(this@ChangePasswordFragment.requireActivity().supportFragmentManager, tag)
                // Every callback is empty, so the fragment takes no action on presses or
                // dismissal.
                setListener(
                    object : BottomSheetListener {
                        override fun onBottomSheetOptionPressed(
                            sheetOptionType: String,
                            isChip: Boolean,
                            selectedItemIndex: Int,
                        ) {

                        }
                        override fun onPositiveButtonPressed() {}

                        override fun onNegativeButtonPressed() {}
                        override fun onResume() {}
                        override fun onDismiss() {}
                    },
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Toast.makeText(requireContext(), description, Toast.LENGTH_SHORT).show()
        }
    }
}
