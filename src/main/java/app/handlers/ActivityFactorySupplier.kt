/*
 * Supplies the home activity's default ViewModel factory as a no-argument function, reading it at
 * each call.
 */
package app.handlers

import androidx.lifecycle.ViewModelProvider

import com.diystoreiq.app.ui.activities.HomeActivity

class ActivityFactorySupplier(private val activity: HomeActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
