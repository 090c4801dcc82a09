package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * The social feature's entry points under the names the app's registrar and the decompiled route
 * lambdas call: installSocialRoutes adds the social and waiver destinations to the graph, and
 * SocialRouteContent draws the demo of one social screen with a composer passed by hand.
 */
object SocialFeatureKt {
    @JvmStatic
    fun installSocialRoutes(builder: NavGraphBuilder, nav: NavHostController) {
        builder.install(nav)
    }

    @JvmStatic
    fun SocialRouteContent(nav: NavHostController, name: String, composer: Composer?, changed: Int) {
        drawComposable(composer!!, changed) { SocialDemoScreen(nav, name) }
    }
}
