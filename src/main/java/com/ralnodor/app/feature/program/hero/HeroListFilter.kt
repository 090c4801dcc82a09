package com.ralnodor.app.feature.program.hero

/// The kind filter for the Hero WOD catalog.
    /**
     * @param title is the short label of the filter.
     * @param kind is the kind the filter narrows to, or null for the whole catalog.
     * @param blurb is a one-line description of the filtered list.
     */
    enum class HeroListFilter(
    val title: String,
    val kind: HeroWOD.Kind?,
    val blurb: String,
) {
    All("All", null, "CrossFit's benchmark workouts: the Girls, the Hero WODs and the other named tests."),
    Girls("Girls", HeroWOD.Kind.Girl, "CrossFit's first benchmarks. They're named the way storms are."),
    Heroes("Heroes", HeroWOD.Kind.Hero, "Named for people in the military, police and fire services who died in the line of duty."),
    Notables("Notables", HeroWOD.Kind.Notable, "Other named benchmarks, like Fight Gone Bad and Filthy Fifty.");

    /**
     * A null kind matches every Hero WOD, so All keeps the whole catalog; the other filters need
     * an exact kind match.
     */
    fun includes(hero: HeroWOD): Boolean = kind == null || hero.kind == kind
}
