package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.PaymentsRepository

/** View model of the payment screen, filled in by `ViewModelFactory` after construction. */
class PaymentsViewModel : ViewModel() {
    lateinit var repository: PaymentsRepository
    var liveData1 = MutableLiveData<Any?>()
    var liveData2 = MutableLiveData<Any?>()
    var liveData3 = MutableLiveData<Any?>()
    var liveData4 = MutableLiveData<Any?>()
}
