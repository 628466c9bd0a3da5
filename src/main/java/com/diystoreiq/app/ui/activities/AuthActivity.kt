package com.diystoreiq.app.ui.activities

import androidx.fragment.app.Fragment
import com.diystoreiq.app.base.BaseActivity

/** The sign-in activity, which also offers the all-apps list. */
class AuthActivity : BaseActivity() {

    /** The fragment on screen; null before the first one is shown. */
    var currentFragment: Fragment? = null

    fun openAllApps() {
        TODO("area: home")
    }
}
