/*
 * Three lifting tools, each carrying a raw key, a full title, a short tab label, a symbol name, a
 * one-line summary, a list of how-to steps and an optional note. The tools access screen draws one
 * tab per tool from its symbol and shortName. It marks the tab whose constant equals the shown
 * tool.
 */
package com.ralnodor.app.feature.tools.access

/**
 * All values are fixed per constant; note is the only nullable one, so code reading it must handle
 * null.
 */
enum class LiftTool(
    val raw: String,
    val title: String,
    val shortName: String,
    val symbol: String,
    val summary: String,
    val steps: List<String>,
    val note: String?,
) {
    /**
     * Percent is the one constant whose note is null; Plates and Timer both carry a note.
     */
    Percent(
        raw = "percent",
        title = "Percent Calculator",
        shortName = "Percent",
        symbol = "ralnodor.percent",
        summary = "Every percentage of your max, worked out to a weight you can load.",
        steps = listOf(
            "Tap % at the top right of Program, Calendar or Workout, or Percent Calculator inside an exercise.",
            "Enter your max. Inside an exercise it's filled in from your PRs.",
            "Read off any percentage. Tap one to see the plates for it.",
        ),
        note = null,
    ),
    Plates(
        raw = "plates",
        title = "Plate Calculator",
        shortName = "Plates",
        symbol = "ralnodor.barbell",
        summary = "What goes on each side of the bar, for any weight.",
        steps = listOf(
            "Tap the barbell at the top right, or inside any exercise.",
            "Type a weight. The bar loads itself, heaviest plates first.",
            "Or build it by hand: tap a plate in the tray to add a pair, tap one on the bar to take it off.",
        ),
        note = "Tell it once which plates your gym has, and it only loads those.",
    ),
    Timer(
        raw = "timer",
        title = "Gym Timer",
        shortName = "Timer",
        symbol = "ralnodor.stopwatch",
        summary = "A wall clock for For Time, AMRAP, EMOM and intervals.",
        steps = listOf(
            "Tap the stopwatch at the top right, or Timer on any WOD.",
            "Pick a mode and set the time and rounds.",
            "Tap Start and turn your phone sideways. It reads like the clock on the wall.",
        ),
        note = "WODs open the timer already set to their format, like Cindy as a 20-minute AMRAP.",
    );
}
