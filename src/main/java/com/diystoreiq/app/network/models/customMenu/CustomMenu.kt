package com.diystoreiq.app.network.models.customMenu

/** The entries of the side menu. */
class CustomMenu : ArrayList<CustomMenuItem>()
