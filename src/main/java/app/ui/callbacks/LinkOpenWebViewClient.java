/*
 * Stops a WebView from following links itself. Instead, each requested URL is put into a new
 * WebViewFragment under the "url" argument and handed to the host's openFragment.
 */
package app.ui.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public final class LinkOpenWebViewClient extends WebViewClient {
    public final ProductDetailsFragment host;

    public LinkOpenWebViewClient(ProductDetailsFragment host) {
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url;
        if (request != null && (url = request.getUrl()) != null) {
            Fragment fragment = new WebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", url.toString());
            fragment.setArguments(args);
            this.host.openFragment(fragment);
        }
        // Returning true tells the WebView not to load the URL. It is returned even when the
        // request or its URL is null, so such taps do nothing.
        return true;
    }
}
