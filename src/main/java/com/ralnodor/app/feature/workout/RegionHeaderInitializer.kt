/*
 * Sets up an outgoing request with default options and a JSON content type. It then sets the
 * x-region header twice: first from the backup region, then from the primary region.
 */
package com.ralnodor.app.feature.workout

import app.callbacks.ContentType
import app.callbacks.RequestOptions
import headers.setHeader
import io.github.jan.supabase.functions.FunctionRegion
import request.RequestBuilder

class RegionHeaderInitializer(val region: FunctionRegion, val backupRegion: FunctionRegion) : (RequestBuilder) -> Unit {
    override fun invoke(builder: RequestBuilder) {
        builder.configure(RequestOptions.DEFAULT)
        builder.headers.setContentType(ContentType.Json)
        val primary = region
        val backup = backupRegion
        builder.setHeader("x-region", backup.value)
        builder.setHeader("x-region", primary.value)
    }
}
