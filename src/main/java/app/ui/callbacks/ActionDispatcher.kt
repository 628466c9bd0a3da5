/*
 * Turns a stored receiver, argument, integer type code and extra data into one click action that
 * runs later, when invoked with no arguments. Each branch casts the three stored objects to the
 * classes it expects, so a caller must pair each type code with matching objects, or invoke throws
 * ClassCastException. Most branches read theme settings from DefaultData to choose between a web
 * view and a native screen, then open that screen through the fragment or HomeActivity. Branch 0
 * instead validates address data on an AddressFragment, updates its save flag, and navigates only
 * when validation passes.
 */
package app.ui.callbacks

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.model.AMSSideMenuItem
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.asyncDashboard.Value
import com.diystoreiq.app.network.models.defaultData.CustomProMenus
import com.diystoreiq.app.network.models.defaultData.DefaultData
import com.diystoreiq.app.network.models.pagesData.PagesDataItem
import com.diystoreiq.app.network.models.settings.SettingsData
import com.diystoreiq.app.network.models.userProfile.Billing
import com.diystoreiq.app.network.models.userProfile.Shipping
import com.diystoreiq.app.ui.activities.HomeActivity

/**
 * The meaning of receiver, argument and rawData depends on type, and nothing is cast until invoke
 * runs, so mismatched objects fail only at click time.
 */
