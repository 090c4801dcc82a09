/*
 * Snapshot of heroes, selected filter and search text that HeroList renders.
 */
package com.ralnodor.app.feature.program.hero

data class HeroWODListState(
    val heroes: List<HeroWOD>,
    val filter: HeroListFilter,
    val searchText: String,
)
