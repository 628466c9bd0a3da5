package com.diystoreiq.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import app.handlers.BottomPosition
import app.handlers.HomeActionLambda
import app.handlers.HomeEventHandler
import app.handlers.BottomMenuItemClickLambdas
import app.handlers.HomeMenuRunnable
import app.handlers.ProMenuClickLambdas
import app.handlers.HomeViewClickLambdas
import app.handlers.MorePosition
import app.handlers.NetworkChangeRunnable
import app.handlers.NotificationClickHandler
import app.handlers.ObserverAdapter
import app.settings.AppSettings
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.CategoriesFragment
import app.ui.callbacks.CategoryPostsFragment
import app.ui.callbacks.CategoryProductsFragment
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.DefaultErrorFragment
import app.ui.callbacks.CartListFragment
import app.ui.callbacks.LegacyEditProfileFragment
import app.ui.callbacks.LoginDialogFragment
import app.ui.callbacks.MenuFragment
import app.ui.callbacks.ProfileFragment
import app.ui.callbacks.RightButtonTypeSwitchMap
import app.ui.callbacks.SearchResultsFragment
import app.ui.callbacks.TitleBarHeadingSetter
import app.ui.callbacks.WebViewFragment
import app.util.NetworkConnectivityUtils
import app.util.NetworkMonitor
import com.diystoreiq.app.R
import com.diystoreiq.app.base.BaseActivity
import com.diystoreiq.app.databinding.ActivityHomeBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.BottomMenuItems
import com.diystoreiq.app.network.models.defaultData.CustomProMenus
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.notifications.NotificationHandler
import com.obvomex.baselibrary.bottombar.DoubleClick
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.onesignal.OneSignal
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

    /** Whether the signed-in user may open the all-apps list, set on each tap of its button. */
    val allAppsAccess = MutableLiveData<Boolean>()

    private lateinit var defaultData: DefaultData

    /** Opens the screen of a tapped push notification while this screen exists. */
    private val notificationClickHandler = NotificationClickHandler(this)

    /** The tabs of the bottom bar, then the entries of the "more" menu, by menu index. */
    private val menuViews = ArrayList<TextView>()

    /** The "more" tab; null when every entry fits in the bottom bar. */
    private var moreTab: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        defaultData = ApiData.instance.getDefaultData(this)
        menuItems.addAll(defaultData.bottom_menu_items.orEmpty())
        buildMenus()
        mBinding.titleBar.setRightButtonListener(::onRightButtonClick)
        loginViewModel.value.reloadMenu.observe(this, ObserverAdapter(HomeEventHandler(this, 4), 4))
        allAppsAccess.observe(this, ObserverAdapter(HomeEventHandler(this, 5), 5))
        if (AppSettings.isAllAppsVisible(this)) {
            mBinding.imgAllApps.visibility = View.VISIBLE
            updateAllAppsIcon(mBinding.imgAllApps)
            mBinding.imgAllApps.setOnClickListener { HomeActionLambda(this, 1).invoke() }
        }
        OneSignal.initWithContext(this, getString(R.string.home_onesignal_app_id))
        OneSignal.Notifications.addClickListener(notificationClickHandler)
        updateCartBadge()
        NetworkMonitor(this).observe(this) { connected ->
            NetworkChangeRunnable(this, if (connected) 0 else 1).run()
        }
        if (savedInstanceState == null && menuItems.isNotEmpty()) {
            pendingMenuItems.add(menuItems[0])
            mBinding.homeContainer.post(HomeMenuRunnable(this, 0, 0))
        }
    }

    override fun onDestroy() {
        OneSignal.Notifications.removeClickListener(notificationClickHandler)
        super.onDestroy()
    }

    /**
     * Puts the first [BOTTOM_TABS] entries in the bottom bar (all of them when they fit) and the
     * rest, with the custom entries, in the "more" menu.
     */
    private fun buildMenus() {
        val inBar = if (menuItems.size <= BOTTOM_TABS + 1) menuItems.size else BOTTOM_TABS
        menuItems.forEachIndexed { index, item ->
            val view = menuView(item.item_name)
            view.setOnClickListener(DoubleClick(BottomMenuItemClickLambdas(this, item, index, 0)))
            if (index < inBar) mBinding.bottomBar.addView(view, tabParams()) else mBinding.moreMenu.addView(view)
            menuViews.add(view)
        }
        if (inBar < menuItems.size || !defaultData.custom_pro_menus.isNullOrEmpty()) {
            val more = menuView(getString(R.string.home_more))
            more.setOnClickListener(DoubleClick(HomeViewClickLambdas(this, more, 0)))
            mBinding.bottomBar.addView(more, tabParams())
            moreTab = more
        }
        defaultData.custom_pro_menus.orEmpty().forEach { menu ->
            val view = menuView(menu.name)
            view.setOnClickListener(DoubleClick(ProMenuClickLambdas(this, menu, 0)))
            mBinding.moreMenu.addView(view)
        }
    }

    private fun menuView(label: String?) = TextView(this).apply {
        text = label
        gravity = Gravity.CENTER
        setPadding(8, 16, 8, 16)
        setTextColor(ContextCompat.getColor(context, R.color.home_tab))
    }

    private fun tabParams() = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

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

    /** Reports whether the user may see the all-apps list and, if so, opens it. */
    fun openAllApps() {
        val signedIn = ApiData.instance.getLoginData(this) != null
        allAppsAccess.value = signedIn
        if (signedIn) {
            startActivity(Intent(this, AuthActivity::class.java))
        }
    }

    /** Opens the screen of a custom entry on top of the tab: the chat, or its page. */
    fun openCustomMenu(menu: CustomProMenus, addToBackStack: Boolean) {
        if (menu.type == "chat") {
            HomeActionLambda(this, 2).invoke()
        } else if (!menu.url.isNullOrEmpty()) {
            loadFragment(WebViewFragment().apply { arguments = Bundle().apply { putString("url", menu.url) } }, addToBackStack)
        }
    }

    /** A custom entry of the "more" menu: the menu closes and the entry's screen opens. */
    fun onProMenuClick(menu: CustomProMenus, addToBackStack: Boolean) {
        mBinding.moreMenu.visibility = View.GONE
        openCustomMenu(menu, addToBackStack)
    }

    /** A tap on a menu entry: the chat opens through its feature check, any other entry is selected. */
    fun onBottomMenuItemClick(item: BottomMenuItems, position: Int) {
        mBinding.moreMenu.visibility = View.GONE
        if (item.item_type == "chat") {
            HomeActionLambda(this, 2).invoke()
        } else {
            onBottomMenuSelected(item, position)
        }
    }

    /** Selects the entry at [position] and loads its screen. */
    fun onBottomMenuSelected(item: BottomMenuItems, position: Int) {
        selectedPosition = position
        TitleBarHeadingSetter(mBinding.titleBar, 0).invoke(item.item_name.orEmpty())
        HomeMenuRunnable(this, 0, 1).run()
    }

    /** Where the menu entry at [index] sits: an app.handlers.BottomPosition or MorePosition. */
    fun getMenuPosition(index: Int): AppRepository? {
        val inBar = mBinding.bottomBar.childCount - (if (moreTab == null) 0 else 1)
        return when {
            index < 0 || index >= menuItems.size -> null
            index < inBar -> BottomPosition(index)
            else -> MorePosition(index - inBar)
        }
    }

    /** Marks the bottom tab at [position] as selected. */
    fun selectBottomPosition(position: Int) {
        highlight(mBinding.bottomBar.getChildAt(position))
    }

    /** Marks the "more" tab and the "more" entry at [position] as selected. */
    fun selectMorePosition(position: Int) {
        highlight(mBinding.moreMenu.getChildAt(position))
        moreTab?.setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected))
    }

    private fun highlight(selected: View?) {
        (menuViews + listOfNotNull(moreTab)).forEach {
            it.setTextColor(ContextCompat.getColor(this, if (it === selected) R.color.home_tab_selected else R.color.home_tab))
        }
    }

    fun selectBottomTab(index: Int) {
        if (index in menuItems.indices) {
            onBottomMenuSelected(menuItems[index], index)
        }
    }

    /** The "more" tab opens or closes the "more" menu. */
    fun handleViewClick(view: View) {
        if (view === moreTab) {
            mBinding.moreMenu.visibility =
                if (mBinding.moreMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /** The dashboard is the app's built-in screen. */
    fun isBuiltInScreen(itemType: String?): Boolean = itemType == "home"

    fun showBuiltInScreen(
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        showTab(if (!refresh && fragment is DashboardRepository) fragment else DashboardRepository(), onPosition, callback)
    }

    fun isTypedScreen(itemType: String?): Boolean = itemType in TYPED_SCREENS

    /** The screen of a screen type; the profile asks a signed-out user to sign in first. */
    fun showTypedScreen(
        itemType: String?,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        val signedIn = ApiData.instance.getLoginData(this) != null
        val screen = when {
            !refresh && fragment != null && fragment.javaClass == screenClass(itemType, signedIn) -> fragment
            itemType == "categories" -> CategoriesFragment()
            itemType == "custom_pages" -> CategoriesFragment().apply { arguments = Bundle().apply { putString("rest_base", "custom-pages") } }
            itemType == "cart" -> CartListFragment()
            itemType == "menu" -> MenuFragment()
            signedIn -> ProfileFragment()
            else -> LoginDialogFragment()
        }
        showTab(screen, onPosition, callback)
    }

    private fun screenClass(itemType: String?, signedIn: Boolean): Class<*> = when (itemType) {
        "categories", "custom_pages" -> CategoriesFragment::class.java
        "cart" -> CartListFragment::class.java
        "menu" -> MenuFragment::class.java
        else -> if (signedIn) ProfileFragment::class.java else LoginDialogFragment::class.java
    }

    fun getMenuLink(item: BottomMenuItems): String? = item.item_url

    fun showLink(
        url: String,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        val screen = if (!refresh && fragment is WebViewFragment) fragment
            else menuScreen(BottomMenuItems(item_type = "link", item_url = url))!!
        showTab(screen, onPosition, callback)
    }

    fun isPostMenu(item: BottomMenuItems): Boolean = item.item_type == "post_category"

    fun showPostMenu(
        item: BottomMenuItems,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        showTab(if (!refresh && fragment is CategoryPostsFragment) fragment else menuScreen(item)!!, onPosition, callback)
    }

    fun isCategoryMenu(item: BottomMenuItems): Boolean = item.item_type == "product_category"

    fun showCategoryMenu(
        item: BottomMenuItems,
        fragment: Fragment?,
        refresh: Boolean,
        onPosition: (() -> Any?)?,
        callback: MenuLoadCallback,
    ) {
        showTab(if (!refresh && fragment is CategoryProductsFragment) fragment else menuScreen(item)!!, onPosition, callback)
    }

    /** The page, post list or product list an entry, a notification or a side-menu entry opens; null for other types. */
    fun menuScreen(item: BottomMenuItems): Fragment? {
        val arguments = Bundle()
        val screen = when (item.item_type) {
            "link" -> WebViewFragment().also { arguments.putString("url", item.item_url) }
            "post_category" -> CategoryPostsFragment().also {
                arguments.putString("id", item.item_id)
                arguments.putString("post_type", item.post_type)
                arguments.putString("rest_base", item.post_type)
                arguments.putString("category_title", item.item_name)
                arguments.putString(
                    "url",
                    "${defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl}/${item.post_type}?categories=${item.item_id}",
                )
            }
            "product_category" -> CategoryProductsFragment().also {
                arguments.putString("categories", item.item_id)
                arguments.putString("category_title", item.item_name)
            }
            else -> return null
        }
        return screen.apply { this.arguments = arguments }
    }

    /** Shows [screen] as the selected entry's tab, then marks the entry selected. */
    private fun showTab(screen: Fragment, onPosition: (() -> Any?)?, callback: MenuLoadCallback) {
        mBinding.homeContainer.showFragment(supportFragmentManager, selectedPosition ?: 0, screen)
        onPosition?.invoke()
        callback()
    }

    fun updateAllAppsIcon(icon: ImageView) {
        icon.setImageResource(if (allAppsAccess.value == false) R.drawable.home_all_apps_off else R.drawable.home_all_apps)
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

    /** Opens the screen a tapped notification names, or the first tab. */
    fun handleNotification(data: NotificationHandler) {
        val screen = menuScreen(
            BottomMenuItems(data.type, data.title, data.url, data.id, data.post_type),
        )
        if (screen != null) loadFragment(screen, true) else selectBottomTab(0)
    }

    /** The edit-profile screen closes once the profile is saved. */
    fun onProfileSaved(fragment: LegacyEditProfileFragment) {
        removeFragment(fragment)
    }

    fun updateCartCount() {
        updateCartBadge()
    }

    /** Shows the number of lines in the cart on the title bar; hidden when the cart is empty. */
    fun updateCartBadge() {
        val count = ApiData.instance.getCartProducts(this).size
        mBinding.titleBar.setCartText(count.toString(), if (count == 0) View.GONE else View.VISIBLE)
    }

    /** Hides the bars and the tab screens while [fragment], shown on top, is there. */
    fun viewHideContainer(fragment: Fragment) {
        mBinding.homeContent.visibility = View.GONE
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mBinding.homeContent.visibility = View.VISIBLE
        })
    }

    /** The title bar shows again, with the selected entry's heading and the cart count. */
    fun resetToolbar() {
        mBinding.homeContent.visibility = View.VISIBLE
        selectedPosition?.let { TitleBarHeadingSetter(mBinding.titleBar, 0).invoke(menuItems[it].item_name.orEmpty()) }
        updateCartBadge()
    }

    /** The title bar's search button opens the search, its cart button the cart. */
    private fun onRightButtonClick(type: AMSTitleBar.RightButtonType) {
        when (RightButtonTypeSwitchMap.`$SwitchMap$com$obvomex$baselibrary$titlebar$AMSTitleBar$RightButtonType`[type.ordinal]) {
            1 -> replaceFragment(SearchResultsFragment(), true)
            2 -> mBinding.homeContainer.getCurrentFragment(selectedPosition)?.let {
                ActionDispatcher(defaultData, ApiData.instance.getSettingsData(this), 6, it).invoke()
            }
        }
    }

    companion object {
        /** Entries that fit the bottom bar beside the "more" tab. */
        private const val BOTTOM_TABS = 4

        private val TYPED_SCREENS = setOf("categories", "custom_pages", "cart", "profile", "menu")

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
