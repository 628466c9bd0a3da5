/*
 * Runs one of many unrelated callbacks chosen by caseId, casting the captured target, the payload
 * and the call argument to whatever types that case needs. The cases launch coroutines, update
 * views with translated text, turn network Resource results into menus, shipping lists and cached
 * settings, emit lazy list rows, and write through DAOs over an SQLite connection. Cases 0 to 23
 * return Unit, while the DAO cases return whatever the DAO helper returns. An instance built with
 * a target or payload of another type fails with ClassCastException when it is invoked, not when
 * it is constructed.
 */
package app.handlers

import app.cart.CouponViewHolder
import app.cart.DownloadCallback
import app.cart.DownloadListener
import app.premium.TaskRunnable
import app.settings.AppSettings
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.ReviewsFragment
import app.ui.callbacks.CartOrderCallback
import app.ui.callbacks.DashboardRepository
import app.ui.callbacks.SplashFragment
import app.ui.callbacks.DefaultErrorFragment
import app.ui.callbacks.HomeFragmentHandler
import app.ui.callbacks.IdNameListener
import app.ui.callbacks.SettingsLoadedCallback
import app.ui.callbacks.ListItemsComposable
import app.ui.callbacks.MenuFragment
import app.ui.callbacks.PagingItemsComposable
import app.ui.callbacks.ProductDetailsFragment
import app.ui.callbacks.PurchaseResultCallback
import app.ui.callbacks.SearchResultsFragment
import app.ui.callbacks.ShippingErrorCallback
import app.ui.callbacks.ShippingMethodFragment
import app.ui.callbacks.StringCallback
import app.ui.callbacks.CheckoutFieldEditorFragment

import android.text.Html
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import androidx.sqlite.SQLiteConnection

import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.shipping.AMSShippingComposeValue
import com.obvomex.baselibrary.shipping.AMSShippingListComposeValue
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.diystoreiq.app.R
import com.diystoreiq.app.dao.AsyncDashboardDao_Impl
import com.diystoreiq.app.dao.CommonDao_Impl
import com.diystoreiq.app.databinding.FragmentDefaultErrorBinding
import com.diystoreiq.app.databinding.FragmentMenuBinding
import com.diystoreiq.app.databinding.FragmentProductDetailsBinding
import com.diystoreiq.app.databinding.FragmentShippingMethodBinding
import com.diystoreiq.app.databinding.FragmentWishListBinding
import com.diystoreiq.app.databinding.LayoutCustomFieldTextareaBinding
import com.diystoreiq.app.entity.PageDetailsEntity
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.cart.CartProductItem
import com.diystoreiq.app.network.models.cart.CouponsAppliedProduct
import com.diystoreiq.app.network.models.customMenu.CustomMenu
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.shipping.ShippingMethodResponse
import com.diystoreiq.app.ui.activities.HomeActivity
import com.diystoreiq.app.ui.activities.MainActivity
import com.google.gson.Gson

