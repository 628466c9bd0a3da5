package com.diystoreiq.app.network.models.defaultData

/** A custom ("pro") menu entry of the home screen. */
class CustomProMenus
