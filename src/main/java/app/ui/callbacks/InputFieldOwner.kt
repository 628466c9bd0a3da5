package app.ui.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentCheckoutFieldEditorBinding
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.checkoutFields.CheckoutField
import com.diystoreiq.app.network.models.checkoutFields.CheckoutFieldData
import repository.FieldEditorRepository
import viewmodels.FieldEditorViewModel

/**
 * The checkout custom-field editor, the checkout step after the addresses (also called
 * TextInputHelper). Each add function adds the input of one field to the billing or the shipping
 * section; the callback receives the field's value.
 */
open class InputFieldOwner :
    BaseBindingFragment<FieldEditorViewModel, FragmentCheckoutFieldEditorBinding, FieldEditorRepository>() {

    lateinit var checkoutFields: CheckoutFieldData

    /** Cleared when an option search runs. */
    @JvmField
    var dirty = false

    /** The packed value of the Compose tint of the end icons, a field because Java reads it. */
    @JvmField
    var tintColor: Long = Color.Black.value.toLong()

    override fun getViewModelClass(): Class<FieldEditorViewModel> = FieldEditorViewModel::class.java

    override fun createViewModel(): FieldEditorRepository =
        FieldEditorRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCheckoutFieldEditorBinding =
        FragmentCheckoutFieldEditorBinding.inflate(inflater, container, false)

    /** Text and password fields. */
    fun addTextField(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addDate(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addCheckbox(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addHeading(field: CheckoutField, isBilling: Boolean) {
        TODO("area: checkout")
    }

    fun addTextArea(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addCountry(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addState(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addSelect(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addMultiSelect(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    fun addRadio(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        TODO("area: checkout")
    }

    /** Opens the picker of a focused field. */
    fun openPicker(runnable: FocusRunnable) {
        TODO("area: checkout")
    }

    /** Opens the picker of a field; the picked text goes to [onResult]. */
    fun openPicker(onResult: (String) -> Unit) {
        TODO("area: checkout")
    }

    fun post(runnable: Runnable) {
        requireView().post(runnable)
    }

    /** Styles a field's view (label, input, checkbox) after its text has changed. */
    fun applyStyle(view: View) {
        TODO("area: checkout")
    }

    companion object {
        /** Applies the dynamic fonts to the fields in [container]. */
        fun applyDynamicFont(container: ViewGroup) {
            TODO("area: checkout")
        }
    }
}
