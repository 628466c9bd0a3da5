package viewmodel

import androidx.lifecycle.ViewModel

/** View model of the custom search screen; `ViewModelFactory` cannot build it. */
class CustomSearchViewModel : ViewModel()
