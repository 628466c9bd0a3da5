/*
 * Robolectric tests that drive the shop's account screens against a stub ShopBackend. Each test
 * first calls logIn, which seeds a user, a token and the stored login, marks the device online and
 * launches HomeActivity through StartApp. The test then opens screens by invoking Compose
 * semantics actions or clicking views, found by their visible text or hint. StartApp.settle waits
 * for a condition after each action. The asserts check the backend's user and token maps, the
 * app's shared preferences and ApiData, and the toasts and sheets shown. close runs after every
 * test.
 */
package com.diystoreiq.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.ui.callbacks.ConfirmBottomSheetFragment
import app.ui.callbacks.ChangePasswordFragment
import app.ui.callbacks.EditProfileScreen
import app.ui.callbacks.LegacyEditProfileFragment
import app.ui.callbacks.LanguageFragment
import app.ui.callbacks.LegacyChangePasswordFragment
import app.ui.callbacks.LoginDialogFragment
import app.ui.callbacks.PostFragment
import app.ui.callbacks.ProfileFragment
import app.ui.callbacks.ProfileSettingsFragment
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.ui.activities.AnimationActivity
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.stubs.ShopBackend
import com.obvomex.baselibrary.bottomsheet.BottomSheetCommonFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The account screens, opened from the profile menu on the shop's home screen, with the user
 * logged in as the app keeps a login (isLoggedIn, login_data, user_profile_data) against the
 * backend's user store.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * The Robolectric application, used for string resources, system services and preferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per test method, so each test gets its own backend with
     * empty users and tokens.
     */
    private val backend = ShopBackend()
    /**
     * Key of the seeded user in backend.users and the value its token maps to.
     */
    private val email = "ali@example.com"

    /**
     * Runs after every test, including those that fail partway.
     */
    @After
    fun close() {
        backend.close()
        // The Arabic test changes the default locale, so it is set back here and later tests start
        // in English.
        Locale.setDefault(Locale.US)
    }

    @Test
    fun profileMenuListsItsEntriesAndOpensPosts() {
        // Compares against the profile menu in the default locale set by close.
        val profile = openProfile(logIn())
        val labels = listOf(R.string.profile_edit, R.string.change_password_title, R.string.my_orders_title, R.string.profile_bookmarks,
            R.string.profile_wishlist, R.string.profile_settings, R.string.profile_addresses, R.string.language_key,
            R.string.profile_chat, R.string.profile_posts, R.string.profile_delete_account).map { app.getString(it) }
        // The menu must show exactly these eleven labels, in this order, and no other non-empty
        // text.
        assertEquals(labels, texts(profile.binding.composeView))

        tap(profile.binding.composeView, app.getString(R.string.profile_posts))
        // The Posts screen replaces the content area and titles itself with the same label that
        // was tapped.
        assertEquals(app.getString(R.string.profile_posts), top<PostFragment>(profile).binding.pageTitle.text.toString())
    }

    @Test
    fun editProfileSavesTheNameInTheBackendAndLocally() {
        val home = logIn()
        val profile = openProfile(home)
        tap(profile.binding.composeView, app.getString(R.string.profile_edit))
        val screen = top<EditProfileScreen>(profile)
        // The first-name field is found by its hint and its text is replaced, not appended to.
        type(screen.binding.composeView, app.getString(R.string.hint_first_name), "Omar")
        tap(screen.binding.composeView, app.getString(R.string.btn_save))
        // The save ends in a bottom sheet on the home activity, so the test waits for one to
        // appear.
        StartApp.settle { sheets(home).isNotEmpty() }

        // The new name must reach both the backend and the profile copy ApiData keeps on the
        // device.
        assertEquals("Omar", backend.users[email]!!["first_name"])
        assertEquals("Omar", ApiData.instance.getUserProfileData(app)!!.first_name)
        // Saving keeps the user logged in on the edit screen's login view model.
        assertEquals(true, screen.loginViewModel.loginState.value)
        assertEquals("Profile Updated", texts(sheets(home).single().requireView()).first())
    }

    @Test
    fun editProfileWithoutAFirstNameShowsTheBackendMessage() {
        val home = logIn()
        val profile = openProfile(home)
        tap(profile.binding.composeView, app.getString(R.string.profile_edit))
        val screen = top<EditProfileScreen>(profile)
        // An empty first name is sent as is; the check happens in the backend, not in the form.
        type(screen.binding.composeView, app.getString(R.string.hint_first_name), "")
        tap(screen.binding.composeView, app.getString(R.string.btn_save))
        StartApp.settle { sheets(home).isNotEmpty() }

        // The error sheet shows the error title first and then the backend's message, word for
        // word.
        assertEquals(listOf(app.getString(R.string.error_title), "The first name is required"),
            texts(sheets(home).single().requireView()).take(2))
        // The seeded name stays in the backend.
        assertEquals("Ali", backend.users[email]!!["first_name"])
    }

    @Test
    fun changePasswordChecksTheFormThenChangesItInTheBackend() {
        val profile = openProfile(logIn())
        tap(profile.binding.composeView, app.getString(R.string.change_password_title))
        val form = top<ChangePasswordFragment>(profile).binding.changePasswordView
        /** Fills and sends the form; true once it shows [expected]. */
        fun submit(current: String, new: String, again: String, expected: Int, vararg args: Any): Boolean {
            field(form, R.string.hint_old_password).setText(current)
            field(form, R.string.hint_new_password).setText(new)
            field(form, R.string.hint_reenter_password).setText(again)
            button(form, R.string.btn_continue).performClick()
            // Waits until the expected message, formatted with args, is among the form's texts.
            StartApp.settle { app.getString(expected, *args) in texts(form) }
            // Checks again after the wait, so the result does not depend on how settle ended.
            return app.getString(expected, *args) in texts(form)
        }
        // An empty current password is refused before anything else.
        assertTrue(submit("", "new-secret-2", "new-secret-2", R.string.error_old_password))
        // A five-character new password is refused with the length message formatted with 8.
        assertTrue(submit("old-secret-1", "short", "short", R.string.error_password_length, 8))
        // A new password equal to the current one is refused.
        assertTrue(submit("old-secret-1", "old-secret-1", "old-secret-1", R.string.error_same_as_current))
        assertTrue(submit("old-secret-1", "new-secret-2", "new-secret-3", R.string.error_password_not_matching))
        // After the four refused cases the backend still holds the seeded password.
        assertEquals("old-secret-1", backend.users[email]!!["password"])

        // Only a valid, matching pair shows the success title and changes the stored password.
        assertTrue(submit("old-secret-1", "new-secret-2", "new-secret-2", R.string.success_password_updated_title))
        assertEquals("new-secret-2", backend.users[email]!!["password"])
    }

    @Test
    fun changePasswordWithAWrongCurrentPasswordTellsTheBackendMessage() {
        val profile = openProfile(logIn())
        tap(profile.binding.composeView, app.getString(R.string.change_password_title))
        val fragment = top<ChangePasswordFragment>(profile)
        val form = fragment.binding.changePasswordView
        // These values pass every check in the form, so the request reaches the backend, which
        // refuses the current password.
        field(form, R.string.hint_old_password).setText("not-my-password")
        field(form, R.string.hint_new_password).setText("new-secret-2")
        field(form, R.string.hint_reenter_password).setText("new-secret-2")
        button(form, R.string.btn_continue).performClick()
        // Waits until the progress bar is gone and a toast has appeared, which shows the request
        // has finished.
        StartApp.settle { fragment.binding.progressBar.visibility == View.GONE && ShadowToast.shownToastCount() > 0 }

        // The toast shows the backend's message as it came.
        assertEquals("The current password is not correct", ShadowToast.getTextOfLatestToast())
        assertEquals("old-secret-1", backend.users[email]!!["password"])
    }

    @Test
    fun settingsChangePasswordScreenChangesItAndGoesBack() {
        val settings = openSettings(logIn())
        button(settings.requireView(), R.string.change_password_title).performClick()
        val screen = top<LegacyChangePasswordFragment>(settings)
        screen.binding.etOldPassword.setText("old-secret-1")
        screen.binding.etNewPassword.setText("new-secret-2")
        screen.binding.etConfirmPassword.setText("new-secret-2")
        screen.binding.btnChangePassword.performClick()
        // On success the legacy screen removes itself, which is what the wait looks for.
        StartApp.settle { !screen.isAdded }

        assertEquals("new-secret-2", backend.users[email]!!["password"])
        assertEquals(app.getString(R.string.passwordChangedSuccess), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsChangePasswordWithoutAnAnswerSaysSomethingWentWrong() {
        val settings = openSettings(logIn())
        button(settings.requireView(), R.string.change_password_title).performClick()
        val screen = top<LegacyChangePasswordFragment>(settings)
        // With the backend closed, the request gets no answer.
        backend.close()
        // The fields are left empty; the click still ends in the generic error toast.
        screen.binding.btnChangePassword.performClick()
        StartApp.settle { ShadowToast.shownToastCount() > 0 }

        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        // After the failure the screen stays open.
        assertTrue(screen.isAdded)
    }

    @Test
    fun settingsEditProfileSavesTheNameAndGoesBack() {
        val settings = openSettings(logIn())
        button(settings.requireView(), R.string.profile_edit).performClick()
        val screen = top<LegacyEditProfileFragment>(settings)
        // The legacy edit screen starts filled from the stored profile.
        assertEquals("Ali", screen.binding.etFirstName.text.toString())
        // Only the last name is changed; the first name is sent back as it was filled.
        screen.binding.etLastName.setText("Karim")
        screen.binding.btnSave.performClick()
        StartApp.settle { !screen.isAdded }

        assertEquals("Karim", backend.users[email]!!["last_name"])
        assertEquals("Karim", ApiData.instance.getUserProfileData(app)!!.last_name)
        assertEquals(app.getString(R.string.profileUpdated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsWithoutALoginAskToLogInFirst() {
        val home = logIn()
        val settings = openSettings(home)
        // Only login_data is removed, after the settings screen is open; isLoggedIn stays true,
        // yet the click asks for a login.
        prefs().edit().remove("login_data").commit()
        button(settings.requireView(), R.string.profile_edit).performClick()
        idle()

        assertEquals(app.getString(R.string.login_required), ShadowToast.getTextOfLatestToast())
        // The settings screen is still the one in the content area, so no edit screen was opened.
        assertTrue(settings === home.supportFragmentManager.findFragmentById(android.R.id.content))
    }

    @Test
    fun deleteAccountAsksThenDeletesTheUserAndLogsOut() {
        val home = logIn()
        val profile = openProfile(home)
        tap(profile.binding.composeView, app.getString(R.string.profile_delete_account))
        // The confirm sheet is added to the home activity's fragment manager; single fails if
        // there is not exactly one.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ConfirmBottomSheetFragment>().single()
        button(sheet.requireView(), R.string.btn_delete).performClick()
        // The profile screen goes away once the account is deleted and the user is logged out.
        StartApp.settle { !profile.isAdded }
        // The signed-out user's Profile tab offers sign-in.
        assertTrue(home.mBinding.homeContainer.getCurrentFragment(3).let { it is LoginDialogFragment && it.isResumed })

        // Deleting removes the user and every token from the backend.
        assertFalse(email in backend.users)
        assertTrue(backend.tokens.isEmpty())
        // The default of true makes this pass only if isLoggedIn is stored as false, not if the
        // key is missing.
        assertFalse(prefs().getBoolean("isLoggedIn", true))
        assertNull(ApiData.instance.getLoginData(app))
        assertNull(ApiData.instance.getUserProfileData(app))
        // The home activity's shared login state is set to logged out as well.
        assertEquals(false, home.loginViewModel.value.loginState.value)
        assertEquals(app.getString(R.string.account_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAccountWithAnExpiredLoginKeepsTheUser() {
        val home = logIn()
        val profile = openProfile(home)
        // Emptying tokens leaves the stored token-7 unknown to the backend, as with an expired
        // login.
        backend.tokens.clear()
        tap(profile.binding.composeView, app.getString(R.string.profile_delete_account))
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ConfirmBottomSheetFragment>().single()
        button(sheet.requireView(), R.string.btn_delete).performClick()
        StartApp.settle { ShadowToast.shownToastCount() > 0 }

        // The backend's refusal is shown as a toast with its message.
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast())
        assertTrue(email in backend.users)
        assertTrue(profile.isAdded)
        // The default of false makes this pass only if isLoggedIn is still stored as true.
        assertTrue(prefs().getBoolean("isLoggedIn", false))
    }

    @Test
    fun choosingArabicStartsTheShopAgainRightToLeft() {
        val home = logIn()
        val profile = openProfile(home)
        tap(profile.binding.composeView, app.getString(R.string.language_key))
        // The language button is found by its label written in Arabic, the same in every locale.
        button(top<LanguageFragment>(profile).requireView(), "العربية").performClick()
        // Choosing the language closes the home activity so the app can start again.
        assertTrue(home.isFinishing)

        // Starts the activity the app launched next; it must be the animation launcher.
        val launcher = StartApp.start(shadowOf(app).nextStartedActivity) as AnimationActivity
        assertEquals("ar", Locale.getDefault().language)
        // The new locale applies to the process default and to the launcher's own configuration.
        assertEquals("ar", launcher.resources.configuration.locales[0].language)
        // Arabic is right-to-left, so the window's layout is mirrored.
        assertEquals(View.LAYOUT_DIRECTION_RTL, launcher.window.decorView.layoutDirection)
        // The launcher finishes by itself and then starts the home screen.
        StartApp.settle { launcher.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Stores the user in the backend and a login for it as the app keeps one; returns the shop. */
    private fun logIn(): HomeActivity {
        // The password is kept in plain text in this map so the password tests can read it back;
        // id 7 matches the stored profile.
        backend.users[email] = mutableMapOf("id" to 7, "email" to email, "first_name" to "Ali",
            "last_name" to "Hassan", "password" to "old-secret-1")
        // The backend knows the token only through this map, which maps it to the user's email.
        backend.tokens["token-7"] = email
        // commit writes synchronously, so the login is stored before the app is launched;
        // access_token matches the token seeded in the backend.
        prefs().edit().putBoolean("isLoggedIn", true)
            .putString("login_data", """{"token_type":"Bearer","access_token":"token-7"}""")
            .putString("user_profile_data", """{"id":7,"email":"$email","first_name":"Ali","last_name":"Hassan"}""")
            .commit()
        // The device is online: its active network reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric reports no capabilities by default; adding internet makes the active network
        // count as online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Returns the activity StartApp launched with this backend.
        return StartApp.launch(backend) as HomeActivity
    }

    /**
     * The preferences file where the app keeps isLoggedIn, login_data and user_profile_data.
     */
    private fun prefs() = app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /** The Profile tab, as the user opens it. */
    private fun openProfile(home: HomeActivity): ProfileFragment {
        // Taps the bottom-menu entry labelled Profile in the home layout.
        StartApp.tapMenu(home.mBinding.root, "Profile")
        // Index 3 of the home container is the Profile tab; the wait ends once its fragment is a
        // resumed ProfileFragment.
        StartApp.settle { (home.mBinding.homeContainer.getCurrentFragment(3) as? ProfileFragment)?.isResumed == true }
        // Gives the Compose menu time to draw before its nodes are searched.
        idle()
        return home.mBinding.homeContainer.getCurrentFragment(3) as ProfileFragment
    }

    private fun openSettings(home: HomeActivity): ProfileSettingsFragment {
        val profile = openProfile(home)
        tap(profile.binding.composeView, app.getString(R.string.profile_settings))
        // Settings opens on top of the profile screen, in the same content area.
        return top(profile)
    }

    /** The screen now on top of [below]'s activity, once it is resumed. */
    private inline fun <reified T : Fragment> top(below: Fragment): T {
        // Screens opened from below replace android.R.id.content in the same fragment manager.
        val manager = below.parentFragmentManager
        // Waits until the content area holds a resumed T, so its view and binding exist when it is
        // returned.
        StartApp.settle { manager.findFragmentById(android.R.id.content).let { it is T && it.isResumed } }
        return manager.findFragmentById(android.R.id.content) as T
    }

    /** Lets the main looper run and frames be drawn for a moment. */
    private fun idle() = ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

    /**
     * Every bottom sheet now on the home activity; message sheets are found here.
     */
    private fun sheets(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<BottomSheetCommonFragment>()

    /** Taps the Compose entry that shows [label], as a finger does. */
    private fun tap(view: ComposeView, label: String) {
        // texts includes every descendant, so a clickable row matches when its label is anywhere
        // inside it; in pre-order, first picks the outermost such row.
        val node = nodes(view).first { SemanticsActions.OnClick in it.config && label in texts(it) }
        // The click action is invoked directly; no touch events are made.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Replaces the text of the Compose field labelled [label], as typing does. */
    private fun type(view: ComposeView, label: String, text: String) {
        // As with tap, the field matches when its label is its own text or any descendant's.
        val node = nodes(view).first { SemanticsActions.SetText in it.config && label in texts(it) }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Lists every node in pre-order, starting at the root.
     */
    private fun nodes(view: ComposeView): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // The unmerged tree keeps each child node separate instead of folding it into its
        // clickable parent; the view's first child is the Compose root that exposes it.
        return all((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Returns the node's own Text values, then its children's, depth-first; a node without Text
     * adds none of its own.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Empty strings are dropped, so blank text views do not change list equality, as in the menu
     * test.
     */
    private fun texts(view: View): List<String> =
        StartApp.texts(view).filter { it.isNotEmpty() }

    /**
     * Takes the first EditText whose hint is the given string.
     */
    private fun field(root: View, hint: Int): EditText =
        StartApp.views(root).filterIsInstance<EditText>().first { it.hint == app.getString(hint) }

    private fun button(root: View, text: Int): Button = button(root, app.getString(text))

    /**
     * Buttons that are hidden are skipped, so only a button the user can see with exactly this
     * text matches.
     */
    private fun button(root: View, text: String): Button =
        StartApp.views(root).filterIsInstance<Button>().first { it.text == text && it.visibility == View.VISIBLE }
}
