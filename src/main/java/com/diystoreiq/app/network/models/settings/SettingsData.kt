package com.diystoreiq.app.network.models.settings

/** The shop's settings entries. */
class SettingsData : ArrayList<SettingsDataItem>()
