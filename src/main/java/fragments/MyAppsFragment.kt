/*
 * Inflates the all-apps layout, then in onViewCreated builds a repository over the API and gets
 * MyAppsViewModel through ViewModelFactory. It points the model at the "my-apps" path and hands
 * the model's apps to the list view. The binding exists only between onCreateView and
 * onDestroyView, and requireBinding throws outside that span.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.database.ViewModelFactory
import com.diystoreiq.app.network.ApiInterface
import com.diystoreiq.app.network.RemoteDataSource
import repository.MyAppsRepository
import viewmodels.MyAppsViewModel
import com.diystoreiq.app.databinding.FragmentMyAppsBinding

/** The all-apps list. */
class MyAppsFragment : Fragment() {
    private var binding: FragmentMyAppsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMyAppsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = MyAppsRepository(RemoteDataSource().buildApi(ApiInterface::class.java))
        // ViewModelProvider keeps one model per fragment, so a recreated view gets the existing
        // model back, and the factory and new repository are used only the first time.
        val viewModel = ViewModelProvider(this, ViewModelFactory(repository, requireActivity().application))[MyAppsViewModel::class.java]
        viewModel.baseUrl = MY_APPS_URL
        checkNotNull(binding).amsMyApp.setApps(viewModel.apps)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to a destroyed view hierarchy.
        binding = null
    }

    /** The binding of the current view; throws between onDestroyView and the next onCreateView. */
    fun requireBinding(): ViewBinding = checkNotNull(binding) { "MyAppsFragment has no view" }

    companion object {
        /** The backend path of the signed-in user's apps, relative to the shop's base URL. */
        const val MY_APPS_URL = "my-apps"
    }
}
