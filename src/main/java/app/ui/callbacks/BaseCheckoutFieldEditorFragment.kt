/*
 * Builds the checkout custom-field form at run time. When the view model's fields arrive they go
 * to a CallbackHandler, and each add function appends one field's view to the billing or shipping
 * section, wiring its changes to a StringCallback. Labels are set through
 * AMSLanguageUtils.downloadLanguageStaticModel callbacks, so a view can show before its label
 * text. Dates use a date dialog; countries, states and selects use dropdowns; multi-selects use a
 * searchable dialog. Continue stores checkoutFields in ApiData and opens the shipping method step.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.BaseBindingFragment
import app.database.CallbackHandler
import app.database.DynamicListAdapter
import app.handlers.MiscCallbackLambdas
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentCheckoutFieldEditorBinding
import com.diystoreiq.app.databinding.LayoutCustomFieldTextareaBinding
import com.diystoreiq.app.network.ApiData
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.models.checkoutFields.CheckoutField
import com.diystoreiq.app.network.models.checkoutFields.CheckoutFieldData
import com.diystoreiq.app.network.models.checkoutFields.MultipleOptionData
import com.google.android.material.textfield.TextInputLayout
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import repository.FieldEditorRepository
import viewmodels.FieldEditorViewModel

/**
 * The checkout custom-field editor, the checkout step after the addresses; the app opens it as
 * [CheckoutFieldEditorFragment]. Each add function adds the input of one field to the billing or
 * the shipping section; the callback receives the field's value.
 */
