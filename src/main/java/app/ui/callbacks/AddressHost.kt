package app.ui.callbacks

import androidx.compose.ui.graphics.Color
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.models.defaultData.DefaultData

/** The addresses screen drawn by [AddressDetailsComposable]: My addresses, or the checkout step. */
open class AddressHost : AddressFragment() {
    val defaultData: DefaultData by lazy { ApiData.instance.getDefaultData(requireContext()) }

    var screenBackgroundColor = Color.White

    var cardBackgroundColor = Color.White

    var cardBorderColor = Color.LightGray

    var titleTextColor = Color.Black

    var detailTextColor = Color.DarkGray

    var editIconTint = Color.Black

    /** Whether the ship-to-different-address option and the use-saved-address button show. */
    var checkoutActionsVisible = false

    var shipToDifferentOptionVisible = false

    var shipToDifferentAddress = false

    companion object {
        fun getScreenBackgroundColor(host: AddressHost): Color = host.screenBackgroundColor

        fun getDetailTextColor(host: AddressHost): Color = host.detailTextColor

        fun isCheckoutActionsVisible(host: AddressHost): Boolean = host.checkoutActionsVisible

        fun isShipToDifferentAddress(host: AddressHost): Boolean = host.shipToDifferentAddress

        fun isShipToDifferentOptionVisible(host: AddressHost): Boolean =
            host.shipToDifferentOptionVisible
    }
}
