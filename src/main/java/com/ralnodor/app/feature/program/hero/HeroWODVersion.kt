/*
 * Hero WOD versions, each pairing a lowercase raw code with a display title.
 */
package com.ralnodor.app.feature.program.hero

enum class HeroWODVersion(
    val raw: String,
    val title: String,
) {
    Rx("rx", "Rx"),
    Scaled("scaled", "Scaled"),
}