open class BaseCheckoutFieldEditorFragment :
    BaseBindingFragment<FieldEditorViewModel, FragmentCheckoutFieldEditorBinding, FieldEditorRepository>() {

    /**
     * lateinit, so tapping Continue before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkoutFields: CheckoutFieldData

    /** Cleared when an option search runs. */
    @JvmField
    var dirty = false

    /** The packed value of the Compose tint of the end icons, a field because Java reads it. */
    @JvmField
    var tintColor: Long = Color.Black.value.toLong()

    override fun getViewModelClass(): Class<FieldEditorViewModel> = FieldEditorViewModel::class.java

    override fun createRepository(): FieldEditorRepository =
        FieldEditorRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCheckoutFieldEditorBinding =
        FragmentCheckoutFieldEditorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBillingLabel.setText(R.string.checkout_billing_fields)
        binding.tvShippingLabel.setText(R.string.checkout_shipping_fields)
        // A new handler is built for each emission, so it carries nothing over from one load to
        // the next.
        viewModel.fields.observe(viewLifecycleOwner) { CallbackHandler(this, 15).invoke(it) }
        // The values entered go with the order; the shipping method is the next step.
        binding.btnContinue.setOnClickListener {
            // Saved before navigating, so the next step can read the entered values from ApiData.
            ApiData.instance.setCheckoutFields(requireContext(), checkoutFields)
            openFragment(ShippingMethodFragment())
        }
        // Runs on every view creation, so the fields are fetched again after the view is rebuilt.
        viewModel.loadFields()
    }

    /** The section of a field, and a labelled text input added to it. */
    private fun container(isBilling: Boolean): LinearLayout =
        if (isBilling) binding.llContainerBilling else binding.llContainerShipping

    private fun addInput(field: CheckoutField, isBilling: Boolean): LayoutCustomFieldTextareaBinding {
        // The third argument attaches the inflated layout straight to the section, so the caller
        // does not add it.
        val input = LayoutCustomFieldTextareaBinding.inflate(layoutInflater, container(isBilling), true)
        AMSLanguageUtils.downloadLanguageStaticModel(field.label.orEmpty(), MiscCallbackLambdas(9, input, this))
        // A textarea's label goes to its edit text; other inputs float theirs in the layout.
        AMSLanguageUtils.downloadLanguageStaticModel(field.label.orEmpty(), if (field.type == "textarea") CallbackHandler(input, 10)
            else InputHintUpdater(0, this as CheckoutFieldEditorFragment, input.etValue, input.tilValue))
        return input
    }

    /** Makes the input open a picker instead of the keyboard. */
    private fun pickerOnly(input: LayoutCustomFieldTextareaBinding) {
        // TYPE_NULL keeps the soft keyboard from opening, so input comes only from the focus and
        // click listeners.
        input.etValue.inputType = InputType.TYPE_NULL
    }

    /** Text and password fields. */
    fun addTextField(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        val input = addInput(field, isBilling)
        input.etValue.minLines = 1
        // Only the type "password" masks the text; every other type, for example "email", is plain
        // text.
        input.etValue.inputType = if (field.type == "password") {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT
        }
        input.etValue.addTextChangedListener(CallbackTextWatcher(callback, 4))
    }

    fun addDate(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        val input = addInput(field, isBilling)
        pickerOnly(input)
        // Focus and click listeners are given the same callback, so the field responds both when
        // it gains focus and when it is tapped.
        input.etValue.onFocusChangeListener = EditTextFocusListener(this as CheckoutFieldEditorFragment, input.etValue, callback)
        input.etValue.setOnClickListener(MultiActionClickListener(this, input.etValue, 0, callback))
    }

    fun addCheckbox(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        val check = CheckBox(requireContext())
        // Added before its label arrives, so the checkbox can briefly show with no text.
        container(isBilling).addView(check)
        AMSLanguageUtils.downloadLanguageStaticModel(field.label.orEmpty(), MiscCallbackLambdas(11, check, this))
        check.setOnCheckedChangeListener(CheckedChangeAdapter(callback, 1))
    }

    fun addHeading(field: CheckoutField, isBilling: Boolean) {
        val heading = TextView(requireContext())
        // Keeps the current typeface and only adds bold.
        heading.setTypeface(heading.typeface, Typeface.BOLD)
        container(isBilling).addView(heading)
        AMSLanguageUtils.downloadLanguageStaticModel(field.label.orEmpty(), TextViewUpdater(0, this as CheckoutFieldEditorFragment, heading))
    }

    fun addTextArea(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        addInput(field, isBilling).etValue.addTextChangedListener(CallbackTextWatcher(callback, 4))
    }

    fun addCountry(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        // The list holds country names, so the callback receives the chosen name, not a code.
        addDropdown(field, isBilling, callback, ApiData.instance.getAllCountries(requireContext()).map { it.name })
    }

    fun addState(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        // States follow the saved billing address's country, matched on code; with no billing data
        // or no matching country the dropdown is empty.
        val country = ApiData.instance.getLocalBillingData(requireContext())?.country
        val states = ApiData.instance.getAllCountries(requireContext()).firstOrNull { it.code == country }?.states
        addDropdown(field, isBilling, callback, states.orEmpty().map { it.name })
    }

    fun addSelect(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        // Null options give an empty dropdown.
        addDropdown(field, isBilling, callback, field.options.orEmpty())
    }

    /** A text input whose [options] drop down on touch; the chosen one goes to [callback]. */
    private fun addDropdown(field: CheckoutField, isBilling: Boolean, callback: StringCallback, options: List<String>) {
        val dropdown = AutoCompleteTextView(requireContext())
        // With no keyboard input, the list is reached only through the touch listener.
        dropdown.inputType = InputType.TYPE_NULL
        dropdown.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, options))
        dropdown.setOnTouchListener(DropdownTouchListener(dropdown, 0))
        dropdown.onItemClickListener = ItemSelectListener(callback, 0)
        container(isBilling).addView(dropdown)
        AMSLanguageUtils.downloadLanguageStaticModel(field.label.orEmpty(), MiscCallbackLambdas(10, dropdown, this))
    }

    fun addMultiSelect(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        val input = addInput(field, isBilling)
        pickerOnly(input)
        // Built once per field and captured by open, so ticks made in the dialog remain when it is
        // opened again.
        val options = ArrayList(field.options.orEmpty().map { MultipleOptionData(it) })
        // The argument is ignored; each call shows the dialog.
        val open = { _: Any? -> openMultipleOptions(options, MiscCallbackLambdas(13, input.etValue, callback)) }
        input.etValue.onFocusChangeListener = TextInputFocusListener(this, input.tilValue, input.etValue, open)
        input.etValue.setOnClickListener(MultiActionClickListener(this, input.etValue, 2, open))
    }

    /** The dialog of a multi-select field: search, tick options, OK joins the ticked names. */
    private fun openMultipleOptions(options: ArrayList<MultipleOptionData>, onDone: MiscCallbackLambdas) {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // Each row is a CheckedTextView; a tap flips the option's isSelected and the check mark
        // together, and a rebound row is redrawn from isSelected.
        val adapter = DynamicListAdapter(android.R.layout.simple_list_item_multiple_choice, options, true) { _, item, _, view ->
            val option = item as MultipleOptionData
            (view as TextView).text = option.name
            (view as android.widget.CheckedTextView).isChecked = option.isSelected
            view.setOnClickListener {
                option.isSelected = !option.isSelected
                view.isChecked = option.isSelected
            }
        }
        list.adapter = adapter
        val search = EditText(requireContext())
        // Each text change refills the adapter from viewModel.results; an unset value gives an
        // empty list.
        search.addTextChangedListener(SearchTextWatcher(this, options) { adapter.updateItems(viewModel.results.value.orEmpty()) })
        val content = LinearLayout(requireContext())
        content.orientation = LinearLayout.VERTICAL
        content.addView(search)
        content.addView(list)
        val dialog = AlertDialog.Builder(requireContext()).setView(content)
            .setPositiveButton(android.R.string.ok, null).show()
        // getButton returns null until the dialog is shown, so the listener is set after show();
        // setting it this way replaces the automatic dismiss, and the dialog is passed on to the
        // listener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(MultiActionClickListener(options, onDone, 3, dialog))
    }

    fun addRadio(field: CheckoutField, isBilling: Boolean, callback: StringCallback) {
        val label = TextView(requireContext())
        container(isBilling).addView(label)
        AMSLanguageUtils.downloadLanguageStaticModel(field.label.orEmpty(), TextViewUpdater(0, this as CheckoutFieldEditorFragment, label))
        val group = RadioGroup(requireContext())
        field.options.orEmpty().forEach { option ->
            group.addView(RadioButton(requireContext()).apply {
                text = option
                // Only the newly checked button reports, and the one losing its check is ignored,
                // so each choice gives one callback.
                setOnCheckedChangeListener { _, checked -> if (checked) callback(option) }
            })
        }
        container(isBilling).addView(group)
    }

    /** Opens the picker of a focused field. */
    fun openPicker(runnable: FocusRunnable) {
        // Runs on the caller's thread, before this method returns.
        runnable.run()
    }

    /** Opens the picker of a field; the picked text goes to [onResult]. */
    fun openPicker(onResult: (String) -> Unit) {
        val today = java.util.Calendar.getInstance()
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the dialog opens on
        // today's date.
        android.app.DatePickerDialog(requireContext(), DateSetListener(onResult, 0), today.get(java.util.Calendar.YEAR),
            today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH)).show()
    }

    fun post(runnable: Runnable) {
        // requireView throws IllegalStateException once the view is destroyed, for example for a
        // task posted after onDestroyView.
        requireView().post(runnable)
    }

    /** Styles a field's view (label, input, checkbox) after its text has changed. */
    fun applyStyle(view: View) {
        // Any TextView, including EditText and CheckBox, turns black; views that match neither
        // case are left as they are.
        when (view) {
            is TextInputLayout -> view.setEndIconTintList(android.content.res.ColorStateList.valueOf(Color(tintColor.toULong()).toArgb()))
            is TextView -> view.setTextColor(android.graphics.Color.BLACK)
        }
    }

    companion object {
        /** Applies the dynamic fonts to the fields in [container]. */
        fun applyDynamicFont(container: ViewGroup) {
            // Recurses into nested groups, so inputs at any depth are reached; a TextInputLayout
            // is not descended into.
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is TextInputLayout) {
                    val helper = FontHelper()
                    // Posted three times, at once, after 300 ms and after 1000 ms, with the codes
                    // 0, 6 and 7; all three share one FontHelper for each input.
                    child.post(FontApplyTask(0, helper, child))
                    child.postDelayed(FontApplyTask(6, helper, child), 300)
                    child.postDelayed(FontApplyTask(7, helper, child), 1000)
                } else if (child is ViewGroup) {
                    applyDynamicFont(child)
                }
            }
        }
    }
}
