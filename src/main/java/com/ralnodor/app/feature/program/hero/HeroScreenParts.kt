package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.program.picker.HeroWodNavigator
import com.ralnodor.app.ui.components.AppTopBar

/** The hero list's top bar: a back action to the screen before; the list's header carries the title. */
@Composable
fun HeroTopBar(nav: NavHostController) {
    AppTopBar(onBack = { nav.popBackStack() })
}

/** Opens the detail of a hero WOD, as a tap on its card does. */
fun openHero(nav: NavHostController, hero: HeroWOD) {
    HeroWodNavigator(nav, 0).invoke(hero)
}
