package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composable
import androidx.navigation.D_2
import com.ralnodor.app.feature.social.ui.GymGroupCards

/**
 * Shows GymGroupCards, passing the navigation value straight through.
 */
internal val SocialNavRoute: @Composable (D_2) -> Unit = { nav: D_2 -> GymGroupCards(nav) }
