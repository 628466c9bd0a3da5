package app.premium

import androidx.fragment.app.Fragment

/** Runs on [fragment] when a purchase arrives for a product other than the one expected. */
class FragmentRunnable(val fragment: Fragment, val kind: Int) : Runnable {
    override fun run() {
        TODO("area: premium")
    }
}
