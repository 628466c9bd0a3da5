package com.diystoreiq.app.di

import com.google.gson.Gson

/** Provides the app's shared dependencies. */
class AppModules {
    fun provideGson(): Gson = Gson()
}
