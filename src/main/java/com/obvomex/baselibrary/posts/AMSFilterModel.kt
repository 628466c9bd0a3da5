package com.obvomex.baselibrary.posts

/** One option of the product filter: term [term] of attribute [name]; [isSelected] when chosen. */
class AMSFilterModel(val name: String, val term: String) {
    var isSelected = false
}
