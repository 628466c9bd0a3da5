package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.database.BaseBindingFragment
import com.diystoreiq.app.network.ApiInterface
import repository.AddressRepository
import viewmodel.AddressViewModel

/** The checkout "addresses" step: the saved billing and shipping addresses. */
open class AddressFragment :
    BaseBindingFragment<AddressViewModel, ViewBinding, AddressRepository>() {

    /** State of the address form. */
    class AddressFormViewModel : ViewModel() {
        /** Whether the save button is enabled. */
        val isSaveEnabled = MutableLiveData(false)
    }

    val viewModelLazy: Lazy<AddressFormViewModel> = viewModels()

    var isBillingValid = false

    var isShippingValid = false

    @JvmField
    var fromCartScreen = false

    @JvmField
    var updateProfileInCheckout = false

    @JvmField
    var radioDefaultSelection = false

    override fun getViewModelClass(): Class<AddressViewModel> = AddressViewModel::class.java

    override fun createViewModel(): AddressRepository =
        AddressRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        TODO("area: checkout")
    }
}
