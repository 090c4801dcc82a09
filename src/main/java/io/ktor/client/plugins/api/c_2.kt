// Stands for the timer screen's actions holder, an app class that R8 merged into ktor's class
// io.ktor.client.plugins.api.c_2: close, change the config, start, and the optional log-score
// action. It lives in the tree (not stubs/) because it names the app's GymTimerConfig.
package io.ktor.client.plugins.api

import com.ralnodor.app.feature.tools.timer.GymTimerConfig

class c_2 @JvmOverloads constructor(
    @JvmField val a: () -> Unit,
    @JvmField val b: (GymTimerConfig) -> Unit,
    @JvmField val c: () -> Unit,
    @JvmField val d: (() -> Unit)? = null,
)
