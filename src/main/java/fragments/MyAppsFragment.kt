package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.diystoreiq.app.databinding.FragmentMyAppsBinding

/** The all-apps list. */
class MyAppsFragment : Fragment() {
    private var binding: FragmentMyAppsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMyAppsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The binding of the current view; throws between onDestroyView and the next onCreateView. */
    fun requireBinding(): ViewBinding = checkNotNull(binding) { "MyAppsFragment has no view" }
}
