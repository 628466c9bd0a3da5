package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
    fun getResult(): SearchResult = TODO("area: checkout")

    /** A search result; the field editor reads the matching options from [c]. */
    class SearchResult(@JvmField val c: ArrayList<Any?>?)
}
