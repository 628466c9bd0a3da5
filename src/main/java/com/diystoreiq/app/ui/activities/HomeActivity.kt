package com.diystoreiq.app.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.handlers.NetworkCheckRunnable
import app.ui.callbacks.DefaultErrorFragment
import app.ui.callbacks.HostFragment
import app.util.NetworkConnectivityUtils
import app.util.NetworkMonitor
import com.diystoreiq.app.base.BaseActivity
import com.diystoreiq.app.databinding.ActivityHomeBinding
import com.diystoreiq.app.network.models.defaultData.BottomMenuItems
import com.diystoreiq.app.network.models.defaultData.CustomProMenus
import com.diystoreiq.app.network.models.notifications.NotificationHandler
import data.AppRepository
import listeners.MenuLoadCallback
import viewmodel.LoginViewModel

/** The shop's main screen: the bottom bar, the menus and the fragment container. */
class HomeActivity : BaseActivity() {

    lateinit var mBinding: ActivityHomeBinding

    /** The view model itself is created on first use of the [Lazy]. */
    val loginViewModel: Lazy<LoginViewModel> = viewModels()

    /** The offline screen, shown while the connection is lost. */
    var networkListener = DefaultErrorFragment()

    /** The entries of the bottom menu. */
    val menuItems = ArrayList<BottomMenuItems>()

    /** The entries waiting to be selected once the menu is built. */
    val pendingMenuItems = ArrayList<BottomMenuItems>()

    /** The index of the selected menu entry; null before the first selection. */
    var selectedPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        NetworkMonitor(this).observe(this) { connected ->
            NetworkCheckRunnable(this, if (connected) 0 else 1).run()
        }
    }

    /** Shows [fragment] in place of the screen's current fragment. */
    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** Shows [fragment] on top of the screen's current fragment. */
    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** Opens a page or the cart from a list, on top of the list. */
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(fragment, addToBackStack)
    }

    /** Takes [fragment] off screen, with the back-stack entry that put it there if it is on top. */
    fun removeFragment(fragment: Fragment) {
        if (supportFragmentManager.backStackEntryCount > 0 &&
            supportFragmentManager.findFragmentById(android.R.id.content) === fragment
        ) {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    fun openAllApps() {
        TODO("area: home")
    }

    fun openCustomMenu(menu: CustomProMenus, flag: Boolean) {
        TODO("area: home")
    }

    fun onProMenuClick(menu: CustomProMenus, flag: Boolean) {
        TODO("area: home")
    }

    fun onBottomMenuItemClick(item: BottomMenuItems, position: Int) {
        TODO("area: home")
    }

    fun onBottomMenuSelected(item: BottomMenuItems, position: Int) {
        TODO("area: home")
    }

    /** Where the menu entry at [index] sits: an app.handlers.BottomPosition or MorePosition. */
    fun getMenuPosition(index: Int): AppRepository? {
        TODO("area: home")
    }

    fun selectBottomPosition(position: Int) {
        TODO("area: home")
    }

    fun selectMorePosition(position: Int) {
        TODO("area: home")
    }

    fun selectBottomTab(index: Int) {
        if (index in menuItems.indices) {
            onBottomMenuSelected(menuItems[index], index)
        }
    }

    fun handleViewClick(view: View) {
        TODO("area: home")
    }

    fun isBuiltInScreen(itemType: String?): Boolean {
        TODO("area: home")
    }

    fun showBuiltInScreen(
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        TODO("area: home")
    }

    fun isTypedScreen(itemType: String?): Boolean {
        TODO("area: home")
    }

    fun showTypedScreen(
        itemType: String?,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        TODO("area: home")
    }

    fun getMenuLink(item: BottomMenuItems): String? {
        TODO("area: home")
    }

    fun showLink(
        url: String,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        TODO("area: home")
    }

    fun isPostMenu(item: BottomMenuItems): Boolean {
        TODO("area: home")
    }

    fun showPostMenu(
        item: BottomMenuItems,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        TODO("area: home")
    }

    fun isCategoryMenu(item: BottomMenuItems): Boolean {
        TODO("area: home")
    }

    fun showCategoryMenu(
        item: BottomMenuItems,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        TODO("area: home")
    }

    fun updateAllAppsIcon(icon: ImageView) {
        TODO("area: home")
    }

    fun restoreContent() {
        mBinding.root.visibility = View.VISIBLE
    }

    fun updateNetworkState(connected: Boolean) {
        NetworkConnectivityUtils.isConnected = connected
    }

    /** Hides the shop behind the offline screen. */
    fun onNetworkLost() {
        mBinding.root.visibility = View.GONE
    }

    fun handleNotification(data: NotificationHandler) {
        TODO("area: home")
    }

    fun onProfileSaved(fragment: HostFragment) {
        TODO("area: home")
    }

    fun updateCartCount() {
        TODO("area: home")
    }

    fun updateCartBadge() {
        TODO("area: home")
    }

    fun viewHideContainer(fragment: Fragment) {
        TODO("area: home")
    }

    fun resetToolbar() {
        TODO("area: home")
    }

    companion object {
        /** The Compose stability of this class, read by its content lambdas. */
        @JvmField
        val stability = 0

        /** Runs [onAllowed] once the user may use [feature] (e.g. "chat"). */
        @JvmStatic
        fun openFeature(activity: HomeActivity, feature: String, onAllowed: () -> Unit) {
            // The premium gate runs from a fragment without a view, which opens the purchase or
            // login screen on this activity when the feature must be bought first.
            val fragments = activity.supportFragmentManager
            val gate = fragments.findFragmentByTag("premium_gate")
                ?: Fragment().also { fragments.beginTransaction().add(it, "premium_gate").commitNow() }
            app.premium.ApiRequestHelper.sendRequest(
                gate, feature, com.diystoreiq.app.network.ApiData.instance.getDefaultData(activity),
                null, false, null, onAllowed
            )
        }
    }
}
