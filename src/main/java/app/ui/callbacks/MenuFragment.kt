package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import app.database.BaseBindingFragment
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

    override fun createViewModel(): MenuRepository =
        MenuRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMenuBinding =
        FragmentMenuBinding.inflate(inflater, container, false)

    /** Ends the loading state once the custom menu has arrived or failed. */
    fun finishLoading() {
        TODO("area: home")
    }

    fun onSideMenuItemClick(item: AMSSideMenuItem, menus: CustomProMenus) {
        TODO("area: home")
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
