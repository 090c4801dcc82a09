/*
 * Maps a list index to that HeroWOD's key through the supplied key function.
 */
package com.ralnodor.app.feature.program.hero

class HeroWodKeyLookup(
    private val key: Function1<HeroWOD, Any>,
    private val items: List<HeroWOD>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
