/*
 * Runs the launch screen as Compose content with fragments added over it: a loader fragment starts
 * at creation, and each state swaps the content through AnimationContentLambdas with a different
 * selector. A connectivity observer drives the error path, adding the error fragment when the
 * connection is lost and, on reconnect while that fragment is attached, removing it and loading
 * again. errorScreen.isAdded is the shared state that blocks a double add and decides whether a
 * reconnect reloads.
 */
package com.diystoreiq.app.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.width
import app.handlers.AnimationContentLambdas
import app.ui.callbacks.SplashFragment
import app.ui.callbacks.DefaultErrorFragment
import app.util.NetworkMonitor
import com.diystoreiq.app.R

/**
 * The launcher: the splash screen that the app opens with. Its [dataHandler] loads what the shop
 * needs and opens it; a failed load or a lost connection shows [errorScreen].
 */
class AnimationActivity : MainActivity() {

    /**
     * The instance added in onCreate; onNetworkReconnected reloads through this same object, which
     * stays attached during an outage.
     */
    val dataHandler = SplashFragment()

    /**
     * Reused for every outage; its isAdded flag gates both showError and the reconnect branch.
     */
    val errorScreen = DefaultErrorFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AnimationContentLambdas(this, 1).invoke(currentComposer, 0) }
        // commit is asynchronous, so the loader attaches after onCreate returns; the error path
        // uses commitNow so isAdded is current at once.
        supportFragmentManager.beginTransaction().add(android.R.id.content, dataHandler).commit()
        // A regained connection with no error on screen does nothing, which leaves the first load
        // to the loader fragment.
        NetworkMonitor(this).observe(this) { connected ->
            if (!connected) {
                showError()
            } else if (errorScreen.isAdded) {
                onNetworkReconnected()
            }
        }
    }

    /** The splash with a spinner, while the settings load. */
    fun showLoading() {
        setContent { AnimationContentLambdas(this, 3).invoke(currentComposer, 0) }
    }

    /** The progress of the fonts download. */
    fun startDownload() {
        setContent { AnimationContentLambdas(this, 0).invoke(currentComposer, 0) }
    }

    fun showError() {
        // Stops a repeated loss report from resetting the content or re-adding an attached
        // fragment, which the fragment manager rejects with an exception.
        if (errorScreen.isAdded) return
        setContent { AnimationContentLambdas(this, 2).invoke(currentComposer, 0) }
        supportFragmentManager.beginTransaction().add(android.R.id.content, errorScreen).commitNow()
    }

    /** Leaves the error screen and loads again. */
    fun onNetworkReconnected() {
        // Removed synchronously so isAdded is already false if another loss report reaches
        // showError.
        supportFragmentManager.beginTransaction().remove(errorScreen).commitNow()
        setContent { AnimationContentLambdas(this, 9).invoke(currentComposer, 0) }
        dataHandler.load()
    }

    /** The splash: the app's mark and name; [flag] adds a progress spinner below them. */
    @Composable
    fun AnimationView(flag: Boolean) {
        // The colors and mark size match DownloadProgressView, so switching between the two keeps
        // the layout steady.
        Box(Modifier.fillMaxSize().background(Color(0xFF1E5AA8)), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Box(Modifier.size(96.dp).background(Color(0xFFF28C28), RoundedCornerShape(24.dp)))
                Text(stringResource(R.string.app_name), Modifier.padding(top = 16.dp), color = Color.White, fontSize = 24.sp)
                if (flag) {
                    CircularProgressIndicator(Modifier.padding(top = 24.dp), color = Color.White)
                }
            }
        }
    }

    /**
     * The same backdrop and mark as the splash; the bar gets no progress value, so it runs
     * indeterminate rather than showing a percentage.
     */
    @Composable
    fun DownloadProgressView() {
        Box(Modifier.fillMaxSize().background(Color(0xFF1E5AA8)), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Box(Modifier.size(96.dp).background(Color(0xFFF28C28), RoundedCornerShape(24.dp)))
                Text(stringResource(R.string.splash_download), Modifier.padding(top = 16.dp), color = Color.White, fontSize = 16.sp)
                LinearProgressIndicator(Modifier.padding(top = 24.dp).width(160.dp), color = Color.White)
            }
        }
    }

    /** The plain background the error screen is shown on. */
    @Composable
    fun PlaceholderView() {
        // White with a grey block near the top, a neutral backdrop under the error fragment.
        Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.TopCenter) {
            Box(Modifier.padding(top = 96.dp).size(64.dp).background(Color(0xFFE0E0E0), RoundedCornerShape(16.dp)))
        }
    }
}
