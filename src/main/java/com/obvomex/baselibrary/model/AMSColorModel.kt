package com.obvomex.baselibrary.model

/** A theme colour: one entry for a plain colour, several for a gradient. */
class AMSColorModel(val colorList: List<String>? = null)
