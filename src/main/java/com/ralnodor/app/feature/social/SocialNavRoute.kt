/*
 * Composable route that renders GymGroupCards with the given navigation controller.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.social.ui.GymGroupCards

internal val SocialNavRoute: @Composable (NavHostController) -> Unit = { nav: NavHostController -> GymGroupCards(nav) }
