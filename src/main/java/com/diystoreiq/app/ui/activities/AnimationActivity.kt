package com.diystoreiq.app.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.handlers.AnimationActivityLambda
import com.diystoreiq.app.R

/** The launcher: the splash screen that the app opens with. */
class AnimationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AnimationActivityLambda(this, 1).invoke(currentComposer, 0) }
    }

    /** The splash: the app's mark and name; [flag] adds a progress spinner below them. */
    @Composable
    fun AnimationView(flag: Boolean) {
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

    @Composable
    fun DownloadProgressView() {
        TODO("area: start-up")
    }

    @Composable
    fun PlaceholderView() {
        TODO("area: start-up")
    }

    companion object {
        /** The Compose stability of this class, read by its content lambdas. */
        @JvmField
        val stability = 0
    }
}
