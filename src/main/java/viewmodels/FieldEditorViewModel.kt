package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.diystoreiq.app.network.Resource
import com.diystoreiq.app.network.models.checkoutFields.CheckoutFieldData
import com.diystoreiq.app.network.models.checkoutFields.MultipleOptionData
import kotlinx.coroutines.launch
import repository.FieldEditorRepository

/** View model of the checkout field editor's option search. */
class FieldEditorViewModel(private val repository: FieldEditorRepository) : ViewModel() {
    /** The options searched and the text typed, set on every edit. */
    @JvmField
    var input: Pair<List<*>, String>? = null

    /** The options shown under the field. */
    @JvmField
    val results = MutableLiveData<ArrayList<*>>()

    /** The options of [input] that match its text. */
    fun getResult(): SearchResult {
        val (options, text) = input ?: return SearchResult(null)
        return SearchResult(ArrayList(options.filter { (it as MultipleOptionData).name.contains(text, ignoreCase = true) }))
    }

    /** The checkout fields, as the backend answered them. */
    val fields = MutableLiveData<Resource<CheckoutFieldData>>()

    fun loadFields() {
        viewModelScope.launch { fields.value = repository.getCheckoutFields() }
    }

    /** A search result; the field editor reads the matching options from [c]. */
    class SearchResult(@JvmField val c: ArrayList<Any?>?)
}
