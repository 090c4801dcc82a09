/*
 * Assigns ShareIoHandler to an external global property, replacing any earlier value.
 */
package com.ralnodor.app.feature.share

fun bindShareRootIo() {
    io.ktor.util.pipeline.i.b = ShareIoHandler
}
