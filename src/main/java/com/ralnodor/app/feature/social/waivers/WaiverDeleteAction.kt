/*
 * Wraps the deletion of one waiver document, by its id, as a no-argument suspend function.
 */
package com.ralnodor.app.feature.social.waivers

private class WaiverDeleteAction(private val document: WaiverDocument) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        WaiverApi.delete(document.id)
    }
}
