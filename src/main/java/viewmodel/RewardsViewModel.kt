package viewmodel

import androidx.lifecycle.ViewModel
import repository.RewardsRepository

/** View model of the rewards. */
class RewardsViewModel(private val repository: RewardsRepository) : ViewModel()
