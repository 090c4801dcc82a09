/*
 * Provides a three-argument composable body whose meaning depends on variant. Variant 0 runs in a
 * row and shows a Settings action button with the settings icon and a click callback kept across
 * recompositions. Any other variant receives a back stack entry, decodes its arguments into a
 * SocialDemoRoute using the destination's declared argument types, and draws SocialDemoScreen with
 * the route's name.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.navigation.serialization.decodeArguments
import androidx.compose.runtime.*
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import com.ralnodor.app.feature.social.SocialDemoRoute
import com.ralnodor.app.feature.social.SocialRouteContent
import com.ralnodor.app.ui.components.NavBarButtons
import icons.SettingsIcons

/**
 * Composable content shared by two navigation slots; [variant] selects the settings
 * action of the nav bar (0) or the social demo route destination (any other value).
 */
class GymNavContent(
    val navController: androidx.navigation.NavHostController,
    val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the change bits masked by 0x11 equal 16 and D() returns true, only Q() is
                // called and no button is emitted in that pass.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val settingsIcon: ImageVector = SettingsIcons.settings()
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(767098119)
                    val navController = this.navController
                    val controllerChanged = composerImpl.i(navController)
                    var remembered = composerImpl.M()
                    // Remember the click action; rebuild it when the controller changes.
                    if (controllerChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = NavigationCallback(navController, 8)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    NavBarButtons.actionButton(settingsIcon, "Settings", onClick, null, 0L, 0.0f, false, composerImpl, 48,
                            120)
                }
            }
            else -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as Composer
                (p3 as Number).toInt()
                var bundle: Bundle? = entry.arguments
                // An entry with no arguments is decoded from an empty Bundle instead of null.
                if (bundle == null) {
                    bundle = Bundle()
                }
                val arguments = entry.destination.arguments.toMap()
                // decodeArguments needs each argument name mapped to its NavType, so only the type
                // of each NavArgument is kept.
                val typeMap = arguments.mapValues { (it.value as NavArgument).type }
                val name = (SocialDemoRoute.serializer().decodeArguments(bundle,
                        typeMap) as SocialDemoRoute).name
                drawComposable(composer, 0) { com.ralnodor.app.feature.social.SocialDemoScreen(navController, name) }
            }
        }
    }
}
