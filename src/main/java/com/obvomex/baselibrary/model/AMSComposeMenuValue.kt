package com.obvomex.baselibrary.model

/** Entries of the side menu: the app's own entries and the custom menu from the backend. */
class AMSComposeMenuValue {
    var primaryList: ArrayList<AMSSideMenuItem> = ArrayList()
    var secondaryList: ArrayList<AMSSideMenuItem> = ArrayList()
}
