package app.ui.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.database.BaseBindingFragment
import app.handlers.CustomMenuLambda
import app.handlers.ObserverAdapter
import app.handlers.MiscCallbackLambdas
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.BottomMenuItems
import com.diystoreiq.app.ui.activities.HomeActivity
import kotlin.jvm.internal.Ref
import com.diystoreiq.app.databinding.FragmentMenuBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.customMenu.CustomMenuItem
import com.diystoreiq.app.network.models.defaultData.CustomProMenus
import com.obvomex.baselibrary.model.AMSComposeMenuValue
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.sidemenu.AMSSideMenu
import com.obvomex.baselibrary.sidemenu.AMSSliderMenu
import repository.MenuRepository
import viewmodel.MenuViewModel

/** The side menu. */
class MenuFragment : BaseBindingFragment<MenuViewModel, FragmentMenuBinding, MenuRepository>() {

    val amsComposeMenuValue = AMSComposeMenuValue()

    /** The drawer, once its view exists. */
    var sliderMenu: AMSSliderMenu? = null

    /** The menu list, once its view exists. */
    var sideMenu: AMSSideMenu? = null

    override fun getViewModelClass(): Class<MenuViewModel> = MenuViewModel::class.java

    override fun createRepository(): MenuRepository =
        MenuRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMenuBinding =
        FragmentMenuBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sideMenu = binding.sideMenu
        binding.sideMenu.onItemClick = { item ->
            ActionDispatcher(this, item, 3, proMenus.getOrNull(item.itemPosition.toInt())
                ?.takeIf { item.isCustomPro } ?: CustomProMenus(item.itemName, item.itemType, item.itemUrl)).invoke()
        }
        // The shop's own custom entries come first; the backend's custom menu is appended to them.
        val entries = ArrayList<AMSSideMenuItem>()
        proMenus.forEachIndexed { index, menu ->
            entries.add(AMSSideMenuItem().apply {
                itemName = menu.name
                itemPosition = index.toString()
                itemStatus = 1
                itemType = menu.type
                itemUrl = menu.url
                isCustomPro = true
            })
        }
        amsComposeMenuValue.primaryList = entries
        viewModel.customMenu.observe(viewLifecycleOwner, ObserverAdapter(MiscCallbackLambdas(16, this, ArrayList(entries)), 16))
        viewModel.loadCustomMenu()
    }

    private val proMenus: List<CustomProMenus>
        get() = ApiData.instance.getDefaultData(requireContext()).custom_pro_menus.orEmpty()

    /** Ends the loading state once the custom menu has arrived or failed. */
    fun finishLoading() {
        binding.sideMenu.visibility = View.VISIBLE
    }

    /**
     * A custom entry opens through the home screen's custom menu; the backend's entries open their
     * page, post category or product category on top of the menu.
     */
    fun onSideMenuItemClick(item: AMSSideMenuItem, menus: CustomProMenus) {
        val home = requireActivity() as HomeActivity
        if (item.isCustomPro) {
            CustomMenuLambda(home, Ref.ObjectRef<CustomProMenus>().apply { element = menus }, 0).invoke()
        } else {
            val type = when {
                item.itemType == "taxonomy" && item.itemObject == "product_cat" -> "product_category"
                item.itemType == "taxonomy" -> "post_category"
                else -> "link"
            }
            home.menuScreen(BottomMenuItems(type, item.itemName, item.itemUrl, item.itemObjectId, item.postType))
                ?.let { home.loadFragment(it, true) }
        }
    }

    companion object {
        /**
         * The side-menu entries of [children], built like their parent entries: positions are the
         * zero-based indexes as text, status 1, not custom pro.
         */
        fun buildSubItems(children: List<CustomMenuItem>?): List<AMSSideMenuItem> =
            children.orEmpty().mapIndexed { index, child ->
                AMSSideMenuItem().apply {
                    itemName = child.title
                    itemPosition = index.toString()
                    itemStatus = 1
                    itemType = child.type
                    itemUrl = child.url
                    postType = child.post_type
                    sideMenuSubItemList = buildSubItems(child.children)
                    itemObject = child.`object`
                    itemObjectId = child.object_id
                    isCustomPro = false
                }
            }

        /** The same entries as [buildSubItems]. */
        fun buildSubMenuItems(children: List<CustomMenuItem>?): List<AMSSideMenuItem> = buildSubItems(children)
    }
}
