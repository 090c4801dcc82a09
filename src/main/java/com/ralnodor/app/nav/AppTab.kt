package com.ralnodor.app.nav

/** The five-tab bottom nav. Order: Gym · Program · Calendar · Workout · PRs. */
enum class AppTab(val label: String) {
    /**
     * Declaration order matches the documented tab order; Me's label is "PRs".
     */
    Gym("Gym"), Program("Program"), Calendar("Calendar"), Workout("Workout"), Me("PRs")
}
