/*
 * Loads the hero and plan catalogs using the app context, with each load in its own runCatching so
 * one failure doesn't skip the other.
 */
package com.ralnodor.app.feature.program

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.program.hero.HeroWodRepository
import com.ralnodor.app.feature.program.plans.PlanCatalog

internal fun preloadCatalogs() {
  runCatching { HeroWodRepository.loadHeroes(AppContainer.context) }
  runCatching { PlanCatalog.loadPlans(AppContainer.context) }
}