class ActionDispatcher(
    val receiver: Any?,
    val argument: Any?,
    val type: Int,
    val rawData: Any?,
) : () -> Any? {
    // Each type selects which action runs with the captured objects
    override fun invoke(): Any? {
        // There is no else branch, so a type outside 0 to 6 does nothing and invoke still returns
        // Unit.
        when (type) {
            0 -> {
                // The whole validation runs only when AMSViewUtils.preventMultipleClicks() returns
                // true; otherwise this branch does nothing.
                if (AMSViewUtils.preventMultipleClicks()) {
                    // Here receiver is the billing address, rawData the shipping address and
                    // argument the AddressFragment; either address may be null.
                    val billingData = receiver as Billing?
                    val shippingData = rawData as Shipping?
                    val context = argument as AddressFragment
                    // Shows a message for the first missing address field
                    val validation = if (billingData != null
                        && !billingData.first_name.isNullOrEmpty()
                        && !billingData.last_name.isNullOrEmpty()
                        && !billingData.email.isNullOrEmpty()
                        && !billingData.phone.isNullOrEmpty()
                        && !billingData.country.isNullOrEmpty()
                        && !billingData.address_1.isNullOrEmpty()
                        && !billingData.city.isNullOrEmpty()
                        && !billingData.state.isNullOrEmpty()
                        && !billingData.postcode.isNullOrEmpty()
                    ) {
                        // Shipping is checked only after every billing field is filled, and a null
                        // shipping address counts as valid; email and phone are not checked for
                        // shipping.
                        if (shippingData != null) {
                            // Fields are checked in a fixed order and only the first empty one
                            // gets a message. Each field passes its own RequiredAddressFieldCallback code, so
                            // reordering or renumbering changes which message the fragment shows.
                            if (shippingData.first_name.isNullOrEmpty()) {
                                // The localized label and the callback code go to
                                // downloadLanguageStaticModel, and the false result keeps the
                                // editor screen from opening.
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_first_name),
                                    RequiredAddressFieldCallback(context, 17)
                                )
                                // Each false in this chain means exactly one field was reported,
                                // so one invoke never reports two fields.
                                false
                            } else if (shippingData.last_name.isNullOrEmpty()) {
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_last_name),
                                    RequiredAddressFieldCallback(context, 19)
                                )
                                false
                            } else if (shippingData.country.isNullOrEmpty()) {
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_shipping_country),
                                    RequiredAddressFieldCallback(context, 4)
                                )
                                false
                            } else if (shippingData.address_1.isNullOrEmpty()) {
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_shipping_address),
                                    RequiredAddressFieldCallback(context, 5)
                                )
                                false
                            } else if (shippingData.city.isNullOrEmpty()) {
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_shipping_city),
                                    RequiredAddressFieldCallback(context, 6)
                                )
                                false
                            } else if (shippingData.state.isNullOrEmpty()) {
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_shipping_state),
                                    RequiredAddressFieldCallback(context, 7)
                                )
                                false
                            } else if (shippingData.postcode.isNullOrEmpty()) {
                                AMSLanguageUtils.downloadLanguageStaticModel(
                                    context.getString(app.core.R.string.txt_postal_code),
                                    RequiredAddressFieldCallback(context, 8)
                                )
                                false
                            } else
                                true
                        } else
                            true
                    } else if (billingData == null) {
                        true
                    } else if (billingData?.first_name.isNullOrEmpty()) {
                        // Billing first name uses code 18 while shipping first name uses 17, so
                        // the two are told apart by code.
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_first_name),
                            RequiredAddressFieldCallback(context, 18)
                        )
                        false
                    } else if (billingData?.last_name.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_last_name),
                            RequiredAddressFieldCallback(context, 9)
                        )
                        false
                    } else if (billingData?.email.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_email),
                            RequiredAddressFieldCallback(context, 10)
                        )
                        false
                    } else if (billingData?.phone.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_phone_number),
                            RequiredAddressFieldCallback(context, 11)
                        )
                        false
                    } else if (billingData?.country.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_country),
                            RequiredAddressFieldCallback(context, 12)
                        )
                        false
                    } else if (billingData?.address_1.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_address),
                            RequiredAddressFieldCallback(context, 13)
                        )
                        false
                    } else if (billingData?.city.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_city),
                            RequiredAddressFieldCallback(context, 14)
                        )
                        false
                    } else if (billingData?.state.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_state),
                            RequiredAddressFieldCallback(context, 15)
                        )
                        false
                    } else if (billingData?.postcode.isNullOrEmpty()) {
                        AMSLanguageUtils.downloadLanguageStaticModel(
                            context.getString(app.core.R.string.txt_postal_code),
                            RequiredAddressFieldCallback(context, 16)
                        )
                        false
                    }
                    else
                        true
                    // The save flag comes from the fragment's own isBillingValid and
                    // isShippingValid, not from validation, and it is set whether validation
                    // passed or failed.
                    context.viewModelLazy.value.isSaveEnabled.value = context.isBillingValid && context.isShippingValid
                    if (validation)
                        // The editor screen opens only when validation is true.
                        context.openFragment(CheckoutFieldEditorFragment())
                }
            }
            1 -> {
                // Branch 1 opens a category list; argument is the category id and may be null, and
                // rawData is read only on the products path.
                val fragment = receiver as CategoriesFragment
                val categoryId = argument as String?
                if (fragment.showPosts) {
                    // When showPosts is set, the posts screen gets its slug, id, post type and
                    // title, and the post type is passed twice, as post_type and rest_base.
                    fragment.openFragment(CategoryPostsFragment().apply {
                        arguments =
                            Bundle().apply {
                                putString(
                                    "slug",
                                    fragment.slug
                                )
                                putString(
                                    "id",
                                    categoryId
                                )
                                putString(
                                    "post_type",
                                    fragment.postType
                                )
                                putString(
                                    "category_title",
                                    fragment.categoryTitle
                                )
                                putString(
                                    "rest_base",
                                    fragment.postType
                                )
                                // For example, apiUrl "A", postType "p", slug "s", id "7" and
                                // title "T" give "A/p?s=7&taxonomy_title=T". The title is
                                // encoded.
                                putString(
                                    "url",
                                    "${fragment.defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl}/${fragment.postType}?${fragment.slug}=${categoryId}" +
                                        "&taxonomy_title=${Uri.encode(fragment.categoryTitle)}"
                                )
                            }
                    })
                }
                else {
                    // The products path passes the id as "categories" and takes the title from
                    // rawData's itemTitle, not from fragment.categoryTitle, so rawData must be an
                    // AMSPageListValue here.
                    fragment.openFragment(CategoryProductsFragment().apply {
                        arguments =
                            Bundle().apply {
                                putString(
                                    "categories",
                                    categoryId
                                )
                                putString(
                                    "category_title",
                                    (rawData as AMSPageListValue).itemTitle
                                )
                            }
                    })
                }
            }
            2 -> {
                // Branch 2 opens a product from the dashboard; argument is the product Value and
                // rawData a nullable category name.
                val fragment = receiver as DashboardRepository
                val value = argument as Value
                val categoryName = rawData as String?
                val enableWebViewInterfaceBool =
                    fragment.defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool
                // A missing web view setting acts like a disabled one; only a value of 1 with a
                // non-empty permalink opens the web view. Setting 0, or setting 1 with an empty
                // permalink, opens details.
                if (enableWebViewInterfaceBool == null) {
                    // The product is stored with its category name before the details screen
                    // opens; the web view path never stores it.
                    ApiData.instance.setSelectedProduct(fragment.requireContext(), value, categoryName)
                    fragment.openFragment(ProductDetailsFragment().apply {
                        arguments = Bundle().apply {
                            // Details receive the product by value.id under "product_id".
                            putLong("product_id", value.id)
                        }
                    })
                }
                else if (fragment.defaultData.theme?.app_settings?.product_settings?.enable_web_view_interface_bool == 1 && !value.permalink.isNullOrEmpty()) {
                    // The web view gets only the permalink, with no product id.
                    fragment.openFragment(WebViewFragment().apply {
                        arguments = Bundle().apply {
                            putString("url", value.permalink)
                        }
                    })
                }
                else {
                    ApiData.instance.setSelectedProduct(fragment.requireContext(), value, categoryName)
                    fragment.openFragment(ProductDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putLong("product_id", value.id)
                        }
                    })
                }
            }
            // Both casts are non-null, so a null argument or rawData throws instead of reaching
            // onSideMenuItemClick.
            3 -> {
                (receiver as MenuFragment).onSideMenuItemClick(argument as AMSSideMenuItem, rawData as CustomProMenus)
            }
            4 -> {
                val fragment = receiver as PageListFragment
                // Only the first page item is used, so an empty list throws
                // IndexOutOfBoundsException.
                val pageItem = (argument as ArrayList<PagesDataItem>)[0]
                (fragment.requireActivity() as HomeActivity).loadFragment(if (fragment.defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt() == 1) {
                    // The CMS setting, not the product setting, is converted with toInt and
                    // compared with 1; null or any other value picks PageFragment. Either screen
                    // is loaded with addToBackStack = true.
                    WebViewFragment().apply {
                        arguments = Bundle().apply {
                            putString("url", pageItem.link)
                            // The page id comes from rawData, not from the page item.
                            putString("pageId", rawData as String?)
                            putString("pageTitle", pageItem.title?.rendered)
                        }
                    }
                }
                else {
                    // The native page screen gets only the id and title, not the item's link.
                    PageFragment().apply {
                        arguments = Bundle().apply {
                            putString("pageId", rawData as String?)
                            putString("pageTitle", pageItem.title?.rendered)
                        }
                    }
                }, addToBackStack = true)
            }
            5 -> {
                // The product id is parsed from rawData, not taken from the Value as in branch 2,
                // so a non-numeric or null rawData throws before any screen opens.
                val productId = (rawData as String).toLong()
                val fragment = receiver as ProductCategoryFragment
                // Unlike branch 2, the setting is read from ApiData's stored default data rather
                // than from the fragment.
                val isWebview =
                    ApiData.instance.getDefaultData(fragment.requireContext()).theme?.app_settings?.product_settings?.enable_web_view_interface_bool
                val productData = argument as Value
                if (isWebview == null) {
                    // The product is stored without a category name, unlike branch 2.
                    ApiData.instance.setSelectedProduct(fragment.requireContext(), productData)
                    fragment.openFragment(ProductDetailsFragment().apply {
                        arguments = Bundle().apply {
                            putLong("product_id", productId)
                        }
                    })
                }
                else {
                    val webviewSetting = ApiData.instance.getDefaultData(fragment.requireContext()).theme
                        ?.app_settings?.product_settings?.enable_web_view_interface_bool
                    if (webviewSetting != null) {
                        // Only a setting of 1 with a non-empty permalink opens the web view;
                        // setting 1 with an empty permalink falls back to details.
                        if (webviewSetting == 1 && !productData.permalink.isNullOrEmpty()) {
                            fragment.openFragment(WebViewFragment().apply {
                                arguments = Bundle().apply {
                                    putString("url", productData.permalink)
                                }
                            })
                        }
                        else {
                            ApiData.instance.setSelectedProduct(fragment.requireContext(), productData)
                            fragment.openFragment(ProductDetailsFragment().apply {
                                arguments = Bundle().apply {
                                    putLong("product_id", productId)
                                }
                            })
                        }
                    }
                }
            }
            6 -> {
                // Branch 6 opens the cart; receiver is DefaultData, argument a nullable
                // SettingsData and rawData a Fragment whose activity must be HomeActivity.
                val theme = (receiver as DefaultData).theme
                val fragment = rawData as Fragment
                // The chained null checks reduce to the product web view setting being exactly 1;
                // any other value skips the settings lookup and leaves url null.
                val url = if (theme != null && theme.app_settings != null && theme.app_settings?.product_settings != null &&
                    theme.app_settings?.product_settings?.enable_web_view_interface_bool != null &&
                    theme.app_settings?.product_settings?.enable_web_view_interface_bool == 1
                ) (argument as SettingsData?)?.filter {
                    // The first entry with this id supplies the cart URL; if none matches,
                    // getOrNull(0) yields null.
                    it.id == "ams_wc_cart_url"
                }
                    ?.getOrNull(0)?.value
                else null
                // A null or empty url string gives CartListFragment, so setting 0, or setting 1
                // with an empty cart entry, opens the native cart.
                val cartFragment =
                    if (url != null && url.toString().isNotEmpty())
                        WebViewFragment().apply {
                            arguments = Bundle().apply {
                                putString("url", url.toString())
                            }
                        }
                    else CartListFragment()
                (fragment.requireActivity() as HomeActivity).loadFragment(cartFragment, addToBackStack = true)
            }
        }
        // Every path returns Unit, so callers get no result from the action.
        return Unit
    }
}