import java.math.BigDecimal

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// caseId selects which callback body runs; target and payload are its captured values.
class MiscCallbackLambdas(
    private val caseId: Int,
    private val target: Any?,
    private val payload: Any?
) : (Any?) -> Any? {
    /**
     * Cases 0, 2, 3, 6, 7, 8, 15 and 21 ignore arg1 and act only on target and payload; every
     * other case casts it, so an argument of the wrong type throws.
     */
    override fun invoke(arg1: Any?): Any? {
        when (caseId) {
            0 -> {
                (target as CoroutineScope).launch(block = CoroutineBlock(payload as Function1<Any?, Unit>, null))
                return kotlin.Unit
            }
            1 -> {
                val result = arg1 as Boolean
                val mainActivity = target as MainActivity
                // The overlay is hidden before the boolean is forwarded, so it is already gone
                // when the callback runs, whatever the result.
                mainActivity.progressOverlay.visibility = View.GONE
                (payload as BooleanCallback).invoke(result)
                return kotlin.Unit
            }
            2 -> {
                val entry = payload as Value
                (target as IdNameListener).invoke("${entry.id}", entry.name ?: "")
                return kotlin.Unit
            }
            3 -> {
                val entry = payload as Value
                (target as IdNameListener).invoke("${entry.id}", entry.name ?: "")
                return kotlin.Unit
            }
            4 -> {
                val result = arg1 as Pair<Boolean, String>
                // Only a true flag starts a download, passing the product name and the pair's
                // string to the language helper with the payload listener wrapped in
                // DownloadCallback id 1; a false flag does nothing.
                if (result.first) {
                    AMSLanguageUtils.downloadLanguageModelWithSourceString((target as CartProductItem).name, result.second, DownloadCallback(payload as DownloadListener, 1))
                }
                return kotlin.Unit
            }
            5 -> {
                val label = arg1 as String
                // The label and code are set as compact-mode HTML in two font colours: label
                // Discount and code SAVE10 render as Discount: SAVE10, with the colon in the
                // label's colour.
                val coupon = payload as CouponsAppliedProduct.CouponProperties
                (target as CouponViewHolder).couponText.setText(
                    Html.fromHtml(
                        ("<font color=#e4e4e4>" + label + ":</font> <font color=#58d16c>" + coupon.code + "</font>"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
                return kotlin.Unit
            }
            6 -> {
                val entry = payload as Value
                (target as HomeFragmentHandler).invoke(entry)
                return kotlin.Unit
            }
            7 -> {
                val entry = payload as Value
                (target as CartOrderCallback).invoke("${entry.id}", entry.name ?: "", "${entry.count}")
                return kotlin.Unit
            }
            8 -> {
                val entry = payload as Value
                (target as HomeFragmentHandler).invoke(entry)
                return kotlin.Unit
            }
            9 -> {
                val text = arg1 as String
                val helper = payload as CheckoutFieldEditorFragment
                val binding = target as LayoutCustomFieldTextareaBinding
                // The text is set first, and then TaskRunnable id 2 is posted to the label's
                // message queue, so it runs on the UI thread after the current pass and sees the
                // new text. Cases 10 and 11 follow the same pattern with ids 4 and 3, on a hint
                // and a checkbox label.
                binding.tvLabel.text = text
                binding.tvLabel.post(TaskRunnable(2, helper, binding))
                return kotlin.Unit
            }
            10 -> {
                val text = arg1 as String
                val helper = payload as CheckoutFieldEditorFragment
                val input = target as AutoCompleteTextView
                input.hint = text
                input.post(TaskRunnable(4, helper, input))
                return kotlin.Unit
            }
            11 -> {
                val text = arg1 as String
                val helper = payload as CheckoutFieldEditorFragment
                val check = target as CheckBox
                check.text = text
                check.post(TaskRunnable(3, helper, check))
                return kotlin.Unit
            }
            12 -> {
                val text = arg1 as String
                val callback = payload as StringCallback
                (target as EditText).setText(text)
                // The field is written before the callback is told, so the callback sees it
                // already updated; case 13 is the same apart from the callback type.
                callback.invoke(text)
                return kotlin.Unit
            }
            13 -> {
                val text = arg1 as String
                val callback = payload as Function1<Any, Unit>
                (target as EditText).setText(text)
                callback.invoke(text)
                return kotlin.Unit
            }
            14 -> {
                val resource = arg1 as Resource<*>
                (target as DefaultErrorFragment)
                // The bare cast on the line above smart-casts target to DefaultErrorFragment for
                // the rest of this case. On success, Gson turns the value back into JSON, which is
                // stored as settings before the payload action runs. Any other result only stops
                // the swipe refresh spinner, and the action is not called.
                if (resource is Resource.Success<*>) {
                    ApiData.instance.setSettingsData(target.requireContext(), Gson().toJson(resource.value))
                    (payload as () -> Any?).invoke()
                } else {
                    (target.binding as FragmentDefaultErrorBinding).swipeRefresh.isRefreshing = false
                }
                return kotlin.Unit
            }
            15 -> {
                val item = target as CartProductItem
                // An item without an original product does nothing. Otherwise the original's id is
                // loaded through the dashboard, with ActionDispatcher id 2 given the dashboard,
                // the original product and the cart item's own attributes, and null as the last
                // argument.
                if (item.originalProduct != null) {
                    val originalProduct = item.originalProduct!!
                    val attributes = item.attributes
                    val dashboard = payload as DashboardRepository
                    dashboard.loadProduct(originalProduct.id, ActionDispatcher(dashboard, originalProduct, 2, attributes), null)
                }
                return kotlin.Unit
            }
            // A null resource leaves the progress bar untouched. Any non-null result hides it and
            // ends loading.
            16 -> {
                val resource = arg1 as Resource<*>?
                if (resource != null) {
                    val menuFragment = target as MenuFragment
                    val binding = menuFragment.binding as FragmentMenuBinding
                    binding.progressBar.visibility = View.GONE
                    if (resource is Resource.Success<*>) {
                        // Positions are zero-based and follow the response order: a three-entry
                        // menu gets 0, 1 and 2, stored as strings.
                        var index = 0
                        // New items are appended to the payload list, so anything already in it
                        // stays ahead of them and is also handed to the side menu.
                        val menu = payload as ArrayList<AMSSideMenuItem>
                        for (entry in resource.value as CustomMenu) {
                            val sideItem = AMSSideMenuItem()
                            sideItem.setItemName(entry.title)
                            sideItem.setItemPosition("$index")
                            sideItem.setItemStatus(1)
                            sideItem.setItemType(entry.type)
                            sideItem.setItemUrl(entry.url)
                            sideItem.setPostType(entry.post_type)
                            sideItem.setSideMenuSubItemList(MenuFragment.buildSubMenuItems(entry.children))
                            sideItem.setItemObject(entry.`object`)
                            sideItem.setItemObjectId(entry.object_id)
                            sideItem.setCustomPro(false)
                            menu.add(sideItem)
                            index++
                        }
                        // sideMenu must be set by now; if it is null, the !! throws
                        // NullPointerException before loading is finished.
                        menuFragment.sideMenu!!.createMenuItems(menu)
                        menuFragment.finishLoading()
                    } else {
                        // A non-success result still ends loading but adds no items.
                        menuFragment.finishLoading()
                    }
                }
                return kotlin.Unit
            }
            17 -> {
                val translation = arg1 as String
                val entry = payload as Value
                ((target as ProductDetailsFragment).binding as FragmentProductDetailsBinding).tvCustomerReviews.setText("$translation (${entry.rating_count})")
                return kotlin.Unit
            }
            // Emits one lazy row per element; ListItemsComposable builds each row's content. It is
            // the row body itself: a composable lambda wrapping it fails the cast to a row body.
            18 -> {
                // The row count is the list size when this block runs, and the same list is handed
                // to ListItemsComposable so that each index reads from it.
                val list = target as List<Any>
                (arg1 as LazyListScope).items(
                    list.size,
                    itemContent = ListItemsComposable(list, payload as ReviewsFragment) as @Composable LazyItemScope.(Int) -> Unit
                )
                return kotlin.Unit
            }
            // The row count is the itemCount at the moment this block runs. PagingItemsComposable is
            // the row body itself, as in case 18.
            19 -> {
                val pagingItems = target as LazyPagingItems<Any>
                (arg1 as LazyListScope).items(
                    pagingItems.itemCount,
                    itemContent = PagingItemsComposable(payload as ReviewsFragment, pagingItems) as @Composable LazyItemScope.(Int) -> Unit
                )
                return kotlin.Unit
            }
            20 -> {
                val resource = arg1 as Resource<List<ShippingMethodResponse>>
                val shippingMethodFragment = target as ShippingMethodFragment
                // Only success hides the shimmer; failure and other states leave it showing and
                // request a translated retry message instead.
                if (resource is Resource.Success<*>) {
                    val fragmentShippingMethodBinding =
                        shippingMethodFragment.binding as FragmentShippingMethodBinding
                    fragmentShippingMethodBinding.shimmerView.visibility =
                        View.GONE
                    val shippingMethods =
                        (resource as Resource.Success<List<ShippingMethodResponse>>).value
                    // A null or empty list counts as no methods: a short toast is shown if the
                    // fragment is attached, and the screen is then popped through the back
                    // dispatcher.
                    if (shippingMethods.isNullOrEmpty()) {
                        val errorMsg = shippingMethodFragment.resources.getString(R.string.no_shipping_method)
                        // isAdded guards requireContext, which throws IllegalStateException for a
                        // detached fragment.
                        if (shippingMethodFragment.isAdded) {
                            val toast = Toast.makeText(shippingMethodFragment.requireContext(), errorMsg, Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        shippingMethodFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        // The raw methods are appended to the fragment's list, so each success
                        // adds to entries kept from earlier results.
                        shippingMethodFragment.shippingMethodList.addAll(shippingMethods)
                        val shippingList: ArrayList<AMSShippingListComposeValue?> = ArrayList<AMSShippingListComposeValue?>()
                        for (method in (resource as Resource.Success<List<ShippingMethodResponse>>).value) {
                            val shippingMethod = AMSShippingListComposeValue()
                            shippingMethod.setId(method.id)
                            shippingMethod.setTitle(method.title)
                            shippingMethod.setMethod_id(method.method_id)
                            // When the payload ref holds exactly incl, the shown price is cost
                            // plus tax in exact decimal arithmetic: cost 10.50 and tax 1.05 give
                            // 11.55. Any other value shows the cost as is. A cost or tax that is
                            // not a decimal string makes BigDecimal throw NumberFormatException.
                            if ((payload as Ref.ObjectRef<String>).element == "incl") {
                                val total = BigDecimal(method.cost).add(BigDecimal(method.tax))
                                shippingMethod.setPrice(total.toString())
                            } else {
                                shippingMethod.setPrice(method.cost)
                            }

                            // The currency symbol comes from the cached default data; when that
                            // data is null, asHtmlString2 receives null.
                            shippingMethod.setCurrencySymbol(AMSViewUtils.asHtmlString2(AppSettings.defaultData?.currency_symbol)
                            )
                            shippingList.add(shippingMethod)
                        }
                        val shippingModel = AMSShippingComposeValue()
                        val buttonBackgroundColor =
                            AMSColorUtils.getButtonBackgroundColor()
                        // The button colour is the configured background colour passed through the
                        // theme helper.
                        shippingModel.setButtonColor(
                            AMSThemeColorUtils.getButtonBackColor(
                                buttonBackgroundColor
                            )
                        )
                        val buttonCustomTextColor =
                            AMSColorUtils.getButtonCustomTextColor()
                        // The text colour is set only when the custom colour, its list and a first
                        // entry all exist; otherwise the model keeps whatever text colour it
                        // starts with.
                        if (buttonCustomTextColor != null) {
                            val colorList =
                                buttonCustomTextColor.colorList
                            if (colorList != null) {
                                if (colorList.isNotEmpty()) {
                                    shippingModel.setTextColor(
                                        colorList.first()
                                    )
                                }
                            }
                        }

                        // The inc_vat string is sent for translation with PurchaseResultCallback
                        // id 1 holding this same shippingModel, and the list is then built from
                        // that model.
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            shippingMethodFragment.resources.getString(R.string.inc_vat),
                            PurchaseResultCallback(shippingModel, 1)
                        )
                        (shippingMethodFragment.binding as FragmentShippingMethodBinding).shippingMethodsComposeView.createShippingList(
                            shippingList,
                            shippingModel
                        )
                    }
                } else if (resource is Resource.Failure) {
                    // Failure and any other non-success state both request the same translated
                    // message; they differ only in the ShippingErrorCallback id, 3 versus 4.
                    AMSLanguageUtils.downloadLanguageStaticModel("Please try again later!", ShippingErrorCallback(shippingMethodFragment, 3))
                } else {
                    AMSLanguageUtils.downloadLanguageStaticModel("Please try again later!", ShippingErrorCallback(shippingMethodFragment, 4))
                }
                return kotlin.Unit
            }
            21 -> {
                val defaultData = payload as DefaultData
                (target as SplashFragment).applyDefaultData(defaultData)
                return kotlin.Unit
            }
            22 -> {
                val result = arg1 as Resource<*>
                val callback = payload as SettingsLoadedCallback
                // Settings are cached only on success, but the callback runs in both branches, so
                // the caller proceeds even after a failed fetch.
                if (result is Resource.Success<*>) {
                    ApiData.instance.setSettingsData((target as SplashFragment).requireContext(), Gson().toJson(result.value))
                    callback.invoke()
                } else {
                    callback.invoke()
                }
                return kotlin.Unit
            }
            // Only a true argument updates the title bar. An empty list hides the cart text and a
            // non-empty one shows it. The cart count is refreshed either way.
            23 -> {
                if (arg1 as Boolean) {
                    val items = target as ArrayList<*>
                    // setCartText gets the list size as a string, so this branch always passes 0
                    // with GONE, while three items would pass 3 with VISIBLE.
                    if (items.size == 0) {
                        val searchResultsFragment = payload as SearchResultsFragment
                        (searchResultsFragment.binding as FragmentWishListBinding).titleBarPosts.setCartText(
                            items.size.toString(),
                            View.GONE
                        )
                        val homeActivity = searchResultsFragment.activity as HomeActivity
                        homeActivity.updateCartBadge()
                    } else {
                        val searchResultsFragment = payload as SearchResultsFragment
                        (searchResultsFragment.binding as FragmentWishListBinding).titleBarPosts.setCartText(
                            items.size.toString(),
                            View.VISIBLE
                        )
                        val homeActivity = searchResultsFragment.activity as HomeActivity
                        homeActivity.updateCartBadge()
                    }
                }
                return kotlin.Unit
            }
            // The DAO cases pass the captured DAO, the payload and the connection argument to a
            // static helper and return its result instead of Unit. Any caseId outside 0 to 25,
            // negatives included, reaches the else branch and runs runForKey.
            24 -> return AsyncDashboardDao_Impl.insertList(target as AsyncDashboardDao_Impl, payload as List<*>, arg1 as SQLiteConnection)
            25 -> return CommonDao_Impl.insertPageDetails(target as CommonDao_Impl, payload as PageDetailsEntity, arg1 as SQLiteConnection)
            else -> return CommonDao_Impl.runForKey(target as CommonDao_Impl, payload as String, arg1 as SQLiteConnection)
        }
    }
}
