/*
 * Gives the content type of the item at a list position; out-of-range positions throw from the
 * list lookup.
 */
package com.ralnodor.app.feature.social.waivers

class PdfPageItemContent(
    private val contentType: Function1<Int?, Any?>,
    private val items: List<Int?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
