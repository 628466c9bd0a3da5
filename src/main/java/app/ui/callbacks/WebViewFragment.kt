/*
 * Shows a web page in a fragment with a title bar and pull-to-refresh, using the binding, view
 * model and repository types the base fragment is given. onViewCreated titles the bar, lets pages
 * run JavaScript, keeps each started page's address in viewModel.url and then loads an address.
 */
package app.ui.callbacks

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.database.BaseBindingFragment
import com.diystoreiq.app.databinding.FragmentWebViewBinding
import com.diystoreiq.app.network.ApiInterface
import com.obvomex.baselibrary.webview.AMSWebView
import repository.WebviewRepository
import viewmodel.WebviewViewModel

/** The in-app web view. Arguments: "url", and for CMS pages "pageId" and "pageTitle". */
class WebViewFragment : BaseBindingFragment<WebviewViewModel, FragmentWebViewBinding, WebviewRepository>() {

    override fun getViewModelClass(): Class<WebviewViewModel> = WebviewViewModel::class.java

    override fun createRepository(): WebviewRepository = WebviewRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWebViewBinding =
        FragmentWebViewBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "pageTitle" gives an empty heading rather than null.
        binding.titleBar.setTitleBarHeading(arguments?.getString("pageTitle").orEmpty())
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        // Links open in this view; the address each page starts at is kept.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Each page start overwrites this, so it holds the address of the latest page
                // begun.
                viewModel.url = url
            }
        }
        // Pulling down hands the web view and the refresh layout to AMSWebView.onSwipeRefresh.
        // Below, a stored viewModel.url wins over the "url" argument, so a rebuilt view reopens
        // the last page started; with neither set, nothing loads.
        binding.swipeRefresh.setOnRefreshListener { AMSWebView.onSwipeRefresh(webView, binding.swipeRefresh) }
        (viewModel.url ?: arguments?.getString("url"))?.let { webView.loadUrl(it) }
    }
}
