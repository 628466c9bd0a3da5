package com.diystoreiq.app.ui.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.handlers.DispatchLambda
import com.diystoreiq.app.R
import com.diystoreiq.app.base.BaseActivity
import com.diystoreiq.app.databinding.ActivityAuthBinding
import fragments.MyAppsFragment

/** The sign-in activity, which also offers the all-apps list. */
class AuthActivity : BaseActivity() {

    /** The fragment on screen; null before the first one is shown. */
    var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgAllApps.setOnClickListener { DispatchLambda(this, 0).invoke() }
        currentFragment = supportFragmentManager.findFragmentById(R.id.auth_container)
        if (currentFragment == null) {
            openAllApps()
        }
    }

    /** Shows the all-apps list. */
    fun openAllApps() {
        val fragment = MyAppsFragment()
        supportFragmentManager.beginTransaction().replace(R.id.auth_container, fragment).commitNow()
        currentFragment = fragment
    }
}
