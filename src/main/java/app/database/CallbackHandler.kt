/*
 * Runs one of many UI or data updates when called with a single argument, with the update fixed at
 * construction by the integer kind. invoke casts target and arg to the types that kind expects.
 * Kinds 4 to 10, 14 and 24 write a string into a view, holder or value. Kinds 12, 13, 15 to 18 and
 * 20 to 23 take a Resource from a request, usually hide a progress indicator, and branch on
 * Success or Failure. Kinds 3, 25, 26, 28 and the fallback pass a Boolean on to another callback.
 * Because target and arg are untyped, pairing a kind with the wrong target or argument type throws
 * ClassCastException when the handler is called, not when it is built.
 */
package app.database

import android.view.View
import android.widget.CheckBox
import android.widget.Toast

import app.animation.AnimationResultCallback
import app.premium.ApiRequestHelper
import app.premium.ErrorDialogCallback
import app.ui.callbacks.CallbackForwarder
import app.ui.callbacks.ChangePasswordFragment
import app.ui.callbacks.DefaultErrorFragment
import app.ui.callbacks.EditProfileScreen
import app.ui.callbacks.LegacyEditProfileFragment
import app.ui.callbacks.BaseCheckoutFieldEditorFragment
import app.ui.callbacks.LegacyChangePasswordFragment
import app.ui.callbacks.MenuFragment
import app.ui.callbacks.MessageFragment
import app.ui.callbacks.NewReviewFragment
import app.ui.callbacks.PageComparator
import app.ui.callbacks.PageListFragment
import app.ui.callbacks.ProductFilterFragment
import app.ui.callbacks.ReviewRefreshFragment
import app.ui.callbacks.StringCallback

import app.ui.holders.CategoryHolder
import app.ui.holders.CategoryItemHolder
import app.ui.holders.GridPostHolder
import app.ui.holders.PageNameHolder
import app.ui.holders.RecentBlogHolder
import app.ui.holders.TitleHolder

import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.payments.AMSPaymentsComposeValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.CommonUtils
import com.diystoreiq.app.R
import com.diystoreiq.app.base.BaseActivity
import com.diystoreiq.app.databinding.LayoutCustomFieldTextareaBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInventory
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.cart.CouponModelElement
import com.diystoreiq.app.network.models.checkoutFields.CheckoutFieldData
import com.diystoreiq.app.network.models.customMenu.CustomMenu
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.pagesData.PagesData
import com.diystoreiq.app.network.models.shipping.Coupons
import com.diystoreiq.app.network.models.submitReview.SubmitReviewData
import com.diystoreiq.app.ui.activities.HomeActivity
import com.google.gson.Gson

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a one-argument lambda is
 * expected. The handler keeps a strong reference to target for as long as the handler itself is
 * held, and kind never changes after construction.
 */
class CallbackHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    /**
     * Returns nothing. Generic casts such as ArrayList<CouponModelElement> or
     * Resource<DefaultData> are unchecked at runtime. A wrong element or value type therefore
     * fails later, when an element or value is read, not at the cast.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            // arg as String throws on a null arg, so callers must pass a non-null message. The
            // target must be a BaseActivity.
            0 -> Toast.makeText(target as BaseActivity, arg as String, Toast.LENGTH_SHORT).show()
            1 -> {
                // A null arg returns without calling the fragment. Both branches also require
                // isAdded and isReady, so a detached or not-ready fragment gets neither
                // enableConnectivityObserver nor disableConnectivityObserver.
                val isConnected = arg as Boolean? ?: return
                // The cast comes after the null check, so a null arg never touches target.
                val fragment = target as BaseBindingFragment<*, *, *>
                if (isConnected && fragment.isAdded && fragment.isReady) {
                    CommonUtils.showLogsError("------- Network monitor")
                    fragment.enableConnectivityObserver()
                } else if (fragment.isAdded && fragment.isReady) {
                    fragment.disableConnectivityObserver()
                }
            }

            2 -> {
                val purchaseFragment = target as ErrorDialogCallback
                // The reset runs before the dialog callback is invoked. The title is fixed and the
                // caller's string becomes the message.
                ApiRequestHelper.reset()
                purchaseFragment.invoke("Purchase unavailable", arg as String)
            }

            // arg is ignored, and the callback always receives true.
            3 -> (target as AnimationResultCallback).invoke(true)

            // Kinds 4 to 9 each assign a non-null String arg to one text view of the target
            // holder. A null arg throws at the cast.
            4 -> (target as TitleHolder).textView.text = arg as String
            5 -> (target as CategoryHolder).binding.tvCategory.text = arg as String
            6 -> (target as CategoryItemHolder).binding.tvCategory.text = arg as String
            7 -> (target as PageNameHolder).binding.tvPageName.text = arg as String
            8 -> (target as GridPostHolder).binding.tvGridPostDescription.text = arg as String
            9 -> (target as RecentBlogHolder).binding.tvRecentBlogTitle.setText(arg as String)
            // Unlike its neighbours, this kind sets the field's hint, not its text.
            10 -> (target as LayoutCustomFieldTextareaBinding).etValue.hint = arg as String
            11 -> {
                // The list's element type is not checked at the cast, so a list of another type
                // fails only when source[i] is read in the loop.
                val source = arg as ArrayList<CouponModelElement>
                val couponList = target as ArrayList<Coupons>
                // Clearing first makes the target mirror the source. For example, a target holding
                // 5 coupons and a source holding 2 ends with exactly 2.
                couponList.clear()
                for (i in source.indices) {
                    val coupon = Coupons()
                    // !! throws on a null amount or code. Since the list was already cleared, a
                    // throw partway through leaves only the coupons copied before it.
                    coupon.amount = source[i].amount!!
                    coupon.code = source[i].code!!
                    couponList.add(coupon)
                }
            }

            12 -> {
                // A null arg returns before the progress bar is touched, so it stays visible.
                val resource = arg as Resource<*>? ?: return
                val fragment = target as LegacyChangePasswordFragment
                val progressBar = fragment.binding.progressBar
                // The progress bar is hidden for both Success and Failure, before either branch
                // runs.
                progressBar.visibility = View.GONE
                when (resource) {
                    is Resource.Success -> {
                        // getString and requireContext throw when the fragment is not attached, so
                        // the toast is made only while isAdded holds.
                        if (fragment.isAdded) {
                            val successMessage = fragment.getString(R.string.passwordChangedSuccess)
                            Toast.makeText(
                                fragment.requireContext(), successMessage, Toast.LENGTH_SHORT
                            ).show()
                        }
                        // This sits outside the isAdded check, so it runs on Success even when the
                        // toast was skipped.
                        fragment.handleTitleBarLeftButton(AMSTitleBar.LeftButtonType.BACK, fragment)
                    }

                    is Resource.Failure -> {
                        // Without a message from the backend the toast says something_went_wrong,
                        // as kinds 13, 18 and 22 do.
                        if (fragment.isAdded) {
                            // The elvis operator only covers a null message. An empty message
                            // string is shown as an empty toast, whereas kind 13 uses
                            // isNullOrEmpty.
                            val error = resource.errorBody?.message ?: fragment.getString(R.string.something_went_wrong)
                            Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }

            13 -> {
                val resource = arg as Resource<*>? ?: return
                // There is no isAdded guard in this kind. getString in the Failure branch needs an
                // attached fragment.
                val fragment = target as ChangePasswordFragment
                val progressBar = fragment.binding.progressBar
                progressBar.visibility = View.GONE
                when (resource) {
                    is Resource.Success -> {
                        // The popup text is fixed English, not string resources, unlike the
                        // Failure popup below.
                        fragment.showCustomPopup(
                            description = "Your password has been reset successfully",
                            title = "Account details changed successfully",
                            positiveBtnText = "Okay",
                            isCross = false
                        )
                    }

                    is Resource.Failure -> {
                        // isNullOrEmpty sends both a null and an empty backend message to
                        // something_went_wrong. Any other message is shown as it is.
                        val error =
                            if (resource.errorBody?.message.isNullOrEmpty()) fragment.getString(
                                R.string.something_went_wrong
                            ) else resource.errorBody?.message ?: ""
                        fragment.showCustomPopup(
                            title = fragment.getString(R.string.error_title), description = error,
                            positiveBtnText = fragment.getString(R.string.btn_ok), isCross = false
                        )
                    }
                }
            }

            14 -> (target as CheckBox).text = arg as String
            15 -> {
                // Anything that is not Resource.Success, including null or a Failure, takes the
                // else branch, which still hides the progress bar.
                if (arg is Resource.Success<*>) {
                    val fragment = target as BaseCheckoutFieldEditorFragment
                    val progressBar = fragment.binding.progressBar
                    progressBar.visibility = View.GONE
                    // The scroll view and button are shown before any field is added.
                    fragment.binding.nestedScrollView.visibility = View.VISIBLE
                    fragment.binding.amsButton.visibility = View.VISIBLE
                    val data = ApiData.instance
                    // The fields are saved through ApiData before the form is built.
                    // requireContext throws if the fragment is detached.
                    data.setCheckoutFields(fragment.requireContext(), arg.value as CheckoutFieldData)
                    // The same object is kept on the fragment, so the loops and null checks below
                    // read what was just saved.
                    fragment.checkoutFields = arg.value as CheckoutFieldData
                    // Each enabled billing field gets its own StringCallback wrapping that field,
                    // and its add call receives true. Text uses 8, password 19, date 20, checkbox
                    // 24, textarea 25, country 26, state 27, select 21, multiselect 22 and radio
                    // 23. Disabled fields and unknown types add nothing. Headings get no callback.
                    fragment.checkoutFields.checkout_billing_fields?.forEach { field ->
                        if (field.isEnabled) {
                            // text and password both go through addTextField and differ only in
                            // the StringCallback kind. For example, a billing password field gets
                            // kind 19 where a billing text field gets 8.
                            when (field.type) {
                                "text" -> fragment.addTextField(
                                    field,
                                    true,
                                    StringCallback(field, 8)
                                )

                                "password" -> fragment.addTextField(
                                    field,
                                    true,
                                    StringCallback(field, 19)
                                )

                                "date" -> fragment.addDate(
                                    field,
                                    true,
                                    StringCallback(field, 20)
                                )

                                "checkbox" -> fragment.addCheckbox(
                                    field,
                                    true,
                                    StringCallback(field, 24)
                                )

                                "heading" -> fragment.addHeading(field, true)
                                "textarea" -> fragment.addTextArea(
                                    field,
                                    true,
                                    StringCallback(field, 25)
                                )

                                "country" -> fragment.addCountry(
                                    field,
                                    true,
                                    StringCallback(field, 26)
                                )

                                "state" -> fragment.addState(
                                    field,
                                    true,
                                    StringCallback(field, 27)
                                )

                                "select" -> fragment.addSelect(
                                    field,
                                    true,
                                    StringCallback(field, 21)
                                )

                                "multiselect" -> fragment.addMultiSelect(
                                    field,
                                    true,
                                    StringCallback(field, 22)
                                )

                                "radio" -> fragment.addRadio(
                                    field,
                                    true,
                                    StringCallback(field, 23)
                                )
                            }
                        }
                    }
                    // Shipping fields follow the same type list but pass false and different
                    // kinds. For example, text uses 9 instead of 8, and select uses 12 instead of
                    // 21.
                    fragment.checkoutFields.checkout_shipping_fields?.forEach { field ->
                        if (field.isEnabled) {
                            when (field.type) {
                                "text" -> fragment.addTextField(
                                    field,
                                    false,
                                    StringCallback(field, 9)
                                )

                                "password" -> fragment.addTextField(
                                    field,
                                    false,
                                    StringCallback(field, 10)
                                )

                                "date" -> fragment.addDate(
                                    field,
                                    false,
                                    StringCallback(field, 11)
                                )

                                "checkbox" -> fragment.addCheckbox(
                                    field,
                                    false,
                                    StringCallback(field, 15)
                                )

                                "heading" -> fragment.addHeading(field, false)
                                "textarea" -> fragment.addTextArea(
                                    field,
                                    false,
                                    StringCallback(field, 16)
                                )

                                "country" -> fragment.addCountry(
                                    field,
                                    false,
                                    StringCallback(field, 17)
                                )

                                "state" -> fragment.addState(
                                    field,
                                    false,
                                    StringCallback(field, 18)
                                )

                                "select" -> fragment.addSelect(
                                    field,
                                    false,
                                    StringCallback(field, 12)
                                )

                                "multiselect" -> fragment.addMultiSelect(
                                    field,
                                    false,
                                    StringCallback(field, 13)
                                )

                                "radio" -> fragment.addRadio(
                                    field,
                                    false,
                                    StringCallback(field, 14)
                                )
                            }

                        }
                    }
                    // Only a null list hides its label and container. An empty non-null list
                    // leaves them visible with no fields inside.
                    if (fragment.checkoutFields.checkout_billing_fields == null) {
                        fragment.binding.tvBillingLabel.visibility = View.GONE
                        fragment.binding.llContainerBilling.visibility = View.GONE
                    }
                    if (fragment.checkoutFields.checkout_shipping_fields == null) {
                        fragment.binding.tvShippingLabel.visibility = View.GONE
                        fragment.binding.llContainerShipping.visibility = View.GONE
                    }
                    // This runs after both loops, so the font reaches the fields just added to
                    // each container.
                    if (AMSFontUtils.hasDynamicFonts) {
                        BaseCheckoutFieldEditorFragment.applyDynamicFont(fragment.binding.llContainerBilling)
                        BaseCheckoutFieldEditorFragment.applyDynamicFont(fragment.binding.llContainerShipping)
                    }
                } else {
                    // On anything but Success, the button is hidden while the scroll view is
                    // shown, so no form can be submitted.
                    val fragment = target as BaseCheckoutFieldEditorFragment
                    val progressBar = fragment.binding.progressBar
                    progressBar.visibility = View.GONE
                    fragment.binding.amsButton.visibility = View.GONE
                    fragment.binding.nestedScrollView.visibility = View.VISIBLE
                }
            }

            16 -> {
                val resource = arg as Resource<DefaultData>? ?: return
                val fragment = target as DefaultErrorFragment
                when (resource) {
                    is Resource.Success -> {
                        // This static flag is set before showDefaultData runs. From then on, any
                        // code reading it sees true, and nothing in this handler sets it back.
                        ApiInventory.IS_BASE_V2_ENABLED = true
                        fragment.showDefaultData(resource.value)
                    }

                    is Resource.Failure -> {
                        // The Failure branch only stops the swipe-refresh spinner and logs to
                        // standard output. The fragment shows no message.
                        val fragmentBinding = fragment.binding
                        fragmentBinding.swipeRefresh.isRefreshing = false
                        println("-----------DefaultError------------")
                    }
                }
            }

            17 -> {
                val resource = arg as Resource<*>? ?: return
                // The progress bar is hidden for both outcomes, even when Success later returns
                // because the fragment is detached.
                val fragment = target as LegacyEditProfileFragment
                val progressBar = fragment.binding.progressBar
                progressBar.visibility = View.GONE
                when (resource) {
                    is Resource.Success -> {
                        // Like the toast, storing the profile and the activity callback need the
                        // fragment attached.
                        if (!fragment.isAdded) return
                        val successMessage = fragment.getString(R.string.profileUpdated)
                        if (fragment.isAdded) {
                            Toast.makeText(
                                fragment.requireContext(), successMessage, Toast.LENGTH_SHORT
                            ).show()
                        }
                        val data = ApiData.instance
                        // The response value is serialized to JSON with Gson and saved before
                        // loginState is set to true. Observers of loginState can then read the new
                        // profile.
                        data.setUserProfileData(fragment.requireContext(), Gson().toJson(resource.value))
                        fragment.loginViewModel.loginState.value = true
                        (fragment.requireActivity() as HomeActivity).onProfileSaved(fragment)
                    }

                    is Resource.Failure -> {
                        if (fragment.isAdded) {
                            val error = resource.errorBody?.message ?: fragment.getString(R.string.something_went_wrong)
                            Toast.makeText(fragment.requireContext(), error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }

            18 -> {
                val resource = arg as Resource<*>? ?: return
                // Unlike kind 17, this kind has no isAdded guard. requireContext on Success and
                // getString on Failure throw if the fragment is detached.
                val fragment = target as EditProfileScreen
                val progressBar = fragment.binding.progressBar
                progressBar.visibility = View.GONE
                when (resource) {
                    is Resource.Success -> {
                        // The popup is shown before the profile is saved and loginState changes,
                        // and all three steps happen within this one call.
                        fragment.showPopup(
                            title = "Profile Updated",
                            message = "Your profile has been successfully updated",
                            buttonText = "Okay",
                            isSuccess = true
                        )
                        val data = ApiData.instance
                        data.setUserProfileData(fragment.requireContext(), Gson().toJson(resource.value))
                        fragment.loginViewModel.loginState.value = true
                    }

                    is Resource.Failure -> {
                        // Null and empty backend messages both fall back to something_went_wrong.
                        // The popup then gets a null title and a null button text, with isSuccess
                        // false.
                        val error =
                            if (resource.errorBody?.message.isNullOrEmpty()) fragment.getString(
                                R.string.something_went_wrong
                            ) else resource.errorBody?.message ?: ""
                        fragment.showPopup(
                            title = null, message = error, buttonText = null, isSuccess = false
                        )
                    }
                }
            }

            19 -> {
                val dialogMessage = arg as String
                val fragment = target as MessageFragment
                // requireContext throws if the fragment is detached when the message arrives.
                Toast.makeText(fragment.requireContext(), dialogMessage, Toast.LENGTH_SHORT).show()
            }

            20 -> {
                // A null arg returns before the progress bar is hidden.
                val resource = arg as Resource<CustomMenu>? ?: return
                val fragment = target as MenuFragment
                val progressBar = fragment.binding.progressBar
                progressBar.visibility = View.GONE
                when (resource) {
                    is Resource.Success -> {
                        val menuItems = ArrayList<AMSSideMenuItem>()
                        // Each top-level menu entry becomes one side-menu item. itemPosition is
                        // the zero-based index as a string, so the third entry gets "2". Child
                        // entries are converted by buildSubMenuItems.
                        resource.value.forEachIndexed { index, item ->
                            val amsSideMenuItem = AMSSideMenuItem()
                            amsSideMenuItem.itemName = item.title
                            amsSideMenuItem.itemPosition = index.toString()
                            amsSideMenuItem.itemStatus = 1
                            amsSideMenuItem.itemType = item.type
                            amsSideMenuItem.itemUrl = item.url
                            amsSideMenuItem.postType = item.post_type
                            amsSideMenuItem.sideMenuSubItemList = MenuFragment.buildSubMenuItems(item.children)
                            amsSideMenuItem.itemObject = item.`object`
                            amsSideMenuItem.itemObjectId = item.object_id
                            amsSideMenuItem.isCustomPro = false
                            menuItems.add(amsSideMenuItem)
                        }
                        // The server list replaces the secondary list, while the primary list is
                        // passed through unchanged.
                        fragment.amsComposeMenuValue.secondaryList = menuItems
                        // !! throws if sliderMenu has not been set when the result arrives, in
                        // both branches.
                        fragment.sliderMenu!!.setLists(
                            fragment.amsComposeMenuValue.primaryList,
                            fragment.amsComposeMenuValue.secondaryList
                        )
                    }

                    is Resource.Failure -> {
                        // On Failure, both lists are re-applied as they stand, so the menu still
                        // shows whatever secondary list it held before.
                        fragment.sliderMenu!!.setLists(
                            fragment.amsComposeMenuValue.primaryList,
                            fragment.amsComposeMenuValue.secondaryList
                        )
                    }
                }
            }

            21 -> {
                // Only Success triggers a refresh. A Failure or null arg is ignored, and no
                // progress indicator is touched.
                if (arg is Resource.Success<*>) {
                    val fragment = target as ReviewRefreshFragment
                    fragment.refreshData()
                }
            }

            22 -> {
                if (arg is Resource.Success<*>) {
                    val fragment = target as NewReviewFragment
                    val progressBar = fragment.binding.progressBar
                    // All three branches hide the progress bar, so it never stays visible after a
                    // result, whatever its type.
                    progressBar.visibility = View.GONE
                    // Only the exact, case-sensitive status "approved" updates selectedProductId.
                    // Any other status still shows the success popup but leaves the product id
                    // unchanged.
                    if ((arg.value as SubmitReviewData).status == "approved") {
                        fragment.imagesViewModelState.selectedProductId.value =
                            (arg.value as SubmitReviewData).product_id
                    }
                    fragment.showResultPopup(
                        "Success", "Your review has been submitted successfully", "OK", true
                    )

                } else if (arg is Resource.Failure) {
                    val fragment = target as NewReviewFragment
                    val progressBar = fragment.binding.progressBar
                    progressBar.visibility = View.GONE
                    val error =
                        if (arg.errorBody?.message.isNullOrEmpty()) fragment.getString(R.string.something_went_wrong) else arg.errorBody?.message ?: ""
                    fragment.showResultPopup(null, error, null, false)
                } else {
                    val fragment = target as NewReviewFragment
                    val progressBar = fragment.binding.progressBar
                    progressBar.visibility = View.GONE
                }

            }

            23 -> {
                // A null arg returns before hideProgressBar, leaving the progress bar showing.
                val resource = arg as Resource<PagesData>? ?: return
                val fragment = target as PageListFragment
                val pageListView =
                    fragment.binding.amsPageListView
                pageListView.hideProgressBar()
                when (resource) {
                    is Resource.Success -> {
                        val pages = resource.value

                        // sortWith reorders resource.value in place, so the list held by the
                        // Resource is reordered too. A list with 0 or 1 pages is left as it is.
                        if (pages.size > 1) {
                            pages.sortWith(
                                PageComparator(3)
                            )
                        }
                        // A second Success delivery (a refresh, a recreated view) replaces the
                        // pages received before.
                        fragment.pages.clear()
                        fragment.pages.addAll(pages)

                        // Each page becomes one list entry. The id and parent are turned into
                        // strings, so a page with parent 0 gets parentId "0". A null title leaves
                        // itemTitle null.
                        val pageList = ArrayList<AMSPageListValue>()
                        pages.forEach { pageData ->
                            val amsPageListValue = AMSPageListValue()
                            amsPageListValue.itemTitle = pageData.title?.rendered
                            amsPageListValue.itemId = pageData.id.toString()
                            amsPageListValue.parentId = pageData.parent.toString()
                            pageList.add(amsPageListValue)
                        }
                        pageListView.createPageList(pageList)
                    }

                    is Resource.Failure -> {
                        // Only network errors show the time-out view. Other failures leave the
                        // page list as it was, with the progress bar already hidden.
                        if (resource.isNetworkError) {
                            pageListView.showTimeOut(true)
                        }
                    }
                }
            }

            24 -> (target as AMSPaymentsComposeValue).text = arg as String
            // Kinds 25, 26, 28 and every unlisted kind, including negative numbers, do the same
            // thing: forward a Boolean arg to the CallbackForwarder. A null arg throws at the
            // cast.
            25 -> (target as CallbackForwarder).invoke(arg as Boolean)
            26 -> (target as CallbackForwarder).invoke(arg as Boolean)
            27 -> {
                // The cast is unchecked. The list is passed as the first argument, together with a
                // new empty ArrayList, on every call.
                val countryList = arg as List<Nothing>
                val fragment = target as ProductFilterFragment
                fragment.binding.filterComposeView.loadData(
                    countryList, ArrayList()
                )
            }

            28 -> (target as CallbackForwarder).invoke(arg as Boolean)
            else -> (target as CallbackForwarder).invoke(arg as Boolean)
        }
    }
}
