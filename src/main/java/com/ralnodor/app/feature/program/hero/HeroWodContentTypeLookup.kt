/*
 * Adapts a per-WOD content-type function into an index lookup over a fixed list.
 */
package com.ralnodor.app.feature.program.hero

class HeroWodContentTypeLookup(
    private val contentType: Function1<HeroWOD, Any?>,
    private val items: List<HeroWOD>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
