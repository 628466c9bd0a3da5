package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The in-app web view. Arguments: "url", and for CMS pages "pageId" and "pageTitle". */
class WebViewFragment : Fragment()
