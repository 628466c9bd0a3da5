package com.diystoreiq.app.base

import androidx.appcompat.app.AppCompatActivity

/** Base class of the app's activities. */
abstract class BaseActivity : AppCompatActivity()
