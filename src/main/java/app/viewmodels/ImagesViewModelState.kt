package app.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** State of the review-image picker. */
class ImagesViewModelState : ViewModel() {
    /** The product of the last approved review. */
    val selectedProductId = mutableStateOf<Long?>(null)
}
