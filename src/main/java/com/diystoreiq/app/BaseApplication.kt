package com.diystoreiq.app

import android.app.Application

/** The application class, as the manifest names it. */
class BaseApplication : Application()
