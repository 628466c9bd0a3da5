package app.ui.callbacks

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.activityViewModels
import app.database.ViewModelFactory
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.defaultData.DefaultData
import repository.CartRepository
import viewmodel.CartViewModel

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

    /** Kept in the activity's checkout too, which the later steps read. */
    var shipToDifferentAddress = false
        set(value) {
            field = value
            checkout.shipToDifferentAddress = value
        }

    /** The checkout shared by the steps of the activity. */
    val checkout: CartViewModel by activityViewModels {
        ViewModelFactory(CartRepository(remoteDataSource.buildApi(ApiInterface::class.java)), requireActivity().application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkoutActionsVisible = fromCartScreen
        shipToDifferentOptionVisible = fromCartScreen
    }

    companion object {
        fun getScreenBackgroundColor(host: AddressHost): Color = host.screenBackgroundColor

        fun getDetailTextColor(host: AddressHost): Color = host.detailTextColor

        fun isCheckoutActionsVisible(host: AddressHost): Boolean = host.checkoutActionsVisible

        fun isShipToDifferentAddress(host: AddressHost): Boolean = host.shipToDifferentAddress

        fun isShipToDifferentOptionVisible(host: AddressHost): Boolean =
            host.shipToDifferentOptionVisible
    }
}
