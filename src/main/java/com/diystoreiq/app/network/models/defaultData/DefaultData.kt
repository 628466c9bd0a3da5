package com.diystoreiq.app.network.models.defaultData

/** The app's default configuration from the backend: theme, settings and API endpoints. */
data class DefaultData(
    val theme: Theme? = null,
    val api_version_info: ApiVersionInfo? = null,
    val currency_symbol: String? = null,
    /** The Play product id that unlocks each premium module, by module type (e.g. "chat"). */
    val iap_product_ids: Map<String, String>? = null,
    /** The home screen's menu entries in order; those past the bottom bar's room go to "more". */
    val bottom_menu_items: List<BottomMenuItems>? = null,
    /** The custom ("pro") entries of the "more" menu and the side menu. */
    val custom_pro_menus: List<CustomProMenus>? = null,
) {
    data class Theme(
        val app_settings: AppSettings? = null,
        val base_style: BaseStyle? = null,
        val subscription_add_ons: SubscriptionAddOns? = null,
    )

    data class AppSettings(
        val product_settings: WebViewSetting? = null,
        val cms_settings: WebViewSetting? = null,
    )

    /** [enable_web_view_interface_bool] is 1 when the screen opens as a web page. */
    data class WebViewSetting(val enable_web_view_interface_bool: Int? = null)

    data class BaseStyle(
        /** A hex colour, e.g. "#1E5AA8". */
        val button_color: String? = null,
        val button_color_object: ButtonColorObject? = null,
        /** The name of the paragraph font, a font resource of the app, e.g. "poppins". */
        val paragraph_font: String? = null,
    )

    data class ButtonColorObject(val app_data: AppData? = null)

    /** The colours of the buttons. */
    data class AppData(val colorList: List<String>? = null)

    data class SubscriptionAddOns(val customer_support_modules: CustomerSupportModules? = null)

    data class CustomerSupportModules(val chatSetting: ChatSetting? = null)

    data class ChatSetting(val chatLinkTextInProfile: String? = null)

    data class ApiVersionInfo(
        val api_ams_wc_get_custom_posts: Endpoint? = null,
        val api_ams_wc_get_search_products: Endpoint? = null,
        val api_ams_wc_get_product_attributes_and_terms: Endpoint? = null,
        val api_ams_wc_post_user_profile_change_password: Endpoint? = null,
        val api_ams_wc_delete_user: Endpoint? = null,
    )

    data class Endpoint(val apiUrl: String? = null)
}
