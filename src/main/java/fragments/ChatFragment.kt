/*
 * Shows a web view titled from the "title" argument, or the chat title string when that is absent,
 * and loads the URL from the "chat_url" setting with JavaScript on.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.diystoreiq.app.R
import com.diystoreiq.app.databinding.FragmentWebViewBinding
import com.diystoreiq.app.network.ApiData

/** The chat screen: the shop's chat page (setting "chat_url") in a web view. Argument: "title". */
class ChatFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWebViewBinding.inflate(inflater, container, false)
        binding.titleBar.setTitleBarHeading(arguments?.getString("title") ?: getString(R.string.chat_title))
        binding.webView.settings.javaScriptEnabled = true
        // The settings are read from ApiData each time the view is created, and toString turns
        // whatever value the setting holds into the URL text.
        val url = ApiData.instance.getSettingsData(requireContext()).find { it.id == "chat_url" }?.value?.toString()
        // A missing or empty URL shows a short inline HTML notice, so the view is never left
        // blank.
        if (url.isNullOrEmpty()) binding.webView.loadData("<p>${getString(R.string.chat_unavailable)}</p>", "text/html", "UTF-8")
        else binding.webView.loadUrl(url)
        return binding.root
    }
}
